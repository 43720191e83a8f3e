package uk.co.alviro.creditcard.ui.orion.payment

/** A position on the payment slider, on the 0 to 100 scale. */
typealias Percent = Float

/** Slider positions of four payment stops, lowest first. */
data class FourStops(val first: Percent, val second: Percent, val third: Percent, val fourth: Percent)

/** Slider positions of five payment stops, lowest first. */
data class FiveStops(
    val first: Percent,
    val second: Percent,
    val third: Percent,
    val fourth: Percent,
    val fifth: Percent,
)
