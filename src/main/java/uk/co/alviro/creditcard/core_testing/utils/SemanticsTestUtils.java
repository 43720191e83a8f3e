package uk.co.alviro.creditcard.core_testing.utils;

import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.i;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class SemanticsTestUtils {
   public static final List getSemanticsList(SemanticsNode node) {
      return collectSemanticsList(node);
   }

   // Runs the node's action, if present, to fill a list; returns null when nothing was added
   private static final List collectSemanticsList(SemanticsNode node) {
      List currentList = new ArrayList();
      // If the node has no such action, the list stays empty and null is returned.
      androidx.compose.ui.semantics.a_2 action = (androidx.compose.ui.semantics.a_2)SemanticsConfigurationKt.a(node.m(), i.a.g());
      if (action != null) {
         Function1 function = (Function1)action.a();
         if (function != null) {
            // The action's Boolean result is ignored. Only what it added to the list matters.
            Boolean handled = (Boolean)function.invoke(currentList);
         }
      }

      return currentList.isEmpty() ? null : currentList;
   }
}
