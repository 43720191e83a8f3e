/*
 * Turns a JavaClass into a ClassDescriptor and returns null when no route yields one. A
 * source-origin class with a known FqName is answered by the resolver cache. Otherwise, a nested
 * class is resolved recursively through its outer class and then looked up by simple name in that
 * outer descriptor's member scope. A top-level class is handed to the first package fragment the
 * provider returns for its parent package.
 */
package app.descriptors

import app.descriptors.JavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class JavaClassDescriptorResolver(
  val packageFragmentProvider: LazyJavaPackageFragmentProvider,
  private val javaResolverCache: JavaResolverCache
) {
  fun resolveClassDescriptor(javaClass: JavaClass): ClassDescriptor? {
    val fqName: FqName? = javaClass.e()
    return if (fqName != null && javaClass.u() == LightClassOriginKind.SOURCE) {
      javaResolverCache.d(fqName)
    } else {
      val outerClass: JavaClass? = javaClass.j()
      if (outerClass != null) {
        // The recursion climbs one nesting level per call until a source class or a top-level
        // class ends it. A null outer descriptor or scope becomes a null result through the safe
        // calls.
        val outerClassDescriptor: ClassDescriptor? = resolveClassDescriptor(outerClass)
        val outerClassScope: MemberScope? = outerClassDescriptor?.N()
        val descriptor: ClassifierDescriptor? =
          outerClassScope?.e(
            javaClass.getName(),
            NoLookupLocation.FROM_JAVA_LOADER
          )
        // A classifier that is not a ClassDescriptor gives null instead of throwing.
        descriptor as? ClassDescriptor
      } else {
        if (fqName != null) {
          val packageContainingClass: FqName = fqName.parent()
          val packageFragmentDescriptors: List<*> =
            packageFragmentProvider.a(packageContainingClass)
          // Only the first fragment is used, and an empty list gives null. The cast is not a safe
          // cast, so a first element of another type throws ClassCastException.
          val lazyJavaPackageFragment: LazyJavaPackageFragment? =
            packageFragmentDescriptors.firstOrNull() as LazyJavaPackageFragment?
          lazyJavaPackageFragment?.F0(javaClass)
        } else {
          // A class with neither a FqName nor an outer class resolves to null.
          null
        }
      }
    }
  }
}
