/*
 * Object extending d1_2, named "protected_and_package" with flag true; a gives 0 for an equal
 * value, null for c1_2.b_2, 1 when c1_2.b holds, and -1 otherwise.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.c1_2
import kotlin.reflect.jvm.internal.impl.descriptors.d1_2

object ProtectedAndPackageVisibility : d1_2("protected_and_package", true) {
  override fun b(): String = "protected/*protected and package*/"

  override fun d(): d1_2 = c1_2.g_2

  override fun a(visibility: d1_2): Int? {
    return when {
      this == visibility -> 0
      visibility === c1_2.b_2 -> null
      c1_2.b(visibility) -> 1

      else -> -1
    }
  }
}
