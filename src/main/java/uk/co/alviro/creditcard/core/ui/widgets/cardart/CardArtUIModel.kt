/*
 * Holds the display state of a card-art widget as bindable properties and can be written to a
 * Parcel. Each state change first applies the brand's text colour and card image for logo, then
 * lets a per-state method override flags, images and the last four digits. The constructor runs
 * this once, and both the state setter and setState run it again. A parcel carries only logo, the
 * initial last-four string, the state name and the brand mapper, so a restored model rebuilds its
 * other values from these.
 */
package uk.co.alviro.creditcard.core.ui.widgets.cardart

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import app.brand.BrandParcel as BrandDrawableParcelableImpl
import app.ui.views.ObservableProperty
import resources.ColorResources
import resources.Drawables
import app.res.BrimeDexKeys as PayBannerKeys

data class CardArtUIModel(
    var logo: String = "",
    private val _cardLastFourNumber: String = "",
    private var _state: State = State.LOADING,
    private val brandLogoMapper: BrandDrawableParcelableImpl
) : BaseObservable(), Parcelable {

    /**
     * Each display value is delegated to an ObservableProperty built with a binding key and a
     * starting value.
     */
    private val cardLastFourNumberDelegate = ObservableProperty(PayBannerKeys.cardLastFourNumber, _cardLastFourNumber)
    var cardLastFourNumber by cardLastFourNumberDelegate

    private val cardTextColorDelegate = ObservableProperty<Int?>(PayBannerKeys.cardTextColor, Color.BLACK)
    var cardTextColor by cardTextColorDelegate

    private val cardImageDelegate = ObservableProperty<Int?>(PayBannerKeys.cardImage, Drawables.cardOverlay)
    var cardImage by cardImageDelegate

    private val overlayImageDelegate = ObservableProperty(PayBannerKeys.overlayImage, Drawables.frozenOverlay)
    var overlayImage by overlayImageDelegate

    private val errorImageDelegate = ObservableProperty(PayBannerKeys.errorImage, Drawables.arrearsIcon)
    var errorImage by errorImageDelegate

    private val showErrorImageDelegate = ObservableProperty(PayBannerKeys.showErrorImage, false)
    var showErrorImage by showErrorImageDelegate

    private val showOverlayImageDelegate = ObservableProperty(PayBannerKeys.showOverlayImage, false)
    var showOverlayImage by showOverlayImageDelegate

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below the delegates;
     * applyState writes to all of them.
     */
    init {
        applyState()
    }

    var state: State
        get() = _state
        /**
         * The JvmName keeps this setter from clashing on the JVM with the setState(State) method
         * below, which does the same work.
         */
        @JvmName("updateState") set(value) {
            _state = value
            applyState()
        }

    private fun applyActiveState() {
        showErrorImage = false
        showOverlayImage = false
    }

    private fun applyArrearsOrClosedState(isClosed: Boolean) {
        overlayImage = Drawables.cardOverlay
        showErrorImage = true
        showOverlayImage = true
        cardTextColor = Color.BLACK
        // CLOSED passes true and gets closedIcon; ARREARS_OVERLIMIT passes false and gets
        // arrearsIcon.
        errorImage = when (isClosed) {
            false -> Drawables.arrearsIcon
            true -> Drawables.closedIcon
        }
    }

    private fun applyInactiveState() {
        showErrorImage = false
        showOverlayImage = false
        cardLastFourNumber = ""
    }

    private fun applyLoadingState() {
        cardImage = ColorResources.loadingCard
        showErrorImage = false
        showOverlayImage = false
        cardLastFourNumber = ""
    }

    private fun applyFrozenState() {
        overlayImage = Drawables.frozenOverlay
        showErrorImage = false
        showOverlayImage = true
        cardTextColor = Color.BLACK
    }

    /**
     * Brand values are applied first so states can override them: FROZEN, ARREARS_OVERLIMIT and
     * CLOSED reset the text colour to black, and LOADING replaces the card image. ERROR falls to
     * else, so it keeps the brand values and whatever flags the previous state left.
     */
    private fun applyState() {
        loadBrandLogo()
        when (_state) {
            State.LOADING -> applyLoadingState()
            State.ACTIVE -> applyActiveState()
            State.ARREARS_OVERLIMIT -> applyArrearsOrClosedState(false)
            State.CLOSED -> applyArrearsOrClosedState(true)
            State.INACTIVE -> applyInactiveState()
            State.FROZEN -> applyFrozenState()
            else -> {}
        }
    }

    private fun loadBrandLogo() {
        // The first value of the returned pair becomes the text colour and the second becomes the
        // card image.
        val brand = brandLogoMapper.getLogoIndices(logo)
        cardTextColor = brand.first
        cardImage = brand.second
    }


    fun setState(state: State) {
        _state = state
        applyState()
    }

    enum class State {
        LOADING, ACTIVE, ARREARS_OVERLIMIT, CLOSED, INACTIVE, FROZEN, ERROR
    }

    companion object CREATOR : Parcelable.Creator<CardArtUIModel> {
        override fun createFromParcel(parcel: Parcel): CardArtUIModel {
            // Reads in the order writeToParcel wrote; the !! calls throw on a null string, and
            // valueOf throws on an unknown state name.
            return CardArtUIModel(
                parcel.readString()!!,
                parcel.readString()!!,
                State.valueOf(parcel.readString()!!),
                BrandDrawableParcelableImpl.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CardArtUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(logo)
        // Writes the constructor value, not the current cardLastFourNumber.
        out.writeString(_cardLastFourNumber)
        out.writeString(_state.name)
        brandLogoMapper.writeToParcel(out, flags)
    }
}
