package uk.co.alviro.android.dataclasses

/**
 * Each getKeyName returns the constant's exact name, so a renamed constant needs its string
 * changed too.
 */
enum class NameOptionKey : IKeyNames {
    SHORT_SHORT {
        override fun getKeyName(): String {
            return "SHORT_SHORT"
        }
    },
    LONG_SHORT {
        override fun getKeyName(): String {
            return "LONG_SHORT"
        }
    },
    SHORT_LONG {
        override fun getKeyName(): String {
            return "SHORT_LONG"
        }
    },
    LONG_LONG {
        override fun getKeyName(): String {
            return "LONG_LONG"
        }
    },
    UNKNOWN {
        override fun getKeyName(): String {
            return "UNKNOWN"
        }
    }
}
