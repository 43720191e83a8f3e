/*
 * Collects widget string ids in one object. Most Kotlin names follow the resource names, but a few
 * are camelCase aliases, such as detailsTitle for details_title and chevronContentDescription for
 * chevron_content_description.
 */
package res


/** Resource ids of the strings the widgets use. */
object Strings {
    val chevronContentDescription: Int = R.string.chevron_content_description
    val close: Int = R.string.close
    val detailsTitle: Int = R.string.details_title
    val faq_description: Int = R.string.faq_description
    val faqs: Int = R.string.faqs
    val financial_help: Int = R.string.financial_help
    val help_available: Int = R.string.help_available
    val if_they_can_support: Int = R.string.if_they_can_support
    val if_you_need_help_with_this: Int = R.string.if_you_need_help_with_this
    /**
     * These are vals, not consts, so Java callers read them through Strings.INSTANCE getters, for
     * example getClose().
     */
    val infoIconContentDescription: Int = R.string.info_icon_content_description
    val introButton: Int = R.string.intro_button
    val invalid_offer_header: Int = R.string.invalid_offer_header
    val invalid_offer_paragraph: Int = R.string.invalid_offer_paragraph
    val nextButton: Int = R.string.next_button
    val payButtonText: Int = R.string.pay_button_text
    val skipLink: Int = R.string.skip_link
    val sorry_invalid_offer: Int = R.string.sorry_invalid_offer
    val termsButton: Int = R.string.terms_button
}
