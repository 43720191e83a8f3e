/*
 * Code -1102 with a fixed message; PasscodeIncorrectSecondAttempt also uses -1102, so only msg or
 * the type tells them apart.
 */
package uk.co.alviro.creditcard.core

class PasscodeIncorrectFirstAttempt :
    NewDayException(-1102, "You have two attempts remaining")
