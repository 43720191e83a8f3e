/*
 * Fragment base that adds an injected ConsentViewModelFactory to BaseHiltFragment.
 */
package uk.co.alviro.creditcard.core.ui.base

import javax.inject.Inject
import op.ConsentViewModelFactory

abstract class ViewModelFragment : BaseHiltFragment() {
    @Inject
    lateinit var viewModelFactory: ConsentViewModelFactory
}
