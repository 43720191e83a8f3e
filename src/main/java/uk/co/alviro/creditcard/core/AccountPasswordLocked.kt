/*
 * Carries code -1004 via NewDayException, which is the only way handlers can tell this case apart.
 */
package uk.co.alviro.creditcard.core

class AccountPasswordLocked : NewDayException(-1004)
