/*
 * Reports code -1116 via NewDayException, with message, cause and attempts all null.
 */
package uk.co.alviro.creditcard.core

class ApplicationTechnicalReferral : NewDayException(-1116)
