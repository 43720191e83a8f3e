/*
 * Shows a bottom sheet that cannot be cancelled, with an optional icon, two texts and two or three
 * buttons, and reports the tapped button through the fragment result API. newInstance packs the
 * texts, icon and a layout type into the arguments and shows the sheet on the target's parent
 * fragment manager. onViewCreated reads them back and picks the two- or three-button setup. Each
 * click handler dismisses the sheet, then sends a Button value under KEY_CLICKED_BUTTON to the
 * request key given at creation.
 */
package uk.co.alviro.creditcard.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.binding.ButtonRowBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uk.co.alviro.creditcard.core.utils.setGone
import uk.co.alviro.creditcard.core.utils.setVisible

class CtaBottomSheetDialogFragment : BottomSheetDialogFragment() {

	/**
	 * The result value sent to the caller: PRIMARY comes from primaryButton, SECONDARY from
	 * secondaryButton and CLOSE from actionButton.
	 */
	enum class Button {
		PRIMARY,
		SECONDARY,
		CLOSE,
	}

	/**
	 * Valid only between onCreateView and onDestroyView; reading it outside that window throws
	 * because _binding is null.
	 */
	private val binding get() = _binding!!
	private var _binding: ButtonRowBinding? = null

	companion object {
		private val TAG: String = CtaBottomSheetDialogFragment::class.java.name
		fun getClassName(): String = TAG

		fun newInstance(
			targetFragment: Fragment,
			type: String,
			requestKey: String,
			@DrawableRes iconId: Int?,
			@StringRes titleTextId: Int,
			@StringRes messageTextId: Int,
			@StringRes primaryButtonTextId: Int,
			@StringRes secondaryButtonTextId: Int = -1,
		) = CtaBottomSheetDialogFragment().apply {
			// The icon is stored only when non-null, so a missing key later reads back as -1.
			// secondaryButtonTextId is stored even when it is left at its default.
			arguments = bundleOf().apply {
				putString(KEY_TYPE, type)
				putString(KEY_REQUEST_KEY, requestKey)
				if (iconId != null) putInt(KEY_ICON_ID, iconId)
				putInt(KEY_TITLE_TEXT_ID, titleTextId)
				putInt(KEY_MESSAGE_TEXT_ID, messageTextId)
				putInt(KEY_PRIMARY_BUTTON_TEXT_ID, primaryButtonTextId)
				putInt(KEY_SECONDARY_BUTTON_TEXT_ID, secondaryButtonTextId)
			}
			// The sheet is shown as soon as it is built, so callers get back a fragment that is
			// already showing.
			show(targetFragment.parentFragmentManager, getClassName())
		}

		private const val KEY_TYPE = "KEY_TYPE"
		private const val EXTRA_TYPE_TWO_BUTTON = "EXTRA_TYPE_TWO_BUTTON"
		private const val EXTRA_TYPE_THREE_BUTTON = "EXTRA_TYPE_THREE_BUTTON"

		const val KEY_REQUEST_KEY = "KEY_REQUEST_KEY"
		const val KEY_CLICKED_BUTTON = "KEY_CLICKED_BUTTON"
		private const val KEY_ICON_ID = "KEY_ICON_ID"
		private const val KEY_TITLE_TEXT_ID = "KEY_TITLE_TEXT_ID"
		private const val KEY_MESSAGE_TEXT_ID = "KEY_MESSAGE_TEXT_ID"
		private const val KEY_PRIMARY_BUTTON_TEXT_ID = "KEY_PRIMARY_BUTTON_TEXT_ID"
		private const val KEY_SECONDARY_BUTTON_TEXT_ID = "KEY_SECONDARY_BUTTON_TEXT_ID"
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		_binding = ButtonRowBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		_binding = null
		super.onDestroyView()
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Back presses and outside taps do not close the sheet, so it closes only through its
		// buttons, and each button sends a result.
		setCancelable(false)

		val args = requireArguments()
		// A missing icon is stored as -1
		val iconId = args.getInt(KEY_ICON_ID, -1).takeIf { it != -1 }
		val titleTextId = args.getInt(KEY_TITLE_TEXT_ID)
		val messageTextId = args.getInt(KEY_MESSAGE_TEXT_ID)
		val primaryButtonTextId = args.getInt(KEY_PRIMARY_BUTTON_TEXT_ID)
		val secondaryButtonTextId = args.getInt(KEY_SECONDARY_BUTTON_TEXT_ID)

		// If the type matches neither constant, no text is set and no click listener is attached.
		when (args.getString(KEY_TYPE)) {
			EXTRA_TYPE_THREE_BUTTON -> showThreeButtonLayout(
				iconId,
				titleTextId,
				messageTextId,
				primaryButtonTextId,
				secondaryButtonTextId)
			EXTRA_TYPE_TWO_BUTTON -> showTwoButtonLayout(iconId, titleTextId, messageTextId, primaryButtonTextId)
		}
	}

	private fun showThreeButtonLayout(
		@DrawableRes iconId: Int?,
		@StringRes titleTextId: Int,
		@StringRes messageTextId: Int,
		@StringRes primaryButtonTextId: Int,
		@StringRes secondaryButtonTextId: Int
	) = with(binding) {
		// This must run first because the two-button setup hides secondaryButton. The lines below
		// then show it again.
		showTwoButtonLayout(iconId, titleTextId, messageTextId, primaryButtonTextId)

		secondaryButton.setText(secondaryButtonTextId)
		secondaryButton.setOnClickListener(::onSecondaryButtonClick)
		secondaryButton.setVisible()
	}

	private fun onSecondaryButtonClick(view: View) {
		dismiss()
		sendResult(Button.SECONDARY)
	}

	private fun showTwoButtonLayout(
		@DrawableRes iconId: Int?,
		@StringRes titleTextId: Int,
		@StringRes messageTextId: Int,
		@StringRes primaryButtonTextId: Int
	) = with(binding) {
		if(iconId != null)
			icon.setImageResource(iconId)
		else
			icon.setGone()
		subtitle.text = getText(titleTextId)
		title.text = getText(messageTextId)

		primaryButton.setText(primaryButtonTextId)
		primaryButton.setOnClickListener(::onPrimaryButtonClick)

		secondaryButton.setGone()

		// actionButton is wired in both layouts and reports Button.CLOSE.
		actionButton.setOnClickListener(::onCloseButtonClick)
	}

	private fun onPrimaryButtonClick(view: View) {
		dismiss()
		sendResult(Button.PRIMARY)
	}

	private fun onCloseButtonClick(view: View) {
		dismiss()
		sendResult(Button.CLOSE)
	}

	private fun sendResult(button: Button) {
		// Reads the request key that newInstance stored, so the result reaches a listener on the
		// parent fragment manager that was registered with the same key.
		val requestKey = requireArguments().getString(KEY_REQUEST_KEY, "")
		setFragmentResult(requestKey, bundleOf().apply {
			// Button is an enum and so Serializable. The listener reads it back from this key with
			// getSerializable.
			putSerializable(KEY_CLICKED_BUTTON, button)
		})
	}
}
