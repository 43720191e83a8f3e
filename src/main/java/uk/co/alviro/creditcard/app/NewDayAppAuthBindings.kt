/*
 * Wires the sign-in part of the app graph. Extension functions on the graph build shared use cases
 * and helpers, and three maps tell the injection code how to fill each activity or fragment, how
 * to create the consent view models, and how to create the Hilt-keyed ones. None of these
 * accessors keeps its result in a field, so each use calls its providers again. Map entries run
 * with the graph in scope: the injection and consent blocks get it as receiver, while the Hilt
 * ones take it as the first parameter and enter it with with(graph).
 */
package uk.co.alviro.creditcard.app

import app.core2.DeviceBinder2
import app.di2.BalanceUseCaseModule
import app.di2.CardLimitUseCaseModule
import app.di2.DirectDebitStoreModule
import app.di2.PaymentUseCaseModule
import app.di2.SafetyNetHelperProvider
import app.di2.SecureStorageModule
import app.di2.TransferUseCaseModule
import app.integrity.di.IntegrityApiFactory
import app.integrity.di.IntegrityRepoFactory
import app.integrity.di.IntegrityRepositoryFactory
import app.integrity.di.IntegrityVerifierFactory
import app.integrity.di.VerifyIntegrityUseCaseFactory
import app.logout.LogoutScreenPresenter
import app.usecase.ProcessRequestUseCase
import callsign.CallSignClient
import callsign.CallSignManager
import play.integrity.IntegrityHelper
import play.integrity.SafetyNetHelper
import androidx.lifecycle.ViewModel
import uk.co.alviro.creditcard.feature_authentication.fragments.LoginPSD2ChooseNumberFragment
import uk.co.alviro.creditcard.feature_authentication.fragments.LoginPSD2EnterCodeFragment
import uk.co.alviro.creditcard.feature_authentication.fragments.LoginPSD2PasscodeFragment
import uk.co.alviro.creditcard.feature_authentication.fragments.LoginPSD2StoreCardPasswordFragment
import uk.co.alviro.creditcard.feature_authentication.fragments.LoginPSD2UsernameFragment
import uk.co.alviro.creditcard.feature_authentication.fragments.LoginPSD2WarningFragment
import uk.co.alviro.creditcard.feature_authentication.fragments.LoginPsd2PasscodeFragmentInjector
import uk.co.alviro.creditcard.feature_authentication.fragments.LoginPsd2StoreCardPasswordFragmentInjector
import uk.co.alviro.creditcard.feature_authentication.fragments.LoginPsd2UsernameFragmentInjector
import uk.co.alviro.creditcard.feature_authentication.logout.LogoutActivity
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2Activity
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ActivityFieldInjector
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel
import uk.co.alviro.creditcard.feature_authentication.orion.LoginPSD2EnterCodeFragmentOrion
import uk.co.alviro.creditcard.feature_authentication.orion.LoginPSD2EnterCodeFragmentOrionInjector
import uk.co.alviro.creditcard.feature_authentication.orion.LoginPSD2PasscodeFragmentOrion
import uk.co.alviro.creditcard.feature_authentication.orion.LoginPSD2PasscodeFragmentOrionInjector
import uk.co.alviro.creditcard.feature_authentication.orion.LoginPSD2UsernameFragmentOrion
import uk.co.alviro.creditcard.feature_authentication.passcode.PasscodeActivity
import uk.co.alviro.creditcard.feature_authentication.passcode.PasscodeActivityBase
import uk.co.alviro.creditcard.feature_authentication.passcode.PasscodeActivityBaseInjector
import uk.co.alviro.creditcard.feature_authentication.passcode.PasscodeActivityOrion
import uk.co.alviro.creditcard.feature_authentication.passcode.PasscodeActivityOrionInjector
import uk.co.alviro.creditcard.feature_authentication.passcode.PasscodeViewModel
import uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.ui.EnterPasscodeBoundViewModel
import uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.ui.EnterPasscodeBoundViewModelBinding
import uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.usecases.GetPasscodeDigitsUseCase
import uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.usecases.SignInBiometricUseCase as BoundSignInBiometricUseCase
import uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.usecases.SignInPasscodeUseCase as BoundSignInPasscodeUseCase
import uk.co.alviro.creditcard.feature_authentication_compose.callsign.CallSignEmailConfirmationViewModel
import uk.co.alviro.creditcard.feature_authentication_compose.callsign.CallSignEmailConfirmationViewModelBinding
import uk.co.alviro.creditcard.feature_authentication_compose.ui.BoundAuthenticationActivity
import uk.co.alviro.creditcard.feature_authentication_compose.ui.BoundAuthenticationActivityFieldInjector
import uk.co.alviro.creditcard.feature_authentication_compose.ui.UnboundAuthenticationActivity
import uk.co.alviro.creditcard.feature_authentication_compose.ui.UnboundAuthenticationActivityFieldInjector
import uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_otp.ui.EnterOtpViewModel
import uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_otp.ui.EnterOtpViewModelBinding
import uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_passcode.ui.EnterPasscodeViewModel
import uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_passcode.ui.UnboundEnterPasscodeViewModelBinding
import uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_username.ui.EnterUserNameViewModel
import uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_username.ui.EnterUserNameViewModelBinding
import uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.select_phone.ui.SelectPhoneViewModel
import uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.select_phone.ui.SelectPhoneViewModelBinding
import uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.warning.ui.WarningScreenViewModel
import uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.warning.ui.WarningScreenViewModelBinding
import uk.co.alviro.creditcard.feature_authentication_compose.usecase.ForwardAuthUseCase
import uk.co.alviro.creditcard.feature_authentication_compose.usecase.RequestOTPUseCase
import uk.co.alviro.creditcard.feature_authentication_compose.usecase.SignInPasscodeOtpUseCase as ComposeSignInPasscodeOtpUseCase
import uk.co.alviro.creditcard.feature_authentication_compose.usecase.ResendOTPUseCase
import uk.co.alviro.creditcard.feature_authentication_compose.utils.DeviceIntegrityChecker
import uk.co.alviro.creditcard.feature_authentication_compose.utils.PairsToBundle
import uk.co.alviro.creditcard.psd2_spend_auth.SpendAuthActivity
import uk.co.alviro.creditcard.psd2_spend_auth.SpendAuthFieldInjector
import uk.co.alviro.creditcard.psd2_spend_auth.SpendAuthViewModel
import uk.co.alviro.creditcard.psd2_spend_auth.fragments.DecideOnTransactionFragment
import uk.co.alviro.creditcard.psd2_spend_auth.fragments.PSD2TransactionOutcomeFragment
import uk.co.alviro.creditcard.shared_usecases.AppResetUseCase
import uk.co.alviro.creditcard.shared_usecases.BiometricLoginUseCase
import uk.co.alviro.creditcard.shared_usecases.DisableFeaturesUseCase
import uk.co.alviro.creditcard.shared_usecases.EnableFeaturesUseCase
import uk.co.alviro.creditcard.shared_usecases.EnablePushNotificationsUseCase
import uk.co.alviro.creditcard.ui.login.LoginActivity
import uk.co.alviro.creditcard.ui.login.LoginFieldInjector
import uk.co.alviro.creditcard.ui.login.LoginViewModel

// ............... Sign-in bindings .................

internal fun NewDayAppGraph.appResetUseCase(): AppResetUseCase = CardLimitUseCaseModule.provideCardLimitUseCase(useCaseModule, cardRepository())
/**
 * appResetUseCase() above comes from CardLimitUseCaseModule and this one from
 * PaymentUseCaseModule. Both are given useCaseModule and cardRepository(), and only this one also
 * reads featureToggles().
 */
internal fun NewDayAppGraph.disableFeaturesUseCase(): DisableFeaturesUseCase =
    PaymentUseCaseModule.providePaymentUseCase(useCaseModule, cardRepository(), featureToggles())
/**
 * Unlike the two above, this one takes cardRepositoryImpl() rather than cardRepository(), as
 * deviceBinder() also does.
 */
internal fun NewDayAppGraph.enableFeaturesUseCase(): EnableFeaturesUseCase =
    TransferUseCaseModule.provideTransferUseCase(useCaseModule, cardRepositoryImpl(), featureToggles())
/**
 * This is the only use case here that also takes the graph's context and fingerprintKeyManager().
 */
internal fun NewDayAppGraph.biometricLoginUseCase(): BiometricLoginUseCase =
    BalanceUseCaseModule.provideBalanceUseCase(useCaseModule, cardRepository(), context, fingerprintKeyManager())
/**
 * It is constructed directly, so each call returns a new object, and EnterOtpViewModel,
 * EnterPasscodeBoundViewModel, PasscodeViewModel and LoginPSD2ViewModel each get their own.
 */
internal fun NewDayAppGraph.enablePushNotificationsUseCase(): EnablePushNotificationsUseCase =
    EnablePushNotificationsUseCase(accountRepository(), featureFlagChecker())
/**
 * Built through SecureStorageModule from appModule rather than useCaseModule. EnterOtpViewModel
 * calls this twice, once for its sign-in use case and once directly, and each call goes through
 * provideSecureStorage again.
 */
internal fun NewDayAppGraph.deviceBinder(): DeviceBinder2 =
    SecureStorageModule.provideSecureStorage(appModule, otpRepository(), cardRepositoryImpl(), appStateContract(), context, logger())
/** The call-sign service where the app's toggle dev_is_callsign_enabled turns it on; else PermissionViewProvider (no support). */
internal fun NewDayAppGraph.callSignManager(): CallSignManager =
    if (featureToggles().getToggle("dev_is_callsign_enabled") == true) CallSignClient(context)
    else DirectDebitStoreModule.provideDirectDebitStore(appModule, permissionsProvider())
/**
 * The timestamp provider is taken straight from appModule on every call, not through a graph
 * accessor.
 */
internal fun NewDayAppGraph.safetyNetHelper(): SafetyNetHelper =
    SafetyNetHelperProvider.provideSafetyNetHelper(appModule, context, appModule.provideTimestampProvider(), appPreferences(), analytics())

/**
 * Builds the whole integrity chain on each call, all from integrityModule: first the repository,
 * then the verify use case that needs it, then the verifier that needs that.
 */
internal fun NewDayAppGraph.integrityHelper(): IntegrityHelper {
    // The last two arguments are the API and the repo, each built here by its own factory from
    // integrityModule, with the repo also getting the context.
    val integrityRepository = IntegrityRepositoryFactory.provideIntegrityRepository(
        integrityModule,
        context,
        bffRestApi(),
        apiErrorMapper(),
        analytics(),
        eventLogger(),
        logger(),
        dispatchers(),
        IntegrityApiFactory.provideIntegrityApi(integrityModule),
        IntegrityRepoFactory.provideIntegrityRepo(integrityModule, context),
    )
    val verifyIntegrityUseCase = VerifyIntegrityUseCaseFactory.provideVerifyIntegrityUseCase(integrityModule, integrityRepository, logger())
    return IntegrityVerifierFactory.provideIntegrityVerifier(integrityModule, verifyIntegrityUseCase)
}

// ............... Activities and fragments .................

internal fun NewDayAppGraph.injectPasscodeActivityBase(activity: PasscodeActivityBase) {
    // Shared by PasscodeActivity and PasscodeActivityOrion. The view model base is injected first,
    // then the same four dependencies, in the same order, that LoginPSD2Activity receives through
    // its own field injector.
    injectViewModelActivity(activity)
    PasscodeActivityBaseInjector.injectBaseFirstDependency(activity, appStateContract())
    PasscodeActivityBaseInjector.injectBaseSecondDependency(activity, fingerprintKeyManager())
    PasscodeActivityBaseInjector.injectBaseThirdDependency(activity, interestSource())
    PasscodeActivityBaseInjector.injectBaseFourthDependency(activity, remoteConfig())
}

internal fun NewDayAppGraph.injectBoundAuthenticationActivity(activity: BoundAuthenticationActivity) {
    // The bound and unbound activities both get themeColors() after the base Hilt injection, and
    // only the unbound one also gets the manager from callSignManager() below.
    injectBaseHiltActivity(activity)
    BoundAuthenticationActivityFieldInjector.injectBoundThemeDependency(activity, themeColors())
}

internal fun NewDayAppGraph.injectUnboundAuthenticationActivity(activity: UnboundAuthenticationActivity) {
    injectBaseHiltActivity(activity)
    UnboundAuthenticationActivityFieldInjector.injectUnboundThemeDependency(activity, themeColors())
    // callSignManager() reads the dev_is_callsign_enabled toggle on every call and compares it
    // with == true, so only an explicit true picks the client built from the context, and any
    // other value takes the DirectDebitStoreModule branch with permissionsProvider(). Because the
    // toggle is read per call, this activity and CallSignEmailConfirmationViewModel can hold
    // different implementations if the toggle changes in between.
    UnboundAuthenticationActivityFieldInjector.injectUnboundDependency(activity, callSignManager())
}

/**
 * Each entry pairs a type with its injection block, and mapOf keeps the last value when two
 * entries produce the same key. Activity entries start with the shared base injection and then set
 * the type's own fields.
 */
internal fun authAndroidInjectors(): Map<String, MembersInjection> = mapOf<String, MembersInjection>(
    injection<LoginActivity> {
        injectViewModelActivity(it)
        // LoginActivity is the only entry given brandSettings().
        LoginFieldInjector.injectDependency(it, brandSettings())
    },
    injection<LoginPSD2Activity> {
        injectViewModelActivity(it)
        LoginPSD2ActivityFieldInjector.injectFirstDependency(it, appStateContract())
        LoginPSD2ActivityFieldInjector.injectSecondDependency(it, fingerprintKeyManager())
        LoginPSD2ActivityFieldInjector.injectThirdDependency(it, interestSource())
        LoginPSD2ActivityFieldInjector.injectFourthDependency(it, remoteConfig())
    },
    injection<PasscodeActivity> { injectPasscodeActivityBase(it) },
    injection<PasscodeActivityOrion> {
        injectPasscodeActivityBase(it)
        // This is set after the shared passcode base injection, so the Orion variant holds
        // everything PasscodeActivity has plus the acquisition state provider.
        PasscodeActivityOrionInjector.injectOrionDependency(it, acquisitionStateProvider())
    },
    injection<LogoutActivity> { injectViewModelActivity(it) },
    injection<SpendAuthActivity> {
        injectViewModelActivity(it)
        SpendAuthFieldInjector.injectFactory(it, remoteConfig())
    },
    injection<LoginPSD2ChooseNumberFragment> { injectViewModelFragment(it) },
    injection<LoginPSD2EnterCodeFragment> { injectViewModelFragment(it) },
    injection<LoginPSD2EnterCodeFragmentOrion> {
        injectViewModelFragment(it)
        // Fragments that navigate get appNavigator() after the view model injection, while the
        // rest get only injectViewModelFragment.
        LoginPSD2EnterCodeFragmentOrionInjector.injectNavigator(it, appNavigator())
    },
    injection<LoginPSD2PasscodeFragment> {
        injectViewModelFragment(it)
        LoginPsd2PasscodeFragmentInjector.injectNavigator(it, appNavigator())
    },
    injection<LoginPSD2PasscodeFragmentOrion> {
        injectViewModelFragment(it)
        LoginPSD2PasscodeFragmentOrionInjector.injectNavigator(it, appNavigator())
    },
    injection<LoginPSD2StoreCardPasswordFragment> {
        injectViewModelFragment(it)
        LoginPsd2StoreCardPasswordFragmentInjector.injectNavigator(it, appNavigator())
    },
    injection<LoginPSD2UsernameFragment> {
        injectViewModelFragment(it)
        // Of the two username fragments only this one gets a navigator here, and
        // LoginPSD2UsernameFragmentOrion below gets only the view model injection.
        LoginPsd2UsernameFragmentInjector.injectNavigator(it, appNavigator())
    },
    injection<LoginPSD2UsernameFragmentOrion> { injectViewModelFragment(it) },
    injection<LoginPSD2WarningFragment> { injectViewModelFragment(it) },
    injection<PSD2TransactionOutcomeFragment> { injectViewModelFragment(it) },
    injection<DecideOnTransactionFragment> { injectViewModelFragment(it) },
)

// ............... View models .................

internal fun authConsentViewModels(): Map<Class<out ViewModel>, ConsentViewModelCreator> = mapOf<Class<out ViewModel>, ConsentViewModelCreator>(
    consent { LoginViewModel(authUseCaseModule.provideSubmitSecurityAnswerUseCase(otpRepository()), appState()) },
    consent {
        // The consent creators are keyed by view model class. Arguments are positional and must
        // follow the constructor's parameter order. Each authUseCaseModule provider is called here
        // with its own otpRepository() call, and integrityHelper() builds its whole chain again
        // for this instance.
        LoginPSD2ViewModel(
            appStateContract(),
            authUseCaseModule.provideSubmitSecurityAnswerUseCase(otpRepository()),
            authUseCaseModule.provideCheckAccountUseCase(otpRepository()),
            authUseCaseModule.provideSignOutUseCase(otpRepository()),
            authUseCaseModule.provideSignInPasscodeUseCase(otpRepository()),
            authUseCaseModule.provideSignInPasscodeOtpUseCase(otpRepository()),
            appResetUseCase(),
            enableFeaturesUseCase(),
            authUseCaseModule.provideSendOtpUseCase(otpRepository()),
            deviceBinder(),
            authUseCaseModule.provideResendOtpUseCase(otpRepository()),
            activityNavigator(),
            permissionsProvider(),
            analytics(),
            chatSessionController(),
            enablePushNotificationsUseCase(),
            dispatchers(),
            remoteConfig(),
            biometricLoginUseCase(),
            featureToggles(),
            integrityHelper(),
            safetyNetHelper(),
        )
    },
    consent {
        // It shares most use cases with LoginPSD2ViewModel but signs in through the module's
        // passcode and biometric providers, and it also takes disableFeaturesUseCase() and
        // accountRefreshUseCase(). It is given no integrity helpers and no OTP send or resend use
        // case.
        PasscodeViewModel(
            authUseCaseModule.provideSignOutUseCase(otpRepository()),
            authUseCaseModule.provideSignInPasscodeUseCase(otpRepository()),
            authUseCaseModule.provideSignInBiometricUseCase(otpRepository()),
            appResetUseCase(),
            disableFeaturesUseCase(),
            accountRefreshUseCase(),
            appStateContract(),
            featureToggles(),
            deviceBinder(),
            analytics(),
            authUseCaseModule.provideRefreshSessionUseCase(otpRepository()),
            authUseCaseModule.provideAnswerPasscodeChallengeStepUpUseCase(otpRepository()),
            enableFeaturesUseCase(),
            enablePushNotificationsUseCase(),
            biometricLoginUseCase(),
            dispatchers(),
            remoteConfig(),
            logger(),
        )
    },
    consent { LogoutScreenPresenter(appState(), analytics()) },
    consent { SpendAuthViewModel(ProcessRequestUseCase(accountRepository()), resourcesHelper(), analytics()) },
)

/**
 * Creators here are keyed by each binding's getKeyName() string, not by class. The second lambda
 * parameter is ignored, and with(graph) brings the graph's accessors into scope.
 */
internal fun authHiltViewModels(): Map<String, HiltViewModelCreator> = mapOf<String, HiltViewModelCreator>(
    hilt(EnterUserNameViewModelBinding.getKeyName()) { graph, _ ->
        with(graph) {
            // ForwardAuthUseCase and PairsToBundle are constructed here, so each view model gets
            // its own.
            EnterUserNameViewModel(
                analytics(), resourcesHelper(), ForwardAuthUseCase(otpRepository()), remoteConfig(), appStateContract(),
                appNavigator(), PairsToBundle(),
            )
        }
    },
    hilt(EnterOtpViewModelBinding.getKeyName()) { graph, _ ->
        with(graph) {
            // deviceBinder() and permissionsProvider() are each called twice, once inside a helper
            // and once as a direct argument, and the two calls are separate provider calls.
            // integrityHelper() builds a new integrity chain for the DeviceIntegrityChecker.
            EnterOtpViewModel(
                analytics(),
                appStateContract(),
                appNavigator(),
                ComposeSignInPasscodeOtpUseCase(otpRepository(), deviceBinder()),
                enablePushNotificationsUseCase(),
                biometricLoginUseCase(),
                ResendOTPUseCase(otpRepository()),
                enableFeaturesUseCase(),
                appResetUseCase(),
                resourcesHelper(),
                paymentSheetRepository(),
                deviceBinder(),
                DeviceIntegrityChecker(integrityHelper(), safetyNetHelper(), permissionsProvider()),
                permissionsProvider(),
                featureToggles(),
                PairsToBundle(),
                remoteConfig(),
                fingerprintKeyManager(),
            )
        }
    },
    hilt(UnboundEnterPasscodeViewModelBinding.getKeyName()) { graph, _ ->
        with(graph) {
            // The unbound passcode screen gets no sign-in use case of its own, unlike
            // EnterPasscodeBoundViewModel below.
            EnterPasscodeViewModel(analytics(), appNavigator(), appStateContract(), remoteConfig(), resourcesHelper(), PairsToBundle())
        }
    },
    hilt(EnterPasscodeBoundViewModelBinding.getKeyName()) { graph, _ ->
        with(graph) {
            // The sign-in use cases here are constructed directly from otpRepository() using the
            // classes named by the Bound aliases, whereas PasscodeViewModel gets its use cases
            // from authUseCaseModule.
            EnterPasscodeBoundViewModel(
                GetPasscodeDigitsUseCase(otpRepository()),
                BoundSignInPasscodeUseCase(otpRepository()),
                BoundSignInBiometricUseCase(otpRepository()),
                appResetUseCase(),
                disableFeaturesUseCase(),
                appStateContract(),
                featureToggles(),
                deviceBinder(),
                analytics(),
                enableFeaturesUseCase(),
                enablePushNotificationsUseCase(),
                biometricLoginUseCase(),
                remoteConfig(),
                appNavigator(),
                resourcesHelper(),
                PairsToBundle(),
                fingerprintKeyManager(),
            )
        }
    },
    hilt(SelectPhoneViewModelBinding.getKeyName()) { graph, _ ->
        with(graph) {
            // RequestOTPUseCase is built here from otpRepository(), separately from the
            // ResendOTPUseCase that the OTP screen builds.
            SelectPhoneViewModel(analytics(), appNavigator(), RequestOTPUseCase(otpRepository()), remoteConfig(), resourcesHelper())
        }
    },
    hilt(WarningScreenViewModelBinding.getKeyName()) { graph, _ ->
        with(graph) {
            // It takes the same six inputs, in the same order, as the unbound passcode view model.
            WarningScreenViewModel(analytics(), appNavigator(), appStateContract(), remoteConfig(), resourcesHelper(), PairsToBundle())
        }
    },
    hilt(CallSignEmailConfirmationViewModelBinding.getKeyName()) { graph, _ ->
        with(graph) {
            // It gets its manager from its own callSignManager() call, so the toggle is read again
            // when this view model is created.
            CallSignEmailConfirmationViewModel(analytics(), appNavigator(), callSignManager(), resourcesHelper(), remoteConfig())
        }
    },
)
