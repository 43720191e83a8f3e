/*
 * Wires the device-integrity objects by hand. Every method returns a new instance and takes its
 * collaborators as parameters, so they must be called in dependency order. The nonce generator and
 * token manager come first. Next is the repository that combines them with the BFF client, then
 * the verify use case over that repository, and last the IntegrityVerifier wrapper. Nothing is
 * cached here, so whoever calls these methods decides whether the use case and other users share
 * one repository.
 */
package app.integrity.di

import analytics.Analytics
import android.content.Context
import app.core2.ApiErrorMapper
import app.webview2.WebViewEventListener
import com.google.android.play.core.integrity.standin.IntegrityServiceStandIn
import dispatch.Dispatchers
import events.EventLogger
import nonce.PlayIntegrityNonceGenerator
import play.integrity.IntegrityHelper
import play.integrity.IntegrityVerifier
import uk.co.alviro.bff_rest.BffRestApi
import uk.co.alviro.creditcard.play_integrity.repo.IntegrityRepositoryImpl
import uk.co.alviro.creditcard.play_integrity.repo.IntegrityTokenManagerImpl
import uk.co.alviro.creditcard.play_integrity.repo.PlayIntegrityRepository
import uk.co.alviro.creditcard.play_integrity.repo.PlayIntegrityTokenRequester
import uk.co.alviro.creditcard.play_integrity.usecase.VerifyIntegrityUseCase

/**
 * Device integrity: the nonce generator, the Play Integrity token manager, the repository that
 * sends the token to the BFF for checking, and the use case and helper the sign-in screens call.
 */
class IntegrityModule {

    /**
     * Each call makes a new generator, with no arguments or shared state.
     */
    fun provideNonceGenerator(): PlayIntegrityNonceGenerator = PlayIntegrityNonceGenerator()

    /**
     * Each call builds a new token manager over an integrity service bound to the given context.
     */
    fun provideIntegrityTokenManager(context: Context): PlayIntegrityTokenRequester =
        IntegrityTokenManagerImpl(IntegrityServiceStandIn(context))

    /**
     * The package name sent with the token is the running app's own.
     */
    fun provideIntegrityRepository(
        applicationContext: Context,
        restClient: BffRestApi,
        httpErrorMapper: ApiErrorMapper,
        analytics: Analytics,
        eventLogger: EventLogger,
        webViewEventListener: WebViewEventListener,
        dispatchers: Dispatchers,
        nonceGenerator: PlayIntegrityNonceGenerator,
        integrityTokenManager: PlayIntegrityTokenRequester,
    ): PlayIntegrityRepository = IntegrityRepositoryImpl(
        restClient,
        applicationContext.packageName,
        nonceGenerator,
        integrityTokenManager,
        httpErrorMapper,
        analytics,
        eventLogger,
        webViewEventListener,
        dispatchers,
    )

    /** Internal like the use case itself; the JVM name stays plain for the Java provider helpers. */
    @JvmName("provideVerifyIntegrityUseCase")
    internal fun provideVerifyIntegrityUseCase(
        integrityRepository: PlayIntegrityRepository,
        webViewEventListener: WebViewEventListener,
    ): VerifyIntegrityUseCase = VerifyIntegrityUseCase(integrityRepository, webViewEventListener)

    /**
     * Wraps the use case from provideVerifyIntegrityUseCase in IntegrityVerifier, which callers
     * see only as IntegrityHelper, and keeps a plain JVM name for the same reason as that method.
     */
    @JvmName("provideIntegrityUseCaseAdapter")
    internal fun provideIntegrityUseCaseAdapter(verifyIntegrityUseCase: VerifyIntegrityUseCase): IntegrityHelper =
        IntegrityVerifier(verifyIntegrityUseCase)
}
