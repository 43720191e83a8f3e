package com.evdedex.messaging.sdk.api.exceptions

/**
 * A call the SDK refuses because it has not been initialised.
 */
class SdkNotInitializedException : Exception("SDK is not initialized")
