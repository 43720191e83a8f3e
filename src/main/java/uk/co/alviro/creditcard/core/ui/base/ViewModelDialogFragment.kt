/*
 * Open dialog base that adds an injected ConsentViewModelFactory to BaseDialogHiltFragment.
 */
package uk.co.alviro.creditcard.core.ui.base

import javax.inject.Inject
import op.ConsentViewModelFactory

open class ViewModelDialogFragment: BaseDialogHiltFragment() {
    @Inject
    lateinit var viewModelFactory: ConsentViewModelFactory
}
