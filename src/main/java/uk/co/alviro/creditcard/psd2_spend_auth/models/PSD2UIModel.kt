/*
 * Holds the display state of the transaction screens for data binding. Constructor values only
 * seed the bindable properties. Each property is delegated to ObservableProperty with its BR id,
 * so setting it notifies bound views, while state is a plain field whose changes notify nothing.
 */
package uk.co.alviro.creditcard.psd2_spend_auth.models

import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.ui.views.ObservableProperty
import uk.co.alviro.creditcard.psd2_spend_auth.BR
import uk.co.alviro.creditcard.psd2_spend_auth.PsdStringIds

/**
 * As a data class, equals, hashCode and copy use only the constructor values, not the current
 * bindable values, so a copy starts from the seeds and drops later changes to the bindable
 * properties.
 */
data class PSD2UIModel(
  private val _merchantName: String = "",
  private val _pleaseVerifyTransaction: String = "",
  private val _transactionAmount: String = "",
  private val _transactionDate: String = "",
  private val _showReturnButton: Boolean = false,
  private val _showPositiveButton: Boolean = false,
  private val _showNegativeButton: Boolean = false,
  private val _showBackButton: Boolean = false,
  private val _positiveButtonTextResId: Int = PsdStringIds.positiveButtonText,
  private val _positiveButtonTextContentDescriptionResId: Int = PsdStringIds.positiveButtonContentDescription,
  private val _titleText: Int = PsdStringIds.defaultTitle,
  private val _bodyText: CharSequence = "",
  private var _iconResId: Drawable? = null,
  var state: OutcomeState = OutcomeState.NONE
) : BaseObservable() {

  // Bindable properties start from the constructor values and notify data binding when changed
  @get: Bindable
  var psd2MerchantName: String by ObservableProperty(BR.psd2MerchantName, _merchantName)
  @get: Bindable
  var pleaseVerifyTransaction: String by ObservableProperty(BR.pleaseVerifyTransaction, _pleaseVerifyTransaction)
  @get: Bindable
  var transactionAmount: String by ObservableProperty(BR.transactionAmount, _transactionAmount)
  @get: Bindable
  var transactionDate: String by ObservableProperty(BR.transactionDate, _transactionDate)
  @get: Bindable
  /**
   * Holds a string resource id that defaults to PsdStringIds.defaultTitle, whereas bodyText holds
   * the text itself.
   */
  var titleText: Int by ObservableProperty(BR.titleText, _titleText)
  @get: Bindable
  var bodyText: CharSequence by ObservableProperty(BR.bodyText, _bodyText)
  @get: Bindable
  var showReturnButton: Boolean by ObservableProperty(BR.showReturnButton, _showReturnButton)
  @get: Bindable
  var showPositiveButton: Boolean by ObservableProperty(BR.showPositiveButton, _showPositiveButton)
  @get: Bindable
  var showNegativeButton: Boolean by ObservableProperty(BR.showNegativeButton, _showNegativeButton)
  @get: Bindable
  /**
   * Both button resource ids default to PsdStringIds values, so a model built without them still
   * gets positive button text and a content description.
   */
  var positiveButtonTextResId: Int by ObservableProperty(BR.positiveButtonTextResId, _positiveButtonTextResId)
  @get: Bindable
  var positiveButtonTextContentDescriptionResId: Int by ObservableProperty(
    BR.positiveButtonTextContentDescriptionResId,
    _positiveButtonTextContentDescriptionResId
  )
  @get: Bindable
  /**
   * Nullable; starts from _iconResId, which is null unless passed in.
   */
  var iconResId: Drawable? by ObservableProperty(BR.iconResId, _iconResId)
  @get: Bindable
  var showBackButton: Boolean by ObservableProperty(BR.showBackButton, _showBackButton)

  /**
   * Defaults to NONE; PSD2TransactionOutcomeFragment passes one of these values back through
   * onDeclineRetryTapped.
   */
  enum class OutcomeState {
    APPROVED,
    DECLINED_WAS_THIS_YOU,
    DECLINED_WAS_NOT_ME,
    DECLINED_WAS_ME,
    TIMEOUT,
    NONE
  }
}
