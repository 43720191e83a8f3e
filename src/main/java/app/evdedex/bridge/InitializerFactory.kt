/*
 * Assembles InitProperties from the remote chat config's brand id, its install id wrapped for
 * monitoring and its domain, plus the caller's application id and init callback. The domain is
 * assigned after construction through apply.
 */
package app.evdedex.bridge

import app.permissions.RemoteConfig
import callbacks.ChatInitCallback
import com.evdedex.infra.InitProperties
import com.evdedex.infra.MonitoringInitParams

class InitializerFactory {

    fun createInitializer(
        remoteConfig: RemoteConfig,
        applicationID: String,
        initCallBack: ChatInitCallback
    ) = InitProperties(
        remoteConfig.chatConfig().brandId(),
        applicationID,
        MonitoringInitParams(remoteConfig.chatConfig().appInstallId()),
        initCallBack
    ).apply { domain = remoteConfig.chatConfig().domain() }
}
