/*
 * Pairs a menu Section with the URL it opens and passes that pair between Android components as a
 * Parcelable. getLabel turns the section into display text from string resources, and updateUrl
 * swaps in a new URL while carrying over the current anchor. writeToParcel writes the section name
 * and then the URL, and ParcelCreator reads them back in that order. Equality and hashing use both
 * fields, so changing the URL changes both results.
 */
package uk.co.alviro.creditcard.model.data

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import uk.co.alviro.creditcard.R.string as AppStringIds
import uk.co.alviro.creditcard.model.data.SectionItem.Companion.Section
import uk.co.alviro.creditcard.model.data.SectionItem.Companion.Section.*

class SectionItem(val section: Section, url: String) : Parcelable {
    // Changed only through updateUrl; because equals and hashCode read it, an item should not be
    // updated while it sits in a hash-based collection.
    var url: String = url
        private set

    // brandName is used only by E_OFFERS, as the format argument; CARD_NAME_OPTIONS,
    // PAYMENT_DUE_DATE and BIP_CREDIT_LIMIT_INCREASES have no branch and get an empty string.
    fun getLabel(resource: Resources, brandName: String): String {
        return when (section) {
            ADD_TO_GOOGLE_PAY -> resource.getString(AppStringIds.label_add_to_google_pay)
            CREDIT_LIMIT_INCREASE -> resource.getString(AppStringIds.label_credit_limit_increase)
            INCOME_AND_EXPENDITURE -> resource.getString(AppStringIds.income_and_expenditure)
            CARD_ACTIVATION -> resource.getString(AppStringIds.label_card_activation)
            LOST_OR_STOLEN -> resource.getString(AppStringIds.label_lost_or_stolen)
            VIEW_MY_PIN -> resource.getString(AppStringIds.label_pin_reminder)
            ADDITIONAL_CARD_HOLDERS -> resource.getString(AppStringIds.label_additional_card_holders)
            MAKE_A_PAYMENT -> resource.getString(AppStringIds.label_make_a_payment)
            SET_UP_DD -> resource.getString(AppStringIds.label_set_up_direct_debit)
            MANAGE_NATIVE_DD -> resource.getString(AppStringIds.label_manage_native_direct_debit)
            BALANCE_TRANSFER -> resource.getString(AppStringIds.label_balance_transfer)
            MONEY_TRANSFER -> resource.getString(AppStringIds.label_money_transfer)
            MY_REWARDS -> resource.getString(AppStringIds.label_my_rewards)
            ACCOUNT_SETTINGS -> resource.getString(AppStringIds.label_account_settings)
            CREDIT_COACH -> resource.getString(AppStringIds.label_credit_coach)
            E_OFFERS -> resource.getString(AppStringIds.label_e_offers, brandName)
            FAQS -> resource.getString(AppStringIds.trans_help_and_support)
            CONTACT_US -> resource.getString(AppStringIds.label_queries)
            COMPLAINTS -> resource.getString(AppStringIds.label_complaints)
            ACCESSIBILITY_POLICY -> resource.getString(AppStringIds.label_accessibility_policy)
            COOKIE_POLICY -> resource.getString(AppStringIds.label_cookie_policy)
            PRIVACY_NOTICE -> resource.getString(AppStringIds.label_privacy_notice)
            DEV_LIBRARIES -> resource.getString(AppStringIds.label_dev_libraries)
            TERMS -> resource.getString(AppStringIds.label_terms_and_conditions)
            REWARDS_TERMS -> resource.getString(AppStringIds.label_reward_terms)
            REDEEM_REWARDS_TERMS -> resource.getString(AppStringIds.label_reward_redeem_terms)
            ABOUT_US -> resource.getString(AppStringIds.label_about_us)
            FEATURE_SWITCHES -> resource.getString(AppStringIds.label_feature_switches)
            ENVIRONMENT_SETTINGS -> resource.getString(AppStringIds.label_environment_settings)
            DEVELOPMENT_UI -> resource.getString(AppStringIds.label_development_ui)
            TOMBSTONE_TEST -> resource.getString(AppStringIds.label_app_version_header)
            INBOX -> resource.getString(AppStringIds.label_inbox)
            CHANGE_BILLING_DATE -> resource.getString(AppStringIds.label_change_billing_date)
            PARTIAL_SETTLEMENT -> resource.getString(AppStringIds.label_partial_settlement)
            CURRENCY_CALCULATOR -> resource.getString(AppStringIds.more_currency_calculator)
            BIP_SPENDING_CAPS -> resource.getString(AppStringIds.tag_spending_caps)
            BIP_TIPS -> resource.getString(AppStringIds.tag_help_tips)
            BIP_ACCOUNT_SUMMARY -> resource.getString(AppStringIds.label_account_summary)
            TRUSTED_RETAILERS -> resource.getString(AppStringIds.label_trusted_retailers)
            CURRENT_CASHBACK -> resource.getString(AppStringIds.label_current_cashback)
            PAYMENTS -> resource.getString(AppStringIds.label_payments)
            PAYMENT_HOLIDAY -> resource.getString(AppStringIds.label_payment_holiday)
            EVENT_LOGS -> resource.getString(AppStringIds.title_event_logs)
            CITY_CHICK_REWARDS -> resource.getString(AppStringIds.title_my_rewards)
            FINANCIAL_HELP -> resource.getString(AppStringIds.label_financial_help)
            FRAUD_PREVENTION -> resource.getString(AppStringIds.label_fraud_prevention)
            PERSONAL_LOANS -> resource.getString(AppStringIds.label_personal_loans)
            INTEREST_RELIEF -> resource.getString(AppStringIds.ir_intro_title)
            else -> ""
        }
    }

    // For example, current "page#s1" with menu URL "page2" becomes "page2#s1", while menu URL
    // "page2#s2" replaces it outright; a current URL without "#" is always replaced by the menu
    // URL.
    fun updateUrl(menuUrl: String) {
        val lastLoadedUrlTemplateContainsAnchorAndSection = url.contains("#")

        val siteSectionUrlTemplateContainsAnchor = menuUrl.contains("#")

        //Keep the anchor of the current url when the menu url has none
        url =
            if (lastLoadedUrlTemplateContainsAnchorAndSection && !siteSectionUrlTemplateContainsAnchor) {
                // Only the text after the last "#" is kept, so current "a#b#c" contributes just
                // "c".
                val section = "$menuUrl#" + url.substringAfterLast("#")

                section
            } else {
                menuUrl
            }
    }

    // Zero means the parcel holds no file descriptors, only the two strings.
    override fun describeContents(): Int {
        return 0
    }

    // The order here must match createFromParcel, which reads the section name first and the URL
    // second.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(section.name)
        out.writeString(url)
    }

    // Two items with the same section but different URLs are not equal.
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is SectionItem)
            return false

        if (section != other.section)
            return false

        if (url != other.url)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = section.hashCode()
        // Combines the same two fields that equals compares, so equal items always share a hash
        // code.
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "SectionItem(section=$section, url=$url)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionItem> = ParcelCreator()

        /**
         * Parcels store a constant by its name, so renaming one changes what is written and read,
         * while reordering them has no effect on parcels.
         */
        enum class Section {
            PARTIAL_SETTLEMENT,
            CURRENT_CASHBACK,
            INCOME_AND_EXPENDITURE,
            MY_REWARDS,
            ADD_TO_GOOGLE_PAY,
            CREDIT_LIMIT_INCREASE,
            CARD_ACTIVATION,
            LOST_OR_STOLEN,
            VIEW_MY_PIN,
            ADDITIONAL_CARD_HOLDERS,
            CARD_NAME_OPTIONS,
            MAKE_A_PAYMENT,
            SET_UP_DD,
            BALANCE_TRANSFER,
            MONEY_TRANSFER,
            MANAGE_NATIVE_DD,
            PAYMENT_DUE_DATE,

            ACCOUNT_SETTINGS,
            CREDIT_COACH,
            E_OFFERS,
            FAQS,
            CONTACT_US,
            COMPLAINTS,
            TERMS,
            REWARDS_TERMS,
            REDEEM_REWARDS_TERMS,
            ACCESSIBILITY_POLICY,
            COOKIE_POLICY,
            PRIVACY_NOTICE,
            DEV_LIBRARIES,

            ABOUT_US,
            FEATURE_SWITCHES,
            TOMBSTONE_TEST,
            EVENT_LOGS,
            INBOX,
            ENVIRONMENT_SETTINGS,
            DEVELOPMENT_UI,
            CHANGE_BILLING_DATE,
            CURRENCY_CALCULATOR,
            TRUSTED_RETAILERS,
            PAYMENTS,
            PAYMENT_HOLIDAY,
            FINANCIAL_HELP,
            FRAUD_PREVENTION,
            PERSONAL_LOANS,
            INTEREST_RELIEF,

            BIP_SPENDING_CAPS,
            BIP_TIPS,
            BIP_ACCOUNT_SUMMARY,
            BIP_CREDIT_LIMIT_INCREASES,
            CITY_CHICK_REWARDS
        }
    }

    class ParcelCreator : Parcelable.Creator<SectionItem> {

        override fun createFromParcel(parcel: Parcel): SectionItem {
            // A null string throws NullPointerException, and a name with no matching constant
            // makes valueOf throw IllegalArgumentException.
            return SectionItem(Section.valueOf(parcel.readString()!!), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SectionItem?> {
            // Returns an array filled with nulls for the framework to fill.
            return arrayOfNulls(size)
        }
    }
}
