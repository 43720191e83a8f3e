package displaytype

import android.os.Bundle
import uk.co.alviro.creditcard.navigation.DisplayType

/** True when the bundle carries a display type, as written by [DisplayType.toBundle]. */
fun Bundle.hasDisplayType(): Boolean = containsKey(DisplayType.EXTRA_DISPLAY_TYPE)

/** The display type written by [DisplayType.toBundle], or null when there is none. */
fun Bundle.displayType(): DisplayType? = getSerializable(DisplayType.EXTRA_DISPLAY_TYPE) as? DisplayType
