/*
 * NewDayException subtype fixed at code -1117 and carrying no other data.
 */
package uk.co.alviro.creditcard.core

class ApplicationReferralDocsRequired : NewDayException(-1117)
