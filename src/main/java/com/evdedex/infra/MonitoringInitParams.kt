package com.evdedex.infra

/**
 * Engagement monitoring settings given at SDK start: the installation id the brand registered
 * for this app.
 */
class MonitoringInitParams(val appInstallationId: String?)
