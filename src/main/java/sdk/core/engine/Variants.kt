/*
 * Three Variant constants: ordinal 0 is PRIMARY and ordinal 2 is TERTIARY.
 */
package sdk.core.engine

import sdk.core.protocol.client.model.Variant

/** The known variants, primary first. */
enum class Variants : Variant {
    PRIMARY,
    SECONDARY,
    TERTIARY
}
