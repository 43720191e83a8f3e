/*
 * Holds a version made of ints, read from a stream, and compares it with currentVersion.
 */
package app.metadata

import java.io.DataInputStream
import java.io.InputStream
import versioning.Version

class BinaryVersion(vararg numbers: Int) : Version(*numbers) {
    val isCompatible: Boolean get() = isCompatibleTo(currentVersion)

    companion object Reader {
        @JvmField
        val currentVersion = BinaryVersion(1, 0, 7)

        @JvmField
        val unknownVersion = BinaryVersion()

        fun read(stream: InputStream): BinaryVersion =
            DataInputStream(stream).run {
                // Reads a count, then that many big-endian ints; a count below one yields an empty
                // version.
                BinaryVersion(*(1..readInt()).map { readInt() }.toIntArray())
            }
    }
}
