package uk.co.alviro.library_compose_widgets.composables.pagers

import androidx.compose.runtime.Composable

/** One page of [ViewPager]: what the page draws. */
class PagerItem(val content: @Composable () -> Unit)
