/*
 * Two states for the plans list: a single Loading object, and Success, whose data-class equality
 * compares the grouped plans, so an empty map is a loaded list with no plans.
 */
package uistate

import app.instalment2.InstalmentPlanUiModel

/**
 * The instalment plans list: loading, or the plans grouped by the string id of their section.
 */
sealed class InstalmentPlansState {
    object Loading : InstalmentPlansState()
    data class Success(val plans: Map<Int, List<InstalmentPlanUiModel>>) : InstalmentPlansState()
}
