package uk.co.alviro.creditcard.feature_instalment_plans;

/**
 * ObsaVexHiltActivity casts generatedComponent() to this type, so the component must
 * implement it.
 */
public interface ObsaVexActivityInjector {
   /**
    * Injects dependencies into the fields in {@link ObsaVexActivity}.
    */
   void inject(ObsaVexActivity activity);
}
