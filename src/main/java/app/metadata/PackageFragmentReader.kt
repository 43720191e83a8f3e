/*
 * Reads a version header from a stream and then, only when that version is compatible, a protobuf
 * package fragment from the same stream. Both are returned as a pair, with a null fragment
 * otherwise, and the stream is closed afterwards.
 */
package app.metadata

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.PackageFragment
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

abstract class PackageFragmentReader {

    companion object {
        @JvmStatic
        fun read(stream: InputStream): Pair<PackageFragment?, BinaryVersion> =
            stream.use {
                val metadataVersion =
                    BinaryVersion.Reader.read(stream)

                val fragment =
                    if (metadataVersion.isCompatible) {
                        ExtensionRegistryLite.d()
                            .apply(MetadataExtensions::registerExtensions).let {
                                // Parsing starts at the stream's current position, right after the
                                // version ints, so the version must be read first.
                                PackageFragment.parseFrom(stream, it)
                            }
                    } else null

                fragment to metadataVersion
            }
    }
}
