/*
 * Turns a load state into two bindable flags for a banner carousel, a loading flag and a hide
 * flag, both written by setState. hasErrorCarousel is never written by setState and keeps the
 * value it was first given. Equality and hashing use the constructor flags plus the current state.
 */
package uk.co.alviro.creditcard.accountsummary.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.ui.views.ObservableProperty
import uk.co.alviro.creditcard.accountsummary.BR

class CarouselBannerUIModel(
    private var _state: State = State.LOADING,
    private val _hideCarousel: Boolean = false,
    private val _hasErrorCarousel: Boolean = false,
) : BaseObservable() {

    /**
     * The initial value comes from the constructor state, so the default LOADING start gives true.
     */
    @get:Bindable
    var loading by ObservableProperty(BR.loading, isLoading)

    @get:Bindable
    var hideCarousel by ObservableProperty(BR.hideCarousel, _hideCarousel)

    @get:Bindable
    var hasErrorCarousel by ObservableProperty(BR.hasErrorCarousel, _hasErrorCarousel)

    val isLoading
        get() = _state == State.LOADING

    val isLoaded
        get() = _state == State.LOADED

    val isRefreshing
        get() = _state == State.REFRESHING

    val isError
        get() = _state == State.ERROR

    fun setState(state: State) {
        // There is no else branch: the when covers every State, so adding a constant fails to
        // compile here until it is handled.
        loading = when (state) {
            State.LOADING -> true
            State.LOADED, State.REFRESHING, State.ERROR -> false
        }
        // This must run before the next line, because isLoading and isRefreshing read the stored
        // state. For example, REFRESHING gives loading false and hideCarousel true.
        this._state = state
        // The carousel stays hidden until content has loaded successfully
        hideCarousel = isLoading || isRefreshing || this._state == State.ERROR
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarouselBannerUIModel) return false
        if (_state != other._state) return false
        if (_hideCarousel != other._hideCarousel) return false
        return _hasErrorCarousel == other._hasErrorCarousel
    }

    override fun hashCode(): Int {
        var result = _state.hashCode()
        result = 31 * result + if (_hideCarousel) 1 else 0
        result = 31 * result + if (_hasErrorCarousel) 1 else 0
        return result
    }

    override fun toString(): String =
        "CarouselBannerUIModel(_state=$_state, _hideCarousel=$_hideCarousel, " +
            "_hasErrorCarousel=$_hasErrorCarousel)"

    enum class State {
        LOADED, LOADING, REFRESHING, ERROR
    }
}
