package app.thread

object ThreadUtils {

    /**
     * Create a new thread that will run commands
     *
     * @param start if true, the thread will be started immediately. The thread will still need to be started later
     * if this parameter is set to false
     * @param daemon if set to true, this thread will be a daemon thread. false <i>(default)</i> otherwise
     * @param classLoader context class loader for the thread, left unchanged if null
     * @param name user defined name for the thread
     * @param priority sets the thread priority, only applied if positive. The higher the value, the higher priority
     * @param block the block of commands to be run within a thread
     */
    fun createThread(
        start: Boolean = true, daemon: Boolean = false,
        classLoader: ClassLoader? = null, name: String? = null,
        priority: Int = -1, block: () -> Unit
    ) : Thread {
        // Overriding run means block executes on the new thread only once start() is called, not
        // when the thread is created.
        val newThread = object : Thread() {
            override fun run() {
                block();
            }
        }

        // isDaemon has to be set before start(), otherwise it throws IllegalThreadStateException,
        // which is why starting is the last step.
        if (daemon) {
            newThread.isDaemon = true
        }

        // Zero or negative keeps the inherited priority. Values above Thread.MAX_PRIORITY throw
        // IllegalArgumentException.
        if (priority > 0) {
            newThread.priority = priority
        }

        if (name != null) {
            newThread.name = name
        }

        if (classLoader != null) {
            newThread.contextClassLoader = classLoader
        }

        if (start) {
            newThread.start()
        }

        return newThread
    }
}
