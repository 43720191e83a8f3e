package uk.co.alviro.creditcard.bip

/**
 * Screens that a BIP deeplink can open.
 */
enum class BipDeeplinkTarget {
	/**
	 * Reordering these constants changes their ordinals.
	 */
	SPENDING_CAP,

	TIPS,

	ACCOUNT_SUMMARY,

	PAYMENT_CALCULATOR,

	HELP_AND_SUPPORT,

	TRUSTED_RETAILERS,

	CREDIT_COACH,

	ACCOUNT_SETTINGS,

	CREDIT_LIMIT_INCREASES,
}
