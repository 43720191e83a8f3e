/*
 * Builds chains of request tasks in which each task is constructed with the task that follows it
 * as its last argument, so every chain is put together from its tail back to its head. Each chain
 * is headed by a CsdsTask for the brand's domain, and all tasks share the factory's brand, context
 * and ParamsCache. The authenticated chain links CsdsTask, AccdnConnectorsTask, IdpTask and
 * GetEngagementTask. The list chain links CsdsTask and SendSdeTask, and the anonymous chain links
 * CsdsTask and GetEngagementTask.
 */
package app.request2

import android.content.Context
import app.tasks.AccdnConnectorsTask
import app.tasks.CsdsTask
import app.tasks.GetEngagementTask
import app.tasks.IdpTask
import app.tasks.SendSdeTask
import app.callbacks.EngagementCallback
import app.callbacks.ListCallback
import app.csds.CsdsDomains
import auth.AuthParams
import app.config.Configuration2
import cache.ParamsCache

class RequestChainFactory(
    private val brandId: String,
    private val context: Context,
    private val paramsCache: ParamsCache
) {

    fun createAuthRequest(
        lpAuthenticationParams: AuthParams,
        deviceParams: List<DeviceParams<*>>?,
        queryParams: Configuration2?,
        callback: EngagementCallback
    ): Task2 {
        val engagementTask = GetEngagementTask(context, deviceParams, queryParams, callback)
        val idpTask = IdpTask(brandId, context, lpAuthenticationParams, paramsCache, callback, engagementTask)
        val accdnTask = AccdnConnectorsTask(brandId, lpAuthenticationParams, paramsCache, callback, idpTask)
        // The domain is looked up again on every call rather than cached in the factory.
        val domain = CsdsDomains.getCsdsDomain(context, brandId)
        return CsdsTask(brandId, domain, paramsCache, null, callback, accdnTask)
    }

    fun createListRequest(
        queryParams: Configuration2?,
        accessories: List<DeviceParams<*>>?,
        callback: ListCallback
    ): Task2 {
        // The parameters arrive as queryParams then accessories, but SendSdeTask takes accessories
        // first, so the order is swapped here.
        val sendSdeTask = SendSdeTask(context, accessories, queryParams, callback)
        val domain = CsdsDomains.getCsdsDomain(context, brandId)
        return CsdsTask(brandId, domain, paramsCache, null, callback, sendSdeTask)
    }

    fun createAnonymousRequest(
        deviceParams: List<DeviceParams<*>>?,
        queryParams: Configuration2?,
        callback: EngagementCallback
    ): Task2 {
        val engagementTask = GetEngagementTask(context, deviceParams, queryParams, callback)
        val domain = CsdsDomains.getCsdsDomain(context, brandId)
        return CsdsTask(brandId, domain, paramsCache, null, callback, engagementTask)
    }
}
