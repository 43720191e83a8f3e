/*
 * Wraps one int request code as an immutable value whose equality, hash and text depend only on
 * that int. The static *_impl methods do the same work on a raw int, so code can keep it unboxed
 * and call box_impl only when it needs an object.
 */
package uk.co.alviro.creditcard.core.utils;

public final class RequestCode {
   private final int value;

   public static final RequestCode box_impl(int value) {
      return new RequestCode(value);
   }

   public static int constructor_impl(int value) {
      return value;
   }

   /**
    * Only another RequestCode can be equal, so an Integer 5 never equals RequestCode 5.
    */
   public static boolean equals_impl(int value, Object other) {
      return !(other instanceof RequestCode) ? false : value == ((RequestCode)other).unbox_impl();
   }

   public static int hashCode_impl(int value) {
      return Integer.hashCode(value);
   }

   private RequestCode(int value) {
      this.value = value;
   }

   public boolean equals(Object other) {
      return equals_impl(this.value, other);
   }

   public int hashCode() {
      return hashCode_impl(this.value);
   }

   public final int unbox_impl() {
      return this.value;
   }

   /**
    * For 7 this gives "RequestCode(value=7)".
    */
   public static String toString_impl(int value) {
      return "RequestCode(value=" + value + ')';
   }

   public String toString() {
      return toString_impl(this.value);
   }
}
