package transition

import androidx.transition.Fade

/** The cross-fade used for servicing fragments that set no transition of their own. */
class DefaultTransition : Fade()
