/*
 * Lets a type computed for a class id be adjusted; the identity refiner returns that type
 * unchanged.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.h0_2

interface TypeRefiner {
    fun refineType(classId: ClassId, computedType: h0_2): h0_2

    object IdentityTypeRefiner : TypeRefiner {
        override fun refineType(classId: ClassId, computedType: h0_2): h0_2 {
            return computedType
        }
    }
}
