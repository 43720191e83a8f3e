/*
 * Singleton that holds a Compose semantics key named "DrawableResId" for an Integer, so tests can
 * read which drawable resource id a node carries.
 */
package uk.co.alviro.creditcard.core_testing.utils;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

public final class DrawableResIdSemantics {
   public static final DrawableResIdSemantics INSTANCE;
   private static final SemanticsPropertyKey drawableResIdKey;

   private DrawableResIdSemantics() {
   }

   public final SemanticsPropertyKey getDrawableResIdKey() {
      return drawableResIdKey;
   }

   static {
      DrawableResIdSemantics instance = new DrawableResIdSemantics();
      INSTANCE = instance;
      // The merge policy keeps the parent's value, so a child's id is dropped when semantics
      // merge.
      drawableResIdKey = new SemanticsPropertyKey<Integer>("DrawableResId", (parentValue, childValue) -> parentValue);
   }
}
