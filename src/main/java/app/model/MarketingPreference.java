/*
 * An immutable value holding four marketing opt-in flags: push, email, sms and inbox. Changes are
 * made by building a new instance through copy, or through copyWithDefaults$default, which keeps
 * chosen current flags. Equality, hash and string form all use the four flags.
 */
package app.model;

public final class MarketingPreference {
   private final boolean push;
   private final boolean email;
   private final boolean sms;
   private final boolean inbox;

   public MarketingPreference(boolean push, boolean email, boolean sms, boolean inbox) {
      this.push = push;
      this.email = email;
      this.sms = sms;
      this.inbox = inbox;
   }

   // Copies the preference; every bit set in mask keeps the current value instead of the given one.
   public static MarketingPreference copyWithDefaults$default(MarketingPreference preference, boolean push, boolean email, boolean sms, boolean inbox, int mask, Object marker) {
      // The mask bits map to flags in parameter order: 1 push, 2 email, 4 sms, 8 inbox. For
      // example, mask 5 keeps the current push and sms values and takes email and inbox from the
      // arguments.
      if ((mask & 1) != 0) {
         push = preference.push;
      }

      if ((mask & 2) != 0) {
         email = preference.email;
      }

      if ((mask & 4) != 0) {
         sms = preference.sms;
      }

      if ((mask & 8) != 0) {
         inbox = preference.inbox;
      }

      return preference.copy(push, email, sms, inbox);
   }

   public final MarketingPreference copy(boolean push, boolean email, boolean sms, boolean inbox) {
      return new MarketingPreference(push, email, sms, inbox);
   }

   public final boolean isEmail() {
      return this.email;
   }

   public final boolean isInbox() {
      return this.inbox;
   }

   public final boolean isPush() {
      return this.push;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MarketingPreference)) {
         return false;
      } else {
         MarketingPreference otherPreference = (MarketingPreference)other;
         if (this.push != otherPreference.push) {
            return false;
         } else if (this.email != otherPreference.email) {
            return false;
         } else if (this.sms != otherPreference.sms) {
            return false;
         } else {
            return this.inbox == otherPreference.inbox;
         }
      }
   }

   public final boolean isSms() {
      return this.sms;
   }

   public int hashCode() {
      // Each flag counts as 0 or 1 and is folded in with a multiplier of 31, so the flag order
      // matters. For example, all four true gives 1, then 32, then 993, then 30784.
      int result = this.push ? 1 : 0;
      result = result * 31 + (this.email ? 1 : 0);
      result = result * 31 + (this.sms ? 1 : 0);
      return result * 31 + (this.inbox ? 1 : 0);
   }

   public String toString() {
      return "MarketingPreference(push=" + this.push + ", email=" + this.email + ", sms=" + this.sms + ", inbox=" + this.inbox + ")";
   }
}
