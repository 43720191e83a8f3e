/*
 * Collection helpers: plus merges into an insertion-ordered set, and filterScopes collects the
 * non-null scopes that differ from MemberScope.a_2.b.
 */
package scopes

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.d_2

/**
 * Mutates and returns the receiver when it is already a LinkedHashSet; other collections are
 * copied. For example, [a, b] plus [b, c] gives [a, b, c].
 */
fun <E> Collection<E>?.plus(collection: Collection<E>): Collection<E>? {
    if (collection.isEmpty()) return this
    if (this == null) return collection
    if (this is LinkedHashSet<E>) {
        this.addAll(collection)
        return this
    }
    val set = LinkedHashSet(this)
    set.addAll(collection)
    return set
}

fun filterScopes(scopes: Iterable<MemberScope?>) =
        d_2<MemberScope>().apply {
            scopes.forEach {
                if (it != null && it != MemberScope.a_2.b)
                    add(it)
            }
        }
