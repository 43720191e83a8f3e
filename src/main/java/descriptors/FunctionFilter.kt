/*
 * Decides, for each class, whether a function descriptor counts as available. Both implementations
 * are stateless singletons.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.q0_2

interface FunctionFilter {
    fun isFunctionAvailable(classDescriptor: ClassDescriptor, functionDescriptor: q0_2): Boolean

    /**
     * Accepts every function whatever the class or descriptor, for use where no filtering is
     * needed.
     */
    object AlwaysAvailableFilter : FunctionFilter {
        override fun isFunctionAvailable(classDescriptor: ClassDescriptor, functionDescriptor: q0_2): Boolean {
            return true
        }
    }

    // Functions carrying the filter annotation are treated as unavailable.
    object NoAnnotationFilter : FunctionFilter {
        override fun isFunctionAvailable(classDescriptor: ClassDescriptor, functionDescriptor: q0_2): Boolean {
            // The class descriptor is ignored here, so only the function's own annotations decide
            // the result.
            return !functionDescriptor.getAnnotations().E1(FilterAnnotations.getFilterAnnotationName())
        }
    }
}
