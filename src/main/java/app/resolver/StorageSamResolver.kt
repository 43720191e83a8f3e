/*
 * Holds the given receiver resolvers and a resolverCache field obtained from the storage manager
 * at construction.
 */
package app.resolver

import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class StorageSamResolver(
    storageManager: StorageManager,
    private val samWithReceiverResolvers: Iterable<SamWithReceiverResolver>,
) : SamResolver {
    private val resolverCache = storageManager.h<Any, SamConstructorDescriptor?>()
}
