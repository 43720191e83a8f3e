/*
 * Context tied to one class descriptor. Its string form puts the inherited type before that
 * descriptor.
 */
package typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.types.b0_2

class ClassContext(
    private val classDescriptor: d_2,
    receiverType: b0_2,
    typeHolder: TypeHolder?
) : TypeContext(receiverType, typeHolder) {

    override fun toString() = "$type: Ctx { $classDescriptor }";
}
