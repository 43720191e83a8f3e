/*
 * The private constructor means only nested classes like DefaultPhoneOption can extend this type.
 */
package selectphone

abstract class PhoneOptionBase private constructor(
    title: String = "",
    message: String = "",
){
    class DefaultPhoneOption : PhoneOptionBase()
}
