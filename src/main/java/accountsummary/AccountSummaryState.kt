/*
 * Holds the three cashback amounts for the account summary as formatted strings that bound views
 * observe.
 */
package accountsummary

import androidx.databinding.BaseObservable
import app.ui.views.ObservableProperty
import uk.co.alviro.creditcard.accountsummary.BR
import uk.co.alviro.creditcard.core.utils.formatAmount

/**
 * Each constructor value only seeds its property. An omitted value starts as zero passed through
 * formatAmount.
 */
class AccountSummaryState(private val _earnedSinceLastStatement: String = 0.0.formatAmount(), private val _carriedOver : String = 0.0.formatAmount(),  private val _totalCashback :String = 0.0.formatAmount()) : BaseObservable() {

    // Each change notifies the bound views through its binding field id
    var earnedSinceLastStatement: String by ObservableProperty(BR.earnedSinceLastStatement, _earnedSinceLastStatement)
    var carriedOver: String by ObservableProperty(BR.carriedOver, _carriedOver)
    var totalCashback: String by ObservableProperty(BR.totalCashback, _totalCashback)


}
