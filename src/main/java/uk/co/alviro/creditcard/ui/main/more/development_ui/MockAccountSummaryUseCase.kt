/*
 * Holds only a nested enum choosing between banner and no-banner fake data.
 */
package uk.co.alviro.creditcard.ui.main.more.development_ui

abstract class MockAccountSummaryUseCase {
    enum class FakeDataType {
        BANNERS,
        NO_BANNERS,
    }

}
