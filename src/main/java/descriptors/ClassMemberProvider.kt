/*
 * Declares lookups that supply extra members for a class descriptor: functions by name,
 * constructors, nested classes and variables. The empty provider answers every query with an empty
 * list, so it fits where no extra members are wanted.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

interface ClassMemberProvider {
    /**
     * Each result is typed Collection<*>, so callers must cast the elements themselves.
     */
    fun getContributedFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<*>

    fun getConstructors(classDescriptor: ClassDescriptor): Collection<*>

    fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<*>

    fun getContributedVariables(classDescriptor: ClassDescriptor): Collection<*>

    object EmptyMemberProvider : ClassMemberProvider {
        override fun getContributedFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<*> = emptyList()
        
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<*> = emptyList()
        
        override fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<*> = emptyList()
        
        override fun getContributedVariables(classDescriptor: ClassDescriptor): Collection<*> = emptyList()
    }
}
