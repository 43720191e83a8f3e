/*
 * Wraps a class descriptor as a type holder. Two holders are equal exactly when their descriptors
 * are equal, and hashCode uses the same descriptor.
 */
package typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.types.h0_2

open class ClassTypeHolder(final override val classDescriptor: d_2, rootHolder: ClassTypeHolder?) : TypeHolder, ClassDescriptorHolder {

    /**
     * A null root makes this holder its own root.
     */
    private val rootHolder = rootHolder ?: this;
    private val originalDescriptor :d_2 = classDescriptor

    /**
     * The type is recomputed from the descriptor on every read and is not cached.
     */
    override val type: h0_2
        get() = classDescriptor.p();

    override fun equals(other: Any?): Boolean {
        val otherReference = (other as? ClassTypeHolder);
        return classDescriptor == otherReference?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode();
    }

    override fun toString(): String {
        return "Class{$type}"
    }
}
