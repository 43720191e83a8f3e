/*
 * One string id for a dismiss description, read through a getter.
 */
package resources

/** Strings of the account summary banner card. */
object CardStrings {
    val dismissDescription: Int = R.string.banner_dismiss_description
}
