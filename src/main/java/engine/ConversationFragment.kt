/*
 * Builds its views in code: a scrolling column of bubbles and, unless the arguments say read-only,
 * an input row. onStart subscribes the listener to the engine's shared Conversation and connects
 * with auth rebuilt from the arguments. Once connected, a poll refreshes and marks messages read
 * every POLL_MS, rescheduling itself on the view. onStop removes both the poll and the listener,
 * so fetching happens only while the fragment is started. Each update from the conversation
 * redraws the whole column from the list it delivers, with the welcome text first.
 */
package engine

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import auth.AuthParams
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.ICallback
import com.evdedex.infra.auth.LPAuthenticationType

/**
 * The conversation screen: the welcome message, the messages in order (the consumer's on the
 * right), and a box to write in unless the screen is read-only. While shown it fetches the
 * agent's replies every few seconds and marks them read.
 */
class ConversationFragment : Fragment() {

    private lateinit var messageColumn: LinearLayout
    private lateinit var scroll: ScrollView
    private var input: EditText? = null
    /**
     * A getter, so each use reads the singleton's current state, including a conversation created
     * after this fragment.
     */
    private val engine get() = ConversationEngine.getInstance()
    /**
     * Reschedules itself through the view; once the view is gone, view is null and the loop stops.
     */
    private val poll = object : Runnable {
        override fun run() {
            engine.conversation?.refresh()
            engine.conversation?.markRead()
            view?.postDelayed(this, POLL_MS)
        }
    }
    /**
     * Kept in a field so that onStop removes the same instance that onStart added; a new lambda
     * would not match it.
     */
    private val listener: (List<ChatMessage>) -> Unit = { show(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val args = requireArguments()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        messageColumn = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        scroll = ScrollView(context).apply { addView(messageColumn) }
        // A height of 0 with weight 1 gives the scroll view all the height the input row leaves.
        root.addView(scroll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        // A missing key reads as false, so the input is shown unless read-only is set.
        if (!args.getBoolean(READ_ONLY)) {
            val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            val box = EditText(context).apply { hint = "…"; contentDescription = INPUT_DESCRIPTION }
            input = box
            val send = Button(context).apply {
                text = "➤"
                contentDescription = SEND_DESCRIPTION
                setOnClickListener { sendTyped() }
            }
            row.addView(box, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(send)
            root.addView(row)
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        val args = requireArguments()
        // A missing auth type falls back to UN_AUTH; a stored name that is not an enum constant
        // makes valueOf throw IllegalArgumentException.
        val authParams = AuthParams(LPAuthenticationType.valueOf(args.getString(AUTH_TYPE, LPAuthenticationType.UN_AUTH.name)))
            .setAuthKey(args.getString(AUTH_KEY))
        // Without an initialised engine the screen stays empty, with no listener and no poll.
        val conversation = engine.conversation ?: return
        conversation.addListener(listener)
        conversation.connect(authParams, object : ICallback<String, Exception> {
            override fun onSuccess(value: String?) {
                // Posted through the view, and the lifecycle is checked again, because the
                // fragment may have stopped before the connection answered.
                view?.post {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        // Any pending poll is removed first, so a second successful connect does
                        // not start two loops.
                        view?.removeCallbacks(poll)
                        poll.run()
                    }
                }
            }

            override fun onError(exception: Exception?) {
                // This error bubble lasts only until the next redraw, because show clears the
                // column.
                view?.post { addBubble(getString(uk.co.alviro.creditcard.R.string.lp_conversation_error), false) }
            }
        })
    }

    override fun onStop() {
        view?.removeCallbacks(poll)
        engine.conversation?.removeListener(listener)
        super.onStop()
    }

    /** Sends what the consumer typed; an empty box sends nothing. */
    fun sendTyped() {
        // The box is null in read-only mode, because no input row is built.
        val box = input ?: return
        val text = box.text.toString().trim()
        if (text.isEmpty()) return
        box.setText("")
        engine.conversation?.send(text)
    }

    private fun show(messages: List<ChatMessage>) {
        // Updates that arrive without a view are ignored, since messageColumn belongs to the last
        // view that was built.
        if (view == null) return
        messageColumn.removeAllViews()
        // The welcome text is added again on every redraw because removeAllViews cleared it.
        requireArguments().getString(WELCOME)?.let { addBubble(it, false) }
        messages.forEach { addBubble(it.text, it.fromConsumer) }
        // Posted so that the scroll runs after the new bubbles are laid out.
        scroll.post { scroll.fullScroll(View.FOCUS_DOWN) }
    }

    private fun addBubble(text: String, fromConsumer: Boolean) {
        messageColumn.addView(
            TextView(requireContext()).apply {
                this.text = text
                // The padding values are in pixels, not dp.
                setPadding(24, 12, 24, 12)
            },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // The consumer's messages align to the end side (the right in left-to-right
                // layouts); all others align to the start.
                gravity = if (fromConsumer) Gravity.END else Gravity.START
            },
        )
    }

    companion object {
        private const val POLL_MS = 3000L
        private const val AUTH_TYPE = "conversation_auth_type"
        private const val AUTH_KEY = "conversation_auth_key"
        private const val WELCOME = "conversation_welcome"
        private const val READ_ONLY = "conversation_read_only"
        const val INPUT_DESCRIPTION = "conversation_input"
        const val SEND_DESCRIPTION = "conversation_send"

        /**
         * Everything is stored as plain bundle entries so that a recreated fragment can rebuild
         * itself. The auth type is saved by enum name and read back with valueOf in onStart.
         */
        fun arguments(authParams: AuthParams?, params: ConversationViewParams) = Bundle().apply {
            putString(AUTH_TYPE, (authParams?.authType ?: LPAuthenticationType.UN_AUTH).name)
            putString(AUTH_KEY, authParams?.authKey)
            putString(WELCOME, params.lpWelcomeMessage?.welcomeMessage)
            putBoolean(READ_ONLY, params.isReadOnlyMode)
        }

        fun newInstance(authParams: AuthParams?, params: ConversationViewParams) =
            ConversationFragment().apply { arguments = arguments(authParams, params) }
    }
}
