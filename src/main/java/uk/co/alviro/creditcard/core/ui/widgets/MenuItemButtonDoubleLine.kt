package uk.co.alviro.creditcard.core.ui.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import resources.ColorResources
import app.res.IdResources
import app.res.LayoutResources
import resources.StyleableResources

/**
 * A custom, double-line Menu Item Button view widget.
 *
 * @property disabledTextColor Color of the title while the view is disabled.
 * @property image Icon view.
 * @property title Title text.
 * @property description Description text.
 * @property newLabel "New" label.
 * @property info Info icon.
 * @property arrow Trailing arrow.
 */
class MenuItemButtonDoubleLine
/**
 * attrs is non-null, so the view is only built from XML and the attrs check in initialize always
 * passes.
 */
constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

	// Declared before init, so it is set before initialize runs.
	private val disabledTextColor = getContext().getColor(ColorResources.text_disabled)

	private lateinit var layout: View
	private lateinit var image: ImageView
	private lateinit var title: TextView
	private lateinit var description: TextView
	private lateinit var newLabel: TextView
	private lateinit var info: ImageView
	private lateinit var arrow: ImageView

	init {
		initialize(context, attrs)
	}

	/**
	 * Inflates the layout, binds the views and applies the
	 * [StyleableResources.MenuItemButtonDoubleLine] attributes.
	 */
	private fun initialize(context: Context, attrs: AttributeSet?) {
		// Attaches the inflated layout to this view; the findViewById calls below depend on it.
		inflate(context, LayoutResources.menu_item_button_double_line, this)

		layout = findViewById<View>(IdResources.menu_item_layout_double)!!
		image = findViewById<ImageView>(IdResources.menu_item_image)!!
		title = findViewById<TextView>(IdResources.menu_item_text)!!
		description = findViewById<TextView>(IdResources.menu_item_desc)!!
		newLabel = findViewById<TextView>(IdResources.menu_item_new_label)!!
		info = findViewById<ImageView>(IdResources.menu_item_info)!!
		arrow = findViewById<ImageView>(IdResources.menu_item_arrow)!!

		if (attrs != null) {
			val typedArray = context.obtainStyledAttributes(
				attrs,
				StyleableResources.MenuItemButtonDoubleLine
			)

			val txtTitle = typedArray.getString(StyleableResources.MenuItemButtonDoubleLine_title)
			val txtDescription = typedArray.getString(StyleableResources.MenuItemButtonDoubleLine_description)

			// 0 means no icon attribute; the image from the layout is kept.
			val iconImage = typedArray.getResourceId(StyleableResources.MenuItemButtonDoubleLine_icon, 0)
			val isNewVisibility = typedArray.getBoolean(StyleableResources.MenuItemButtonDoubleLine_newLabel, false)
			val isInfoVisible = typedArray.getBoolean(StyleableResources.MenuItemButtonDoubleLine_info, false)
			val isImageGone = typedArray.getBoolean(StyleableResources.MenuItemButtonDoubleLine_hideImage, false)

			if (iconImage != 0) {
				setIconImage(iconImage)
			}

			// Title "Pay" and description "Due today" give "Pay, Due today, button"; with neither
			// set it is just "button".
			var contentDescription = ""

			if (!txtTitle.isNullOrBlank()) {
				setTitle(txtTitle)
				contentDescription = "$txtTitle, "
			}

			if (!txtDescription.isNullOrBlank()) {
				setDescription(txtDescription)
				contentDescription += "$txtDescription, "
			}

			if (!isNewVisibility) {
				// The new label stays visible only when newLabel is true.
				newLabel.visibility = View.GONE
			}

			// With info shown but no title, the info label reads "null info".
			if (!isInfoVisible) {
				info.visibility = View.GONE
			} else {
				// Accessibility label for the info button
				info.contentDescription = "$txtTitle info"
			}

			if (isImageGone) {
				image.visibility = View.GONE
			}

			contentDescription += "button"

			// Accessibility label for the whole item
			layout.contentDescription = contentDescription

			// typedArray must not be read after this.
			typedArray.recycle()
		}
	}

	/**
	 * Sets the click listener of the info icon.
	 */
	fun setInfoClickListener(listener: OnClickListener) {
		info.setOnClickListener(listener)
	}

	/**
	 * Sets the description text.
	 */
	fun setDescription(text: String) {
		description.text = text
	}

	/**
	 * Makes the layout clickable or not, switches the title color and shows or hides the arrow.
	 */
	override fun setEnabled(isEnabled: Boolean) {
		// super is not called, so this view's own isEnabled is unchanged; only the inner layout
		// stops taking clicks.
		layout.isClickable = isEnabled
		title.setTextColor(if (isEnabled) Color.BLACK else disabledTextColor)
		// INVISIBLE keeps the arrow's space, so the text does not shift.
		arrow.visibility = if (isEnabled) View.VISIBLE else View.INVISIBLE
	}

	/**
	 * Sets the icon drawable resource.
	 */
	fun setIconImage(icon: Int) {
		image.setImageResource(icon)
	}

	/**
	 * Forwards the click listener to the inner layout.
	 */
	override fun setOnClickListener(onClickListener: OnClickListener?) {
		// Setting a listener makes the layout clickable again, so calling this after
		// setEnabled(false) undoes that part of the disabled state.
		layout.setOnClickListener(onClickListener)
	}

	/**
	 * Sets the title text.
	 */
	fun setTitle(text: String) {
		title.text = text
	}
}
