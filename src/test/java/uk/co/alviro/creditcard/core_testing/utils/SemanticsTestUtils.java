/*
 * Test helper that gathers TextLayoutResult entries from a Compose SemanticsNode. It invokes the
 * node's GetTextLayoutResult accessibility action with a fresh list, and getSemanticsList just
 * delegates to the private collector.
 */
package uk.co.alviro.creditcard.core_testing.utils;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.text.TextLayoutResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class SemanticsTestUtils {
   public static final List<TextLayoutResult> getSemanticsList(SemanticsNode node) {
      return collectSemanticsList(node);
   }

   // Runs the node's action, if present, to fill a list; returns null when nothing was added
   private static final List<TextLayoutResult> collectSemanticsList(SemanticsNode node) {
      List<TextLayoutResult> currentList = new ArrayList<>();
      // getOrNull gives null when the node's config has no such action, and the list then stays
      // empty.
      AccessibilityAction action = (AccessibilityAction)SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getGetTextLayoutResult());
      if (action != null) {
         Function1 function = (Function1)action.getAction();
         if (function != null) {
            // The action appends layout results into the list passed to it.
            Boolean handled = (Boolean)function.invoke(currentList);
         }
      }

      // Callers must therefore check for null instead of testing for an empty list.
      return currentList.isEmpty() ? null : currentList;
   }
}
