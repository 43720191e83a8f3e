/*
 * Turns a SectionItem into the BipDeeplinkTarget to open. ACCOUNT_SUMMARY is the answer for a null
 * item and for any section outside the ten cases the switch handles. The mapper keeps no state, so
 * one instance can serve any number of calls.
 */
package uk.co.alviro.creditcard.deeplink;

import uk.co.alviro.creditcard.bip.BipDeeplinkTarget;
import uk.co.alviro.creditcard.model.data.SectionItem;

public final class SectionDeeplinkMapper {

  public final BipDeeplinkTarget mapToDeeplinkTarget(final SectionItem section) {
    final BipDeeplinkTarget nullableTarget;
    if (section != null) {
      // getSection() must not return null, because switching on a null enum throws
      // NullPointerException before any case is tried.
      switch (section.getSection()) {
        case BIP_ACCOUNT_SUMMARY:
          nullableTarget = BipDeeplinkTarget.ACCOUNT_SUMMARY;
          break;
        case BIP_CREDIT_LIMIT_INCREASES:
          nullableTarget = BipDeeplinkTarget.CREDIT_LIMIT_INCREASES;
          break;
        case BIP_SPENDING_CAPS:
          nullableTarget = BipDeeplinkTarget.SPENDING_CAP;
          break;
        case BIP_TIPS:
          nullableTarget = BipDeeplinkTarget.TIPS;
          break;
        case MAKE_A_PAYMENT:
          nullableTarget = BipDeeplinkTarget.PAYMENT_CALCULATOR;
          break;
        case TRUSTED_RETAILERS:
          nullableTarget = BipDeeplinkTarget.TRUSTED_RETAILERS;
          break;
        // CONTACT_US and FAQS both map to HELP_AND_SUPPORT, so the target alone cannot tell them
        // apart.
        case CONTACT_US:
          nullableTarget = BipDeeplinkTarget.HELP_AND_SUPPORT;
          break;
        case FAQS:
          nullableTarget = BipDeeplinkTarget.HELP_AND_SUPPORT;
          break;
        case CREDIT_COACH:
          nullableTarget = BipDeeplinkTarget.CREDIT_COACH;
          break;
        case ACCOUNT_SETTINGS:
          nullableTarget = BipDeeplinkTarget.ACCOUNT_SETTINGS;
          break;
        // Every other section lands here. For example, CREDIT_LIMIT_INCREASE, which DeeplinkRoutes
        // ties to the card tab, yields ACCOUNT_SUMMARY, not CREDIT_LIMIT_INCREASES.
        default:
          nullableTarget = BipDeeplinkTarget.ACCOUNT_SUMMARY;
          break;
      }
    } else {
      nullableTarget = BipDeeplinkTarget.ACCOUNT_SUMMARY;
    }
    return nullableTarget != null ? nullableTarget : BipDeeplinkTarget.ACCOUNT_SUMMARY;
  }
}
