package uk.co.alviro.creditcard.ui.main.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.ToolbarBinding
import app.resources2.LayoutIds
import app.resources2.MiscIds
import app.resources2.ResourceIds
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity

class MoreActivity : ViewModelActivity(), GeneratedComponentManager<Any> {

    /** The Hilt activity component that the help-chat sheet (a Hilt fragment) shown over this screen is built from. */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    private val chatEngagementAttribute by lazy { intent.getStringExtra(EXTRA_CHAT_ENGAGEMENT_ATTRIBUTE) }
    private val isSpawnFromNotification by lazy { intent.getBooleanExtra(EXTRA_IS_SPAWN_FROM_NOTIFICATION, false) }
    private lateinit var fragment: MoreFragment

    private var binding: ToolbarBinding? = null
    private val instanceBinding
        get() = binding!!

    override fun onBackPressed() {
        if (!fragment.popChildBackStack()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarBinding.inflate(layoutInflater)
        setContentView(instanceBinding.root)

        setSupportActionBar(instanceBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(MiscIds.navigationIcon)
        supportActionBar?.title = ""
        instanceBinding.titleText.text = getString(ResourceIds.moreTitle)

        val restored = savedInstanceState?.let {
            supportFragmentManager.findFragmentById(LayoutIds.fragmentContainer) as? MoreFragment
        }
        if (restored != null) {
            fragment = restored
            return
        }

        fragment = MoreFragment.newInstance(
            null,
            chatEngagementAttribute,
            isSpawnFromNotification
        )

        supportFragmentManager
            .beginTransaction()
            .add(LayoutIds.fragmentContainer, fragment)
            .commit()
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        const val EXTRA_CHAT_ENGAGEMENT_ATTRIBUTE = "extra_chat_engagement_attribute"
        const val EXTRA_IS_SPAWN_FROM_NOTIFICATION = "extra_is_spawn_from_notification"

        fun start(
            context: Context,
            chatEngagementAttribute: String? = null,
            isSpawnFromNotification: Boolean = false
        ) {
            val intent = Intent(context, MoreActivity::class.java).apply {
                putExtra(EXTRA_CHAT_ENGAGEMENT_ATTRIBUTE, chatEngagementAttribute)
                putExtra(EXTRA_IS_SPAWN_FROM_NOTIFICATION, isSpawnFromNotification)
            }
            context.startActivity(intent)
        }
    }
}
