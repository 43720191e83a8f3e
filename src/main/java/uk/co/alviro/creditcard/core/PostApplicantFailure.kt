/*
 * NewDayException subtype fixed at code -1130 and carrying no other data.
 */
package uk.co.alviro.creditcard.core

class PostApplicantFailure : NewDayException(-1130)
