package app.evdedex.bridge

import app.permissions.RemoteConfig
import chatcallbacks.ChatInitCallback
import com.evdedex.infra.InitEvdeDexProperties
import com.evdedex.infra.MonitoringInitParams

class InitializerFactory {

    /**
     * Brand id and install id both come from the remote chat config; the caller supplies only the
     * application id.
     */
    fun createInitializer(
        remoteConfig: RemoteConfig,
        applicationID: String,
        initCallBack: ChatInitCallback
    ) = InitEvdeDexProperties(
        remoteConfig.chatConfig().brandId(),
        applicationID,
        MonitoringInitParams(remoteConfig.chatConfig().appInstallId()),
        initCallBack
    )
}
