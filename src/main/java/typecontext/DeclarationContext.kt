/*
 * Context bound to one declaration descriptor, passing the receiver type and optional holder up to
 * TypeContext. toString shows only the descriptor.
 */
package typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.types.b0_2

class DeclarationContext (val declarationDescriptor : a_2,
                     receiverType : b0_2,
                     typeHolder: TypeHolder?) : TypeContext(receiverType, typeHolder) {

    override fun toString() = "Cxt { $declarationDescriptor }";

}
