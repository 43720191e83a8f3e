/*
 * Builds an SdkConfig through the builder's setter chain, taking the customer's full name and
 * email from the account summary and the app name from the build config provider.
 */
package app.evdedex.bridge

import app.model.AccountDetailsSummary
import app.ui.views.BuildConfigInfoProvider
import profile.SdkConfig

class SdkConfigFactory {

    fun createSdkConfig(
        buildConfigInfoProvider: BuildConfigInfoProvider,
        accountDetails: AccountDetailsSummary
    ): SdkConfig = SdkConfig.SdkConfigBuilder()
        .setFullName(accountDetails.getCustomerFullName())
        .setAppName(buildConfigInfoProvider.appName())
        .setEmail(accountDetails.getCustomerEmail())
        .build();
}
