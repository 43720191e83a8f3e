/*
 * Outcome of loading a log list: Valid carries its servers, while Invalid is abstract, so concrete
 * failure kinds must subclass it.
 */
package certificate.transparency

sealed class LogListResult {
  data class Valid(val servers: List<LogServer>) : LogListResult()
  abstract class Invalid : LogListResult()
}
