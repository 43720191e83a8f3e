/*
 * Writes a byte array as a named file in the public Downloads folder, replacing any file of that
 * name. Every exception is swallowed, so callers get no signal of failure.
 */
package uk.co.alviro.creditcard.core.repo.data.local

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.FileOutputStream

class DownloadFileWriter(private val context: Context) {
    fun saveToDownloads(filename: String, byteArray: ByteArray) {
        try {
            @Suppress("DEPRECATION")
            val downloadFolderPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            )
            val file = File(downloadFolderPath.path, filename)

            if (file.exists()) {
                file.delete()
            }

            file.createNewFile()

            // Passing false opens the file without appending, so it holds only the given bytes.
            val fos = FileOutputStream(file, false)
            fos.write(byteArray)
            fos.flush()
            fos.close()
        } catch (e: Exception) {
            // no-op
        }
    }
}
