/*
 * Builds fixed AccountSummaryScreen instances from hard-coded AccountSummaryState values, passing
 * ten no-op callbacks (the third takes two ignored arguments). The lambdas share no state and can
 * be invoked in any order. lambda2 and lambda3 use default AccountDetailsData and BrimeDexData.
 * lambda4 and lambda5 supply concrete amounts and a BrimeDexData. All four carry the same single
 * banner notification.
 */
package uk.co.alviro.creditcard.accountsummary.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.model.BannerNotification
import tabs.DateRange

// Shared composable lambdas used by the account summary previews.
internal object ComposableSingletons {
  /**
   * Ignores the supplied PaddingValues and renders exactly what lambda2 renders, so both show
   * identical content.
   */
  val lambda1: @Composable (PaddingValues) -> Unit = {
      lambda2()
  }

  /**
   * Sixth and fourteenth flags are true and every amount uses the AccountDetailsData defaults, so
   * the screen shows zero-formatted values with one banner.
   */
  val lambda2: @Composable () -> Unit = {
      AccountSummaryScreen(
          AccountSummaryState(
              false, false, false, false, false, true, BrimeDexData(), CardArtData(), emptyMap(), false, false, DateRange(false, false), false, true, AccountDetailsData(
          ), listOf(
          BannerNotification(
              "123", "Start building better credit", "Banner content 1", true, 1, null
          )
      ), false, false, null, false, false, false
          ), { }, { }, { _, _ -> }, { }, { }, { }, { }, { }, { }, { }
      )
  }

  /**
   * Same as lambda2 but with the fourteenth flag cleared.
   */
  val lambda3: @Composable () -> Unit = {
      AccountSummaryScreen(
          AccountSummaryState(
              false, false, false, false, false, true, BrimeDexData(), CardArtData(), emptyMap(), false, false, DateRange(false, false), false, false, AccountDetailsData(), listOf(
          BannerNotification(
              "123", "Start building better credit", "Banner content 1", true, 1, null
          )
      ), false, false, null, false, false, false
          ), { }, { }, { _, _ -> }, { }, { }, { }, { }, { }, { }, { }
      )
  }

  /**
   * Amounts map positionally to availableToSpend, currentBalance and creditLimit;
   * balancePercentage 0.5 matches 200 of 400. Unlike lambda5, the fourth flag is set here instead
   * of the sixth.
   */
  val lambda4: @Composable () -> Unit = {
      val accountDetails: AccountDetailsData = AccountDetailsData(
          "£200.00", "£200.00", "£400.00", balancePercentage = 0.5f
      )
      val brimeDex: BrimeDexData = BrimeDexData(
          false, "", "Tue, 23 May"
      )
      val list = listOf(
          BannerNotification(
              "123", "Start building better credit", "Banner content 1", true, 1, null
          )
      )
      AccountSummaryScreen(
          AccountSummaryState(
              false, false, false, true, false, false, brimeDex, CardArtData(), emptyMap(), false, false, DateRange(false, false), false, false, accountDetails, list, false, false, null, false, false, false
          ), {

      }, {

      }, { _, _ ->

      }, {

      }, {

      }, {

      }, {

      }, {

      }, {

      }, {

      }
      )
  }

  /**
   * Same data as lambda4 except that the sixth flag is true and the fourth is false. This matches
   * the first six flags of lambda2, while also carrying concrete amounts.
   */
  val lambda5: @Composable () -> Unit = {
      val accountDetails: AccountDetailsData = AccountDetailsData(
          "£200.00", "£200.00", "£400.00", balancePercentage = 0.5f
      )
      val brimeDex: BrimeDexData = BrimeDexData(
          false, "", "Tue, 23 May"
      )
      val list = listOf(
          BannerNotification(
              "123", "Start building better credit", "Banner content 1", true, 1, null
          )
      )
      AccountSummaryScreen(
          AccountSummaryState(
              false, false, false, false, false, true, brimeDex, CardArtData(), emptyMap(), false, false, DateRange(false, false), false, false, accountDetails, list, false, false, null, false, false, false
          ), { }, { }, { _, _ -> },
          { }, { }, { }, { }, { }, { }, { }
      )
  }
}
