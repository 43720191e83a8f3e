/*
 * Turns each ChallengeStep into the fragment shown in the activity's 3DS container:
 * ChallengeAction shows ChallengeFragment, ChallengePending shows NativeChallengeFragment,
 * ChallengeResult shows RedirectFragment, and NoChallenge changes nothing. Each of the three
 * visible branches logs a telemetry event, reveals the content layout, reuses the fragment already
 * in the container when its type matches, and commits a replace transaction. Because StateRouter
 * implements (ChallengeStep) -> Unit, an instance can be passed wherever such a function is
 * expected.
 */
package app.ui

import android.view.View
import app.core.TelemetryReporter
import app.auth2.ChallengeStep
import app.webview.BaseChallengeFragment
import app.webview.ChallengeFragment
import app.webview.NativeChallengeFragment
import app.webview.RedirectFragment
import com.garvatro.threeds.Application
import com.garvatro.threeds.R
import com.garvatro.threeds.ui.Checkout3DSActivity

// Shows the fragment that belongs to each challenge step in the activity's 3DS container.
class StateRouter(private val activity: Checkout3DSActivity) : (ChallengeStep) -> Unit {

    override fun invoke(step: ChallengeStep) {
        // NoChallenge logs nothing and leaves the layout and fragment as they are, so whatever is
        // on screen stays.
        when (step) {
            is ChallengeStep.NoChallenge -> Unit
            is ChallengeStep.ChallengeAction -> {
                TelemetryReporter.logEvent(Application.decryptString(""))

                with(activity.binding.contentLayout) {
                    // Checking visibility first makes the fade-in run only when the layout goes
                    // from hidden to visible, not on every later step.
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                        activity.runAnimation(this, R.anim.cko_entry_animation_fade_in)
                    }
                }

                val fragmentManager = activity.supportFragmentManager
                // Because the cast is nullable, an empty container yields null, which fails the
                // type check below and leads to a new fragment.
                val currentFragment: BaseChallengeFragment? = fragmentManager
                    .findFragmentById(R.id.cko_3ds_fragment) as BaseChallengeFragment?

                val challengeFragment = if (currentFragment is ChallengeFragment) {
                    // Reusing the current instance keeps its state when the same step arrives
                    // again, so a second ChallengeAction replaces ChallengeFragment with itself
                    // instead of creating a new one.
                    currentFragment
                } else {
                    ChallengeFragment()
                }

                // commit() schedules the transaction rather than running it at once, and
                // FragmentManager throws if it is called after the activity has saved its state.
                fragmentManager.beginTransaction()
                    .replace(R.id.cko_3ds_fragment, challengeFragment)
                    .commit()
            }
            is ChallengeStep.ChallengePending -> {
                TelemetryReporter.logEvent(Application.decryptString(""))

                with(activity.binding.contentLayout) {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                        activity.runAnimation(this, R.anim.cko_entry_animation_fade_in)
                    }
                }

                val fragmentManager = activity.supportFragmentManager
                val currentFragment: BaseChallengeFragment? = fragmentManager
                    .findFragmentById(R.id.cko_3ds_fragment) as BaseChallengeFragment?

                val challengeFragment = if (currentFragment is NativeChallengeFragment) {
                    // The reuse rule is keyed on NativeChallengeFragment here, so moving on from a
                    // ChallengeFragment always builds a fresh native fragment.
                    currentFragment
                } else {
                    NativeChallengeFragment()
                }

                fragmentManager.beginTransaction()
                    .replace(R.id.cko_3ds_fragment, challengeFragment)
                    .commit()
            }
            is ChallengeStep.ChallengeResult -> {
                // The result step follows the same log, reveal and reuse pattern as the other two
                // visible steps.
                TelemetryReporter.logEvent(Application.decryptString(""))

                with(activity.binding.contentLayout) {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                        activity.runAnimation(this, R.anim.cko_entry_animation_fade_in)
                    }
                }

                val fragmentManager = activity.supportFragmentManager
                val currentFragment: BaseChallengeFragment? = fragmentManager
                    .findFragmentById(R.id.cko_3ds_fragment) as BaseChallengeFragment?

                val redirectFragment = if (currentFragment is RedirectFragment) {
                    // Only an existing RedirectFragment is kept, so arriving from either challenge
                    // fragment swaps in a new RedirectFragment.
                    currentFragment
                } else {
                    RedirectFragment()
                }

                fragmentManager.beginTransaction()
                    .replace(R.id.cko_3ds_fragment, redirectFragment)
                    .commit()
            }
        }
    }
}
