/*
 * Outcome of fetching a raw log list: Success holds the list bytes and their signature, while
 * Failure is abstract, so concrete error kinds subclass it.
 */
package certificate.transparency

sealed class RawLogListResult {
  data class Success(val logList: ByteArray, val signature: ByteArray) : RawLogListResult() {
    /**
     * Arrays compare by reference by default, so equality and hash here use the array contents
     * instead.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as Success

      if (!logList.contentEquals(other.logList)) return false
      if (!signature.contentEquals(other.signature)) return false

      return true
    }

    override fun hashCode(): Int {
      var result = logList.contentHashCode()
      result = 31 * result + signature.contentHashCode()
      return result
    }
  }

  abstract class Failure : RawLogListResult()
}
