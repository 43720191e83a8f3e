/*
 * Holds only a nested enum that names three states: full, partial and empty.
 */
package uk.co.alviro.creditcard.ui.widgets.creditscore

class CreditScoreWidgetView {

    enum class State {
        FULL, PARTIAL, EMPTY
    }
}
