/*
 * Lists device and app warnings as singletons, each carrying an id, a message and a severity.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

/**
 * Severity is HIGH for a rooted device, integrity tampering, an emulator or an unsupported OS
 * version. It is MEDIUM for an attached debugger and LOW for app URL problems.
 */
sealed class Warning(val id: String, val message: String, val severity: Severity) {

    /**
     * Each id and message is the value returned by Application.EzEtbCCx. It is computed when the
     * object is first accessed.
     */
    object DeviceRooted : Warning(
        Application.EzEtbCCx(""),
        Application.EzEtbCCx(""),
        Severity.HIGH
    )

    object IntegrityTampered : Warning(
        Application.EzEtbCCx(""),
        Application.EzEtbCCx(""),
        Severity.HIGH
    )

    object EmulatorUsed : Warning(
        Application.EzEtbCCx(""),
        Application.EzEtbCCx(""),
        Severity.HIGH
    )

    object DebuggerAttached : Warning(
        Application.EzEtbCCx(""),
        Application.EzEtbCCx(""),
        Severity.MEDIUM
    )

    object OsVersionNotSupported : Warning(
        Application.EzEtbCCx(""),
        Application.EzEtbCCx(""),
        Severity.HIGH
    )

    object AppUrlTooLong: Warning(
        Application.EzEtbCCx(""),
        Application.EzEtbCCx(""),
        Severity.LOW
    )

    object AppUrlNotValid: Warning(
        Application.EzEtbCCx(""),
        Application.EzEtbCCx(""),
        Severity.LOW
    )

}
