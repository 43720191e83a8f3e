/*
 * Holds the display state of an account interstitial screen as eight data-binding properties:
 * header, sub-header and body HTML, three button labels and two visibility flags. Each constructor
 * argument only seeds its matching property through ObservableProperty, keyed by the generated BR
 * id. The view model then writes the properties directly. The underscore constructor values never
 * change, so two models built with the same arguments compare equal even after their properties
 * diverge.
 */
package uk.co.alviro.creditcard.ui.interstitial

import androidx.databinding.BaseObservable
import uk.co.alviro.creditcard.BR
import app.ui.views.ObservableProperty

/**
 * Every argument defaults to an empty string or false, so the no-argument form starts with blank
 * text and both togglable buttons hidden.
 */
class AccountInterstitialUiModel(
    private val _headerHtml: String = "",
    private val _subHeaderHtml: String = "",
    private val _bodyHtml: String = "",
    private val _primaryButtonText: String = "",
    private val _secondaryButtonText: String = "",
    private val _tertiaryButtonText: String = "",
    private val _showPrimaryButton: Boolean = false,
    private val _showSecondaryButton: Boolean = false
) : BaseObservable() {

    /**
     * Each delegate pairs the BR id that binding expressions use to find the property with a
     * starting value taken from the matching constructor argument.
     */
    var headerHtml by ObservableProperty(
        BR.headerHtml,
        _headerHtml
    )

    var subHeaderHtml by ObservableProperty(
        BR.subHeaderHtml,
        _subHeaderHtml
    )

    var bodyHtml by ObservableProperty(
        BR.bodyHtml,
        _bodyHtml
    )

    var primaryButtonText by ObservableProperty(
        BR.primaryButtonText,
        _primaryButtonText
    )

    var secondaryButtonText by ObservableProperty(
        BR.secondaryButtonText,
        _secondaryButtonText
    )

    var tertiaryButtonText by ObservableProperty(
        BR.tertiaryButtonText,
        _tertiaryButtonText
    )

    /**
     * Only the primary and secondary buttons have visibility flags; the tertiary button has just a
     * label here.
     */
    var showPrimaryButton by ObservableProperty(
        BR.showPrimaryButton,
        _showPrimaryButton
    )

    var showSecondaryButton by ObservableProperty(
        BR.showSecondaryButton,
        _showSecondaryButton
    )

    // Equality, hashing and toString use the initial constructor values, not the current observable ones.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountInterstitialUiModel) return false

        // Fields are compared in declaration order, and the first mismatch returns false.
        if (_headerHtml != other._headerHtml) return false
        if (_subHeaderHtml != other._subHeaderHtml) return false
        if (_bodyHtml != other._bodyHtml) return false
        if (_primaryButtonText != other._primaryButtonText) return false
        if (_secondaryButtonText != other._secondaryButtonText) return false
        if (_tertiaryButtonText != other._tertiaryButtonText) return false
        if (_showPrimaryButton != other._showPrimaryButton) return false
        if (_showSecondaryButton != other._showSecondaryButton) return false

        return true
    }

    override fun hashCode(): Int {
        // This is a 31-multiplier hash over the same eight fields that equals compares, so equal
        // models hash alike. Booleans add 1 or 0, so two models that differ only in
        // _showSecondaryButton have hashes exactly 1 apart.
        var result = _headerHtml.hashCode()
        result = 31 * result + _subHeaderHtml.hashCode()
        result = 31 * result + _bodyHtml.hashCode()
        result = 31 * result + _primaryButtonText.hashCode()
        result = 31 * result + _secondaryButtonText.hashCode()
        result = 31 * result + _tertiaryButtonText.hashCode()
        result = 31 * result + (if (_showPrimaryButton) 1 else 0)
        result = 31 * result + (if (_showSecondaryButton) 1 else 0)
        return result
    }

    override fun toString(): String {
        // Joins every constructor value as name=value pairs, with the HTML text printed as it is,
        // unescaped.
        return "AccountInterstitialUIModel(" +
                "_headerHtml=$_headerHtml, " +
                "_subHeaderHtml=$_subHeaderHtml, " +
                "_bodyHtml=$_bodyHtml, " +
                "_primaryButtonText=$_primaryButtonText, " +
                "_secondaryButtonText=$_secondaryButtonText, " +
                "_tertiaryButtonText=$_tertiaryButtonText, " +
                "_showPrimaryButton=$_showPrimaryButton, " +
                "_showSecondaryButton=$_showSecondaryButton" +
                ")"
    }
}
