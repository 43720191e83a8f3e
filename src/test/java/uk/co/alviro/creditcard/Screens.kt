/*
 * Walks an activity's window from its decor view downward, depth first, and collects non-blank
 * text from TextViews and from the semantics tree of any Compose root it meets. It also draws the
 * decor view into a bitmap and writes that bitmap out as a PNG. The view walk passes control to
 * the semantics walk only at a RootForTest, and the semantics walk never goes back to views.
 */
package uk.co.alviro.creditcard

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File

/** What a user sees of a screen: the text of its views and Compose nodes, and a PNG of it. */
object Screens {
    fun text(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        collect(activity.window.decorView, out)
        return out
    }

    private fun collect(view: View, out: MutableList<String>) {
        // A view that is not visible ends the walk for its whole subtree, so children of a hidden
        // group are skipped even when their own flag is VISIBLE.
        if (view.visibility != View.VISIBLE) return
        // The unmerged tree is used so that each node's own text is read once, rather than being
        // merged into its parent.
        if (view is RootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is TextView && !view.text.isNullOrBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotBlank()) out += it.text }
        node.children.forEach { collect(it, out) }
    }

    fun screenshot(activity: Activity, file: File) {
        val decor = activity.window.decorView
        // A decor view that has not been laid out has zero size, and createBitmap rejects zero, so
        // each side is raised to at least 1.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
