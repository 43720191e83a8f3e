/*
 * Builds use-case objects from the repositories, feature configuration, Android Context and
 * fingerprint key manager passed in by the caller. Each method forwards its parameters to one
 * constructor and returns a new instance on every call. The class has no fields, so nothing is
 * cached or shared between calls unless the caller passes the same repository instance to several
 * methods. One method depends on another's product: IsDirectDebitSetupUseCase takes an
 * AccountFetchUseCase, which provideAccountFullDetailsUseCase can build. Method names do not
 * always match what they return, so the return type is the reliable guide to what each builds.
 */
package app.di2

import android.content.Context
import app.core2.FingerprintKeyManager
import cardtype.GetAccountCardTypeUseCase
import app.config.FeatureFlags
import app.config.FeatureToggles
import interstitials.GetInterstitialNotificationUseCase
import app.preferences.PreferenceLoader
import app.preferences.PreferenceUpdater
import dorvevia.CardRepositoryProxy
import dorvevia.InboxAttachmentProxy
import transactions.GetPaymentStatusUseCase
import transactions.TransactionDetailUseCase
import transactions.TransactionListUseCase
import uk.co.alviro.creditcard.bip.usecase.GetMarketingPreferencesUseCase
import uk.co.alviro.creditcard.bip.usecase.SetMarketingPreferencesUseCase
import uk.co.alviro.creditcard.core.repo.AccountRepository
import uk.co.alviro.creditcard.core.repo.CardRepository
import uk.co.alviro.creditcard.core.repo.CardRepositoryImpl
import uk.co.alviro.creditcard.core.repo.InboxRepository
import uk.co.alviro.creditcard.core.repo.MarketingRepository
import uk.co.alviro.creditcard.core.repo.OtpRepository
import uk.co.alviro.creditcard.core.repo.ProfileDetailsRepository
import uk.co.alviro.creditcard.core.repo.SettingsRepository
import uk.co.alviro.creditcard.core.repo.StatementRepository
import uk.co.alviro.creditcard.core.repo.StatementsDeliveryRepository
import uk.co.alviro.creditcard.core.repo.UiStateRepository
import uk.co.alviro.creditcard.core.repo.WidgetRepository
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository
import uk.co.alviro.creditcard.credit_coach.usecase.AppFlagSetterUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.CanShowAlveRioInterstitialUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.ClearAlveRioUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.FetchAlveRioUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.GetAlveRioDataUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.GetAlveRioPageUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.LoadAlveRioDataUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.ResetAlveRioUseCase
import uk.co.alviro.creditcard.feature_statements.usecases.GetAccountSummaryUseCase2
import uk.co.alviro.creditcard.feature_statements.usecases.GetStatementByIdUseCase
import uk.co.alviro.creditcard.shared_usecases.AccountFetchUseCase
import uk.co.alviro.creditcard.shared_usecases.AccountRefreshUseCase
import uk.co.alviro.creditcard.shared_usecases.AppResetUseCase
import uk.co.alviro.creditcard.shared_usecases.AppSessionUseCase
import uk.co.alviro.creditcard.shared_usecases.AuthCheckUseCase
import uk.co.alviro.creditcard.shared_usecases.BiometricLoginUseCase
import uk.co.alviro.creditcard.shared_usecases.DisableFeaturesUseCase
import uk.co.alviro.creditcard.shared_usecases.EnableFeaturesUseCase
import uk.co.alviro.creditcard.shared_usecases.GetWebAuthHeadersUseCase
import uk.co.alviro.creditcard.shared_usecases.GetWebFirstStepAuthHeadersUseCase
import uk.co.alviro.creditcard.shared_usecases.IsDirectDebitSetupUseCase
import uk.co.alviro.creditcard.shared_usecases.SavePdfToFileUseCase
import uk.co.alviro.creditcard.shared_usecases.SettingsRefreshUseCase
import uk.co.alviro.creditcard.shared_usecases.WelcomeFetchUseCase
import uk.co.alviro.creditcard.usecase.AccountFlagFourUseCase
import uk.co.alviro.creditcard.usecase.AccountFlagThreeUseCase
import wallet.sync.WalletRefresher

class UseCaseModule {

    /**
     * The same UiStateRepository type is also an input of CanShowAlveRioInterstitialUseCase below.
     * A caller can pass one shared instance to both so they work against the same repository
     * object.
     */
    fun provideWalletUseCase(walletRepository: UiStateRepository): WalletRefresher {
        return WalletRefresher(walletRepository)
    }

    /**
     * Unlike its neighbours, this takes an already built use case rather than a repository, so an
     * AccountFetchUseCase must exist before this can be called.
     */
    fun provideIsDirectDebitSetupUseCase(accountFullDetailsUseCase: AccountFetchUseCase): uk.co.alviro.creditcard.shared_usecases.IsDirectDebitSetupUseCase {
        return uk.co.alviro.creditcard.shared_usecases.IsDirectDebitSetupUseCase(
            accountFullDetailsUseCase
        )
    }

    /**
     * AccountFlagThreeUseCase and AccountFlagFourUseCase below each get only an AccountRepository;
     * whether they see the same data depends on the caller passing one instance to both.
     */
    fun provideAccountBalanceUseCase(repository: AccountRepository): AccountFlagThreeUseCase {
        return AccountFlagThreeUseCase(repository)
    }

    fun provideAccountSummaryUseCase(repo: AccountRepository): AccountFlagFourUseCase {
        return AccountFlagFourUseCase(repo)
    }

    /**
     * Callers get an AuthCheckUseCase built on OtpRepository. The two web auth header use cases
     * near the end of the class take the same repository type.
     */
    fun provideMarketingOptInUseCase(repository: OtpRepository): AuthCheckUseCase {
        return AuthCheckUseCase(repository)
    }

    /**
     * AlveRioRepository is the sole input for six use cases here: page, clear, data, fetch, load
     * and reset. It is also one of five inputs to the interstitial check.
     */
    fun provideAlveRioSummaryUseCase(repository: AlveRioRepository): GetAlveRioPageUseCase {
        return GetAlveRioPageUseCase(repository)
    }

    /**
     * Setting marketing preferences goes through AccountRepository, the same type
     * provideGetMarketingPreferencesUseCase uses for reading them.
     */
    fun provideSetMarketingPreferencesUseCase(repository: AccountRepository): SetMarketingPreferencesUseCase {
        return SetMarketingPreferencesUseCase(repository)
    }

    fun provideAlveRioTipsUseCase(repository: AlveRioRepository): ClearAlveRioUseCase {
        return ClearAlveRioUseCase(repository)
    }

    /**
     * PreferenceLoader and PreferenceUpdater are both built from StatementsDeliveryRepository, so
     * passing one instance lets the loader read what the updater writes through that repository.
     */
    fun providePaymentScheduleUseCase(repository: StatementsDeliveryRepository): PreferenceLoader {
        return PreferenceLoader(
            repository
        )
    }

    fun provideAlveRioProgressUseCase(repository: AlveRioRepository): GetAlveRioDataUseCase {
        return GetAlveRioDataUseCase(
            repository
        )
    }

    fun providePaymentHistoryUseCase(repository: StatementsDeliveryRepository): PreferenceUpdater {
        return PreferenceUpdater(
            repository
        )
    }

    /**
     * WelcomeFetchUseCase is built here from WidgetRepository; no other method in this class takes
     * that repository.
     */
    fun provideReportUseCase(repository: WidgetRepository): WelcomeFetchUseCase {
        return WelcomeFetchUseCase(repository)
    }

    /**
     * TransactionDetailUseCase, TransactionListUseCase and GetPaymentStatusUseCase each depend
     * only on StatementRepository.
     */
    fun provideTransactionDetailUseCase(repository: StatementRepository): TransactionDetailUseCase {
        return TransactionDetailUseCase(repository)
    }

    /**
     * CardRepositoryProxy, GetAccountSummaryUseCase2 and GetStatementByIdUseCase are all built on
     * ProfileDetailsRepository.
     */
    fun provideStatementListUseCase(repository: ProfileDetailsRepository): CardRepositoryProxy {
        return CardRepositoryProxy(repository)
    }

    fun provideStatementPdfUseCase(repository: ProfileDetailsRepository): GetAccountSummaryUseCase2 {
        return GetAccountSummaryUseCase2(repository)
    }

    fun provideStatementFilterUseCase(repository: ProfileDetailsRepository): GetStatementByIdUseCase {
        return GetStatementByIdUseCase(repository)
    }

    /**
     * CardRepository feeds this reset use case plus the disable-features, PDF saving, biometric
     * login and card type use cases.
     */
    fun provideSettingsUseCase(repository: CardRepository): AppResetUseCase {
        return AppResetUseCase(repository)
    }

    /**
     * The FeatureToggles object is forwarded unchanged together with the repository.
     * EnableFeaturesUseCase also receives FeatureToggles, but it pairs it with CardRepositoryImpl
     * rather than CardRepository.
     */
    fun provideFeatureToggleUseCase(
        repository: CardRepository,
        featureToggles: FeatureToggles
    ): DisableFeaturesUseCase {
        return DisableFeaturesUseCase(repository, featureToggles)
    }

    fun provideSavePdfToFileUseCase(repository: CardRepository): SavePdfToFileUseCase {
        return SavePdfToFileUseCase(repository)
    }

    /**
     * This is the only method that takes an Android Context. It hands the Context to the use case
     * along with the FingerprintKeyManager, so the caller chooses which Context is passed.
     */
    fun provideBiometricLoginUseCase(
        repository: CardRepository,
        context: Context,
        biometricComponent: FingerprintKeyManager
    ): BiometricLoginUseCase {
        return BiometricLoginUseCase(
            repository,
            context,
            biometricComponent
        )
    }

    /**
     * This method, provideOfferUseCase and provideCreditScoreUseCase require the
     * CardRepositoryImpl type specifically, not CardRepository, so callers must supply a value of
     * that type.
     */
    fun provideProductOfferUseCase(
        repository: CardRepositoryImpl,
        featureToggles: FeatureToggles
    ): EnableFeaturesUseCase {
        return EnableFeaturesUseCase(repository, featureToggles)
    }

    fun provideOfferUseCase(repository: CardRepositoryImpl): AppSessionUseCase {
        return AppSessionUseCase(repository)
    }

    /**
     * Five inputs are combined here and forwarded in the order received: the account, marketing,
     * UI state and AlveRio repositories plus FeatureFlags. Parameter names such as cardsRepository
     * and userPermissions differ from their types.
     */
    fun provideAlveRioInterstitialUseCase(
        accountRepository: AccountRepository,
        cardsRepository: MarketingRepository,
        walletRepository: UiStateRepository,
        alveRioRepository: AlveRioRepository,
        userPermissions: FeatureFlags
    ): CanShowAlveRioInterstitialUseCase {
        return CanShowAlveRioInterstitialUseCase(
            accountRepository,
            cardsRepository,
            walletRepository,
            alveRioRepository,
            userPermissions
        )
    }

    fun provideTransactionListUseCase(repository: StatementRepository): TransactionListUseCase {
        return TransactionListUseCase(repository)
    }

    fun provideCreditScoreUseCase(repository: CardRepositoryImpl): AppFlagSetterUseCase {
        return AppFlagSetterUseCase(repository)
    }

    fun provideNotificationUseCase(repository: CardRepository): GetAccountCardTypeUseCase {
        return GetAccountCardTypeUseCase(repository)
    }

    /**
     * AccountRefreshUseCase and AccountFetchUseCase below both wrap AccountRepository. Only the
     * latter is consumed elsewhere in this class, as the input to IsDirectDebitSetupUseCase.
     */
    fun provideAccountStatusUseCase(repository: AccountRepository): AccountRefreshUseCase {
        return AccountRefreshUseCase(repository)
    }

    fun provideAccountFullDetailsUseCase(repository: AccountRepository): AccountFetchUseCase {
        return AccountFetchUseCase(repository)
    }

    /**
     * SettingsRepository is shared by SettingsRefreshUseCase and
     * GetInterstitialNotificationUseCase further down.
     */
    fun provideCardDetailsUseCase(repo: SettingsRepository): SettingsRefreshUseCase {
        return SettingsRefreshUseCase(repo)
    }

    fun provideCreditReportUseCase(repository: AlveRioRepository): FetchAlveRioUseCase {
        return FetchAlveRioUseCase(repository)
    }

    fun provideCreditAlertUseCase(repository: AlveRioRepository): LoadAlveRioDataUseCase {
        return LoadAlveRioDataUseCase(
            repository
        )
    }

    fun provideRewardsUseCase(repo: SettingsRepository): GetInterstitialNotificationUseCase {
        return GetInterstitialNotificationUseCase(
            repo
        )
    }

    /**
     * Reading marketing preferences uses AccountRepository, matching
     * provideSetMarketingPreferencesUseCase, so one instance can back both.
     */
    fun provideGetMarketingPreferencesUseCase(repository: AccountRepository): GetMarketingPreferencesUseCase {
        return GetMarketingPreferencesUseCase(
            repository
        )
    }

    fun provideTransactionExportUseCase(repository: StatementRepository): GetPaymentStatusUseCase {
        return GetPaymentStatusUseCase(repository)
    }

    fun provideCreditFactorsUseCase(repository: AlveRioRepository): ResetAlveRioUseCase {
        return ResetAlveRioUseCase(repository)
    }

    /**
     * The first-step variant below is built from the same OtpRepository type, so a caller can back
     * both header use cases with one repository.
     */
    fun provideWebAuthHeadersUseCase(repository: OtpRepository): GetWebAuthHeadersUseCase {
        return GetWebAuthHeadersUseCase(repository)
    }

    fun provideWebFirstStepAuthHeadersUseCase(repository: OtpRepository): GetWebFirstStepAuthHeadersUseCase {
        return GetWebFirstStepAuthHeadersUseCase(repository)
    }

    /**
     * InboxAttachmentProxy is the only product here that depends on InboxRepository.
     */
    fun provideLoanDetailUseCase(repository: InboxRepository): InboxAttachmentProxy {
        return InboxAttachmentProxy(repository)
    }
}
