package app.model

data class CacheData<T>(val data: T, private val threshold: Int) {
    /**
     * Captured once at construction, so freshness counts from when the entry was created.
     */
    private val timestamp: Long = System.currentTimeMillis()

    // A threshold of 0 means the entry never expires; otherwise it is in seconds.
    fun isFresh(): Boolean {
        val currentTime = System.currentTimeMillis()

        // Example: threshold 60 keeps the entry fresh until 60,000 ms after creation, inclusive.
        return threshold == 0 || timestamp + (threshold * 1000) >= currentTime
    }

    companion object {
    }
}
