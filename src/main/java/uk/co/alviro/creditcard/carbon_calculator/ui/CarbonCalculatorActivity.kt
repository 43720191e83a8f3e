/*
 * Shows the carbon calculator FAQ in Compose, passing the view model's brand name to the screen.
 * The back action tracks the click before finishing the activity. The view model is scoped to this
 * activity through viewModels(), and the screen track is sent from onResume.
 */
package uk.co.alviro.creditcard.carbon_calculator.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import uk.co.alviro.creditcard.carbon_calculator.composables.CarbonFAQScreen

/**
 * The carbon calculator, opened from a transaction's carbon figure: its FAQ screen.
 */
class CarbonCalculatorActivity : HiltCarbonCalculatorActivity() {

    private val viewModel: CarbonCalculatorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                CarbonFAQScreen(
                    brandName = viewModel.brandName,
                    onBackAction = {
                        viewModel.onBackClick()
                        finish()
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the activity from elsewhere tracks the
        // screen again.
        viewModel.onScreenShown()
    }
}
