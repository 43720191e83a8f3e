/*
 * Names the string ids of shared widget text: OK and dialog buttons, loading and completed labels,
 * the help footer's title, body and link, a default amount error, the FAQ title, intro and two
 * bullets, and a toggle icon's description.
 */
package resources


/** Resource ids of the strings the widgets use. */
object Strings {
    val ok: Int = R.string.ok_button
    val dialog_positive_button: Int = R.string.dialog_positive_button
    val dialog_negative_button: Int = R.string.dialog_negative_button
    val loadingText: Int = R.string.loading_text
    val loadingCompleted: Int = R.string.loading_completed
    val helpFooterTitle: Int = R.string.help_footer_title
    val helpFooterBody: Int = R.string.help_footer_body
    val helpFooterLink: Int = R.string.help_footer_link
    val defaultErrorAmountText: Int = R.string.default_error_amount_text
    val faqFirstBullet: Int = R.string.faq_first_bullet
    val faqIntro: Int = R.string.faq_intro
    val faqSecondBullet: Int = R.string.faq_second_bullet
    val faqTitle: Int = R.string.faq_title
    val toggleIconDescription: Int = R.string.toggle_icon_description
}
