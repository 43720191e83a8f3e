/*
 * Serves the build and brand values that BuildConfigInfoProvider asks for. Fixed strings supply
 * the version, brand, flavour and tenant, and most other values are built from them. The app name
 * and id come from the Context, and the environment values come from DefaultConfigs. The personal
 * loans base URL joins webBaseURL and the flavour with no separator, so webBaseURL must end in a
 * slash.
 */
package uk.co.alviro.creditcard.utils

import android.content.Context
import app.config.DefaultConfigs
import app.ui.views.BuildConfigInfoProvider
import uk.co.alviro.creditcard.core.model.data.Env

/**
 * The build's settings for this brand: the names and version the app is built with, the chat and
 * Google Pay ids, and the environment from [DefaultConfigs]. Monitoring is off in this build.
 */
class AppInfoProvider(private val context: Context) : BuildConfigInfoProvider {

    /**
     * A getter, so DefaultConfigs.envDetails() is asked again on every read and never stored here.
     */
    private val environment get() = DefaultConfigs.envDetails()

    /**
     * True only when the current environment is PROD.
     */
    override val isProduction: Boolean get() = env == Env.PROD

    override val env: Env get() = environment.env

    override val appVersion: String = "2023.50.1"

    /** The build number sent to the backends next to [appVersion]. */
    val versionCode: Int = 2011052126

    /** The card issuer's tenant id, as the BFF expects it. */
    val tenant: String = "exampleissuer"

    /**
     * The label from the manifest, which can be a string resource that follows the device
     * language.
     */
    override fun appName(): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    override fun applicationId(): String = context.packageName

    override fun getBrandName(): String = "ExampleBrand"

    override fun getBuildFlavor(): String = "examplebrand"

    /** Where the personal loans web journey starts. */
    override fun getBaseUrl(): String = environment.webBaseURL + getBuildFlavor() + "/personal-loans"

    override fun getDefaultCardName(): String = "${getBrandName()} Credit Card"

    override fun startDestination(): String = "home"

    override fun getAppId(): String = environment.chatAppId

    override fun getEvdeDexAccountId(): String = environment.chatBrandId

    /**
     * The chat auth client id is the tenant string itself.
     */
    override fun getChatAuthClientId(): String = tenant

    /**
     * Uses the package name as the URI scheme, so the scheme changes with the application id.
     */
    override fun getChatAuthRedirectUri(): String = "${applicationId()}://chat/auth"

    override fun engagementEntryPoint(): String = "app://${applicationId()}"

    override fun sectionName(): String = getBuildFlavor()

    override fun getGooglePayMerchantName(): String = getBrandName()

    override fun isMonitoringEnabled(): Boolean = false

    override fun isMonitoringSuppressed(): Boolean = true
}
