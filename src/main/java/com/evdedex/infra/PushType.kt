/*
 * Given to registerPusher tracking, along with whether a token exists.
 */
package com.evdedex.infra

/**
 * The push service a device registered with.
 */
enum class PushType {
    FCM,
    HUAWEI,
}
