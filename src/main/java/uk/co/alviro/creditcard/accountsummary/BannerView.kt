/*
 * Holds a banner's id and title, plus its position in a carousel, which can change.
 */
package uk.co.alviro.creditcard.accountsummary

data class BannerView(val bannerID: String,
                 val title:String,
                 var positionInCarousel:Int)
