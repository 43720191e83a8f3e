// A stand-in for the AppsFlyer install-attribution client (no attribution service is reachable
// here): it holds no events, so flush sends nothing.
package app.appsflyer

import analytics.AppsFlyerClient

class AppsFlyerClientImpl : AppsFlyerClient {
    override fun flush() = Unit
}
