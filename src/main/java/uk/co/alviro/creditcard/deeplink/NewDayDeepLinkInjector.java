/*
 * Stores the given SectionDeeplinkMapper in the activity's bipDeeplinkTargetResolver field,
 * replacing any earlier one.
 */
package uk.co.alviro.creditcard.deeplink;

public abstract class NewDayDeepLinkInjector {
    public static void injectMapper(NewDayDeepLinkActivity instance,
            SectionDeeplinkMapper mapper) {
        instance.bipDeeplinkTargetResolver = mapper;
    }
}
