package app.ui.views

/** Environment-level switches the web pages consult. */
interface EnvironmentConfig {
    /** Whether a web page that reports it is finished closes its screen. */
    fun shouldCloseWebView(): Boolean
}
