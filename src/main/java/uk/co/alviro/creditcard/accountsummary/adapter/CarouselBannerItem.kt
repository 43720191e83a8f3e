package uk.co.alviro.creditcard.accountsummary.adapter

/**
 * The four values cover every pairing of the clickable and dismissible flags.
 */
class CarouselBannerItem {
    enum class Mode {
        /**
         * Banner elements are inert ( cannot be clicked or removed )
         */
        NONE,

        /**
         * A click listener is attached to the banner container
         */
        CLICKABLE,

        /**
         * A dismiss listener is attached to the dismiss button
         */
        DISMISSIBLE,

        /**
         * Full interactivity: banner container accepts click events & dismiss listener attached to
         * dismiss button
         */
        CLICKABLE_AND_DISMISSIBLE

    }
}
