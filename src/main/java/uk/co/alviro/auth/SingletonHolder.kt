/*
 * Lazily creates one instance per holder from the first argument passed to getInstance. It uses
 * double-checked locking on a volatile field. Arguments from later calls are ignored, and the
 * creator is cleared after its single use.
 */
package uk.co.alviro.auth

abstract class SingletonHolder<T : Any, A>(creator: (A) -> T) {

    @Volatile
    @Suppress("PropertyName")
    private var _instance: T? = null

    private var creator: ((A) -> T)? = creator

    fun getInstance(arg: A): T {
        val existing = _instance
        if (existing != null) {
            return existing
        }
        return synchronized(this) {
            val locked = _instance
            if (locked != null) {
                locked
            } else {
                val created = creator!!(arg)
                _instance = created
                creator = null
                created
            }
        }
    }
}
