/*
 * Dagger factory method that has the module build a VerifyIntegrityUseCase from the repository and
 * the WebView event listener. checkNotNullFromProvides throws a NullPointerException on a null
 * result, and the cast throws ClassCastException if the module returns another type.
 */
package app.integrity.di;

import app.webview2.WebViewEventListener;

import dagger.internal.Factory;

import uk.co.alviro.creditcard.play_integrity.repo.PlayIntegrityRepository;
import uk.co.alviro.creditcard.play_integrity.usecase.VerifyIntegrityUseCase;

public abstract class VerifyIntegrityUseCaseFactory implements Factory {

    public static VerifyIntegrityUseCase provideVerifyIntegrityUseCase(
            IntegrityModule instance,
            PlayIntegrityRepository integrityRepository,
            WebViewEventListener webViewEventListener
    ) {
        return (VerifyIntegrityUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideVerifyIntegrityUseCase(integrityRepository,
                webViewEventListener));
    }
}
