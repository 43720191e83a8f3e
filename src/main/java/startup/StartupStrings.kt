/*
 * Names the six string ids of the brand-closed screen: a title, two subtitles, a footer, and
 * primary and secondary buttons. All come from the start-up module's R class.
 */
package startup

import uk.co.alviro.creditcard.feature_start_up.common.R

/**
 * Strings of the brand-closed screen. closureTitle takes the brand label.
 */
object StartupStrings {
    val closureTitle: Int = R.string.startup_title_close
    val closureSubtitle1: Int = R.string.startup_subtitle_close
    val closureSubtitle2: Int = R.string.startup_subtitle2_close
    val closureFooter: Int = R.string.startup_footer_close
    val closurePrimaryCta: Int = R.string.startup_cta_close
    val closureSecondaryCta: Int = R.string.startup_secondary_cta_close
}
