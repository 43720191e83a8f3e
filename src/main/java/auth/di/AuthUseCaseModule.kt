/*
 * Supplies Dagger with the authentication use cases, building every one of the ten from the same
 * OtpRepository dependency, which the component must be able to provide or the graph fails to
 * compile. None of the provider methods carries a scope annotation, so each injection request
 * constructs a fresh use-case instance. The repository's lifetime depends only on how its own
 * binding is scoped.
 */
package auth.di

import dagger.Module
import dagger.Provides
import uk.co.alviro.creditcard.core.repo.OtpRepository
import uk.co.alviro.creditcard.feature_authentication.usecase.AnswerPasscodeChallengeStepUpUseCase
import uk.co.alviro.creditcard.feature_authentication.usecase.CheckAccountUseCase
import uk.co.alviro.creditcard.feature_authentication.usecase.RefreshSessionUseCase
import uk.co.alviro.creditcard.feature_authentication.usecase.ResendOtpUseCase
import uk.co.alviro.creditcard.feature_authentication.usecase.SendOtpUseCase
import uk.co.alviro.creditcard.feature_authentication.usecase.SignInBiometricUseCase
import uk.co.alviro.creditcard.feature_authentication.usecase.SignInPasscodeOtpUseCase
import uk.co.alviro.creditcard.feature_authentication.usecase.SignInPasscodeUseCase
import uk.co.alviro.creditcard.feature_authentication.usecase.SignOutUseCase
import uk.co.alviro.creditcard.feature_authentication.usecase.SubmitSecurityAnswerUseCase

/**
 * As a concrete class with instance methods, Dagger creates one module instance through the
 * no-argument constructor unless the component is given one.
 */
@Module
class AuthUseCaseModule {

    /**
     * Construction here is explicit, so changing a use case's constructor means updating its
     * provider in this module as well.
     */
    @Provides
    fun provideSignOutUseCase(repository: OtpRepository): SignOutUseCase = SignOutUseCase(repository)

    @Provides
    fun provideCheckAccountUseCase(repository: OtpRepository): CheckAccountUseCase = CheckAccountUseCase(repository)

    @Provides
    fun provideSubmitSecurityAnswerUseCase(repository: OtpRepository): SubmitSecurityAnswerUseCase = SubmitSecurityAnswerUseCase(repository)

    @Provides
    fun provideSignInBiometricUseCase(repository: OtpRepository): SignInBiometricUseCase = SignInBiometricUseCase(repository)

    @Provides
    fun provideSignInPasscodeOtpUseCase(repository: OtpRepository): SignInPasscodeOtpUseCase = SignInPasscodeOtpUseCase(repository)

    @Provides
    fun provideSignInPasscodeUseCase(repository: OtpRepository): SignInPasscodeUseCase = SignInPasscodeUseCase(repository)

    @Provides
    fun provideAnswerPasscodeChallengeStepUpUseCase(repository: OtpRepository): AnswerPasscodeChallengeStepUpUseCase = AnswerPasscodeChallengeStepUpUseCase(repository)

    @Provides
    fun provideRefreshSessionUseCase(repository: OtpRepository): RefreshSessionUseCase = RefreshSessionUseCase(repository)

    @Provides
    fun provideResendOtpUseCase(repository: OtpRepository): ResendOtpUseCase = ResendOtpUseCase(repository)

    /**
     * Sending and resending an OTP are separate bindings, each with its own provider.
     */
    @Provides
    fun provideSendOtpUseCase(repository: OtpRepository): SendOtpUseCase = SendOtpUseCase(repository)
}
