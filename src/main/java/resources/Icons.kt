/*
 * Holds one colour resource id, that of the month picker button.
 */
package resources


/** Resource ids of the colours the widgets use. */
object Icons {
    val monthPickerButton: Int = R.color.month_picker_button
}
