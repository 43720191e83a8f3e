/*
 * Hosts the instalment-plan screens: on creation it fills the activity with the Compose navigation
 * graph, and it reports the toolbar as disabled.
 */
package uk.co.alviro.creditcard.feature_instalment_plans

import android.os.Bundle
import androidx.activity.compose.setContent
import uk.co.alviro.creditcard.feature_instalment_plans.navigation.SetUpNavGraph

class ObsaVexActivity : ObsaVexHiltActivity() {
    fun isToolbarEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SetUpNavGraph()
        }
    }
}
