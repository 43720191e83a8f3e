/*
 * Object extending d1_2, named "package" with flag false; a returns 0 for itself, 1 when c1_2.b
 * holds for the argument, and -1 otherwise.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.c1_2
import kotlin.reflect.jvm.internal.impl.descriptors.d1_2

object PackageVisibility : d1_2("package", false) {
  override fun b(): String = "public/*package*/"

  override fun d(): d1_2 = c1_2.g_2

  override fun a(visibility: d1_2): Int? =
    when {
      this === visibility -> 0
      c1_2.b(visibility) -> 1

      else -> -1
    }
}
