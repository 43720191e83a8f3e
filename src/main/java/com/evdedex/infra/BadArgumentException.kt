package com.evdedex.infra

/**
 * An argument the SDK refuses, such as a campaign without ids.
 */
class BadArgumentException(message: String) : Exception(message)
