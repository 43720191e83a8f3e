/*
 * Activity base that adds an injected ConsentViewModelFactory to BaseHiltActivity.
 */
package uk.co.alviro.creditcard.core.ui.base

import javax.inject.Inject
import op.ConsentViewModelFactory

abstract class ViewModelActivity : BaseHiltActivity() {
    @Inject
    lateinit var viewModelFactory: ConsentViewModelFactory
}
