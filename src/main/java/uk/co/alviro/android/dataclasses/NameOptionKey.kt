package uk.co.alviro.android.dataclasses

/**
 * Each keyName returns the constant's exact name, so a renamed constant needs its string
 * changed too.
 */
enum class NameOptionKey : IKeyNames {
    SHORT_SHORT {
        override val keyName: String get() {
            return "SHORT_SHORT"
        }
    },
    LONG_SHORT {
        override val keyName: String get() {
            return "LONG_SHORT"
        }
    },
    SHORT_LONG {
        override val keyName: String get() {
            return "SHORT_LONG"
        }
    },
    LONG_LONG {
        override val keyName: String get() {
            return "LONG_LONG"
        }
    },
    UNKNOWN {
        override val keyName: String get() {
            return "UNKNOWN"
        }
    }
}
