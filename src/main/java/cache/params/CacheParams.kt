/*
 * Pairs an optional name with a ParamsCache, keeping both private.
 */
package cache.params

import cache.ParamsCache

internal class CacheParams(private val name: String?, private val paramsCache: ParamsCache) {

    companion object {

    }
}
