// A stand-in for the Salesforce Marketing Cloud SDK's NotificationMessage (marketing push), which no served package
// supplies: only the members the app calls. A push opens its URL either directly or inside the app.
package com.salesforce.marketingcloud.notifications

class NotificationMessage private constructor() {
    enum class Type {
        OTHER,
        CLOUD_PAGE,
        OPEN_DIRECT
    }
}
