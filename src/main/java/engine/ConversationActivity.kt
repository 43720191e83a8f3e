/*
 * Shows the conversation as a full activity. It builds a bare frame container and puts a
 * ConversationFragment in it, passing the launching intent's extras as the fragment's arguments,
 * as showConversation packs them.
 */
package engine

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

/**
 * The conversation screen on its own, for hosts that show the conversation as an activity.
 */
class ConversationActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // Adds the fragment only on a fresh start; after a recreation the fragment manager
        // restores the existing one, and adding another would stack two screens.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(container.id, ConversationFragment().apply { arguments = intent.extras ?: Bundle() })
                .commit()
        }
    }
}
