/*
 * Fans every member-scope query out to each delegate in list order, so the composite answers with
 * the concatenation of its delegates' answers. The get methods build and return a fresh list,
 * while the add methods let every delegate append into the one collection the caller owns. Results
 * from different delegates are not deduplicated. With no delegates, the get methods return empty
 * lists and the add methods leave the collection unchanged.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

class CompositeMemberScope(private val delegates: List<MemberScope2>) : MemberScope2 {
  override fun getFunctions(thisDescriptor: ClassDescriptor): List<FunctionDescriptor> {
    val list: MutableList<FunctionDescriptor> = mutableListOf()
    delegates.forEach { memberScope: MemberScope2 ->
      list.addAll(memberScope.getFunctions(thisDescriptor))
    }
    return list
  }

  override fun addConstructors(
    thisDescriptor: ClassDescriptor,
    result: MutableList<ConstructorDescriptor?>
  ) {
    // Each delegate appends to the same result in turn, so earlier delegates' constructors come
    // first.
    delegates.forEach { memberScope: MemberScope2 ->
      memberScope.addConstructors(thisDescriptor, result)
    }
  }

  override fun addFunctionsByName(
    thisDescriptor: ClassDescriptor,
    name: Name,
    result: MutableCollection<FunctionDescriptor?>
  ) {
    delegates.forEach { memberScope: MemberScope2 ->
      memberScope.addFunctionsByName(thisDescriptor, name, result)
    }
  }

  override fun addPropertiesByName(
    thisDescriptor: ClassDescriptor,
    name: Name,
    result: MutableCollection<PropertyDescriptor?>
  ) {
    delegates.forEach { memberScope: MemberScope2 ->
      memberScope.addPropertiesByName(thisDescriptor, name, result)
    }
  }

  override fun getProperties(thisDescriptor: ClassDescriptor): List<PropertyDescriptor> {
    val list: MutableList<PropertyDescriptor> = mutableListOf()
    delegates.forEach { memberScope: MemberScope2 ->
      list.addAll(memberScope.getProperties(thisDescriptor))
    }
    return list
  }
}
