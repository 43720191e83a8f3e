/*
 * Shows a full-screen dialog whose title and body layout come from its arguments bundle.
 * newInstance writes them and onCreate reads them back into fields. onCreateView then inflates a
 * shared frame, adds the body layout to its content container and makes the close icon dismiss the
 * dialog.
 */
package infoscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import uk.co.alviro.creditcard.R
import app.res.IdResources
import app.res.LayoutResources
class InfoFragment : DialogFragment() {

    private var title: String? = null
    private var imageTitle: Int = 0
    private var layout: Int = 0
   

    companion object Factory {
        /**
        @param title the title shown in the dialog
        @param layout the layout inflated into the dialog's content
        @return an InfoFragment
         */
        fun newInstance(title : String, layout: Int): InfoFragment {
            val f = InfoFragment()
            val args = Bundle()

            args.putString("title", title)
            args.putInt("layout", layout)
            // Passing the values through arguments instead of fields lets Android restore them
            // when it recreates the fragment.
            f.arguments = args

            return f
        }
    }

    private fun onCloseClick(view : View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = arguments?.getString("title")
        // getInt gives 0 for a missing key. A 0 here leaves the title without an end drawable.
        imageTitle = arguments?.getInt("imageTitle") ?: 0
        layout = arguments?.getInt("layout") ?: 0
        setStyle(2, R.style.FullScreenStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(LayoutResources.infoFragment, container, false)

        // This relies on onCreate having already set layout. The inflated body is added after any
        // existing children of the container.
        view.findViewById<ViewGroup>(IdResources.contentContainer)!!.addView(View.inflate(context, layout, null))

        val infoIcon = view.findViewById<View>(IdResources.closeIcon) as ImageView;
        (view.findViewById<View>(IdResources.titleText) as TextView).apply {
            this.text = title.toString()
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, imageTitle, 0);
        }

        infoIcon.setOnClickListener { v ->  onCloseClick(v)}

        return view
    }
}
