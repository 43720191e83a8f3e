/*
 * Top-level extension helpers for views and the soft keyboard, dialogs and snackbars, preferences,
 * money, text and date formatting. They hold no state of their own; each call reads from or posts
 * to platform services such as the input method manager, SharedPreferences or the main-thread
 * Handler. Several helpers are layered: showConfirmationDialog resolves strings and hands off to
 * showDialog, showNegativeConfirmationDialog builds through createColoredDialog,
 * showSnackBarResource resolves text for showSnackBar, and isKeyboardShown combines getContentView
 * with dpToPx. The text helpers chain the same way, with formatCardNumber built on
 * addSpaceAfterEvery and capitalize on capitalizeWithLocale.
 */
package uk.co.alviro.creditcard.core.utils

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.util.TypedValue
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.datetime.Instant as DateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import kotlin.math.roundToInt
import uk.co.alviro.creditcard.R
import uk.co.alviro.creditcard.core.NewDayException
import uk.co.alviro.creditcard.core.base.Money
import java.math.BigDecimal
import java.text.NumberFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The !! turns a missing content view into a NullPointerException rather than a null result.
 */
fun Activity.getContentView(): View = findViewById<View>(android.R.id.content)!!

/**
 * Looks up the message TextView inside the Snackbar layout by Material's id; if it is absent the
 * result is null and showSnackBar skips tinting the text.
 */
private fun Snackbar.getSnackbarTextView(): TextView? =
    view.findViewById<TextView>(MaterialR.id.snackbar_text)

/**
 * getString is declared nullable, so orEmpty maps a null result to an empty string rather than to
 * defaultValue.
 */
fun SharedPreferences.getStringOrDefault(key: String, defaultValue: String): String =
    getString(key, defaultValue).orEmpty()

/**
 * Integer division truncates, so 1999 ms since the epoch gives 1 second.
 */
fun currentTimeSeconds() = System.currentTimeMillis() / 1000

/**
 * The view is checked first because viewLifecycleOwner throws when the fragment has no view; with
 * a view, any state from CREATED onward counts.
 */
fun Fragment.isViewCreated(): Boolean =
    view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)

fun View.hideKeyboard() {
    val inputMethodManager = this.context.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    // A SecurityException from the input method service is swallowed, so the keyboard just stays
    // as it was.
    try {
        inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
    } catch (_: SecurityException) {
    }
}

infix fun Money?.valueOrSubstitute(substitute: Money): Money {
    // Null and any amount below MoneyUtils.getDefaultAmount() give the substitute; an amount equal
    // to or above it keeps the receiver.
    return if (this == null || this.compareAmount(MoneyUtils.getDefaultAmount()) < 0) substitute else this
}

fun String.isNumeric(): Boolean = toDoubleOrNull() != null
fun Activity.isKeyboardHidden(): Boolean = !isKeyboardShown()

/**
 * Treats a gap between the content view height and the visible window frame as the keyboard; at
 * density 2.0 the margin is 100 px, so content 2000 px with a visible frame of 1400 px gives 600 >
 * 100, shown.
 */
fun Activity.isKeyboardShown(): Boolean {
    val visibleBounds = Rect()
    getContentView().getWindowVisibleDisplayFrame(visibleBounds)
    val heightDiff = getContentView().height - visibleBounds.height()
    val marginOfError = dpToPx(50f).roundToInt()
    return heightDiff > marginOfError
}

fun Context.isAccessibilityEnabled(): Boolean {
    val am = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    val isAccessibilityEnabled = am.isEnabled
    val isExploreByTouchEnabled = am.getEnabledAccessibilityServiceList(
        AccessibilityServiceInfo.FEEDBACK_SPOKEN,
    ).isNotEmpty()

    // Both must hold: accessibility on and at least one enabled service giving spoken feedback; a
    // non-spoken service alone yields false.
    return isAccessibilityEnabled && isExploreByTouchEnabled
}

fun BigDecimal.isZero(): Boolean {
    // compareTo ignores scale, so 0.00 counts as zero, unlike equals.
    return compareTo(BigDecimal.ZERO) == 0
}

fun NewDayException.recordException() {
    FirebaseCrashlytics.getInstance().recordException(this)
}

fun TextView.setOnDoneActionListener(funExecute: (view: TextView) -> Unit) {
    setOnEditorActionListener { view, actionId, _ -> handleEditorAction(funExecute, view, actionId) }
}

private fun handleEditorAction(funExecute: (view: TextView) -> Unit,
                               view: TextView,
                               actionId: Int): Boolean {
    // Only the Done action is consumed by returning true; any other action returns false so the
    // default handling still runs.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
        funExecute(view)
        return true
    }
    return false
}

@Suppress("DEPRECATION")
fun String.fromHtml2(): Spanned =
    Html.fromHtml(
        this, Html.FROM_HTML_MODE_LEGACY
    )

/**
 * Only the plain space character is removed; tabs and other whitespace remain.
 */
fun String.removeSpaces() = replace(" ", "")

fun Context.dpToPx(dp: Float): Float {
    // Scales by the display density, e.g. 50 dp at density 2.75 gives 137.5 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
    )
}

fun SharedPreferences.putPreference(key: String, value: Any?) = edit().let {
    // Types not listed, and null, leave the editor untouched, so apply commits nothing and the
    // stored key is neither changed nor removed.
    when (value) {
        is Boolean -> it.putBoolean(key, value)
        is String -> it.putString(key, value)
        is Int -> it.putInt(key, value)
        is Long -> it.putLong(key, value)
        is Float -> it.putFloat(key, value)
        else -> it
    }
}.apply()

/**
 * Each button is added only when its text is non-null; the positive handler dismisses before its
 * callback, the negative one runs its callback first.
 */
private fun createColoredDialog(
    context: Context,
    title: String?,
    message: String?,
    positiveText: String?,
    positiveColor: Int?,
    negativeText: String?,
    negativeColor: Int?,
    positiveButton: () -> Unit,
    negativeButton: () -> Unit,
    isCancelable: Boolean,
): AlertDialog {
    val builder = AlertDialog
        .Builder(context)
        .setCancelable(isCancelable)
        .setTitle(title)
        .setMessage(message)

    positiveText?.let {
        builder.setPositiveButton(it) { di, _ ->
            di.dismiss()
            positiveButton()
        }
    }
    negativeText?.let {
        builder.setNegativeButton(it) { di, _ ->
            negativeButton()
            di.dismiss()
        }
    }

    val dialog = builder.create()

    // Colours are set in the show listener because the dialog's buttons are only available once it
    // is shown.
    dialog.setOnShowListener {
        positiveColor?.let { color ->
            dialog.getButton(-1).setTextColor(color)
        }
        negativeColor?.let { color ->
            dialog.getButton(-2).setTextColor(color)
        }
    }

    dialog.show()

    return dialog
}

fun Context.showConfirmationDialog(
    @StringRes titleResId: Int?,
    @StringRes messageResId: Int?,
    @StringRes positiveTextResId: Int?,
    @StringRes negativeTextResId: Int?,
    positiveButton: () -> Unit = {},
    negativeButton: () -> Unit = {},
    isCancelable: Boolean = true,
): AlertDialog {
    // Title and message are resolved to strings here, while the button resource ids pass through
    // unchanged because showDialog takes ids for them.
    return showDialog(title = titleResId?.let { getString(it) },
                      message = messageResId?.let { getString(it) },
                      positiveTextResId = positiveTextResId,
                      negativeTextResId = negativeTextResId,
                      positiveButton = positiveButton,
                      negativeButton = negativeButton,
                      isCancelable = isCancelable)
}

fun Context.showDialog(
    title: String?,
    message: String?,
    @StringRes positiveTextResId: Int?,
    @StringRes negativeTextResId: Int?,
    positiveButton: () -> Unit = {},
    negativeButton: () -> Unit = {},
    isCancelable: Boolean = true,
): AlertDialog {
    val builder = AlertDialog
        .Builder(this)
        .setCancelable(isCancelable)
        .setTitle(title)
        .setMessage(message)

    positiveTextResId?.let {
        // The explicit dismiss runs only when the context is an Activity that is not finishing;
        // the callback runs in every case.
        builder.setPositiveButton(it) { di, _ ->
            if (this@showDialog is Activity && !this@showDialog.isFinishing) {
                di.dismiss()
            }
            positiveButton()
        }
    }
    negativeTextResId?.let {
        builder.setNegativeButton(it) { di, _ ->
            if (this@showDialog is Activity && !this@showDialog.isFinishing) {
                di.dismiss()
            }
            negativeButton()
        }
    }
    // The dialog is shown at once and returned so callers can dismiss it later.
    return builder.create().apply { show() }
}

fun View.showKeyboard() {
    // Runs 500 ms later on the main thread; toggleSoftInput flips the current state, so a keyboard
    // already shown by then can be hidden instead.
    Handler(Looper.getMainLooper()).postDelayed(
        {
            val inputMethodManager = this.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            try {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            } catch (_: SecurityException) {
            }
        }, 500
    )
}

fun Context.showNegativeConfirmationDialog(
    @StringRes titleResId: Int?,
    @StringRes messageResId: Int?,
    @StringRes positiveTextResId: Int?,
    @StringRes negativeTextResId: Int?,
    positiveButton: () -> Unit = {},
    negativeButton: () -> Unit = {},
    isCancelable: Boolean = true,
): AlertDialog {
    // The positive button is tinted red and the negative button takes the colour resource, with
    // the dismiss order set by createColoredDialog.
    return createColoredDialog(
        context = this,
        title = titleResId?.let { getString(it) },
        message = messageResId?.let { getString(it) },
        positiveText = positiveTextResId?.let { getString(it) },
        positiveColor = Color.RED,
        negativeText = negativeTextResId?.let { getString(it) },
        negativeColor = getColor(
            R.color.negativeButtonColor
        ),
        positiveButton = positiveButton,
        negativeButton = negativeButton,
        isCancelable = isCancelable,
    )
}

fun View.showSnackBarResource(
    snackBarType: SnackBarType,
    @StringRes messageId: Int,
) = showSnackBar(snackBarType = snackBarType, message = context.getString(messageId))

fun View.showSnackBar(
    snackBarType: SnackBarType,
    message: String,
) {
    // The text colour follows the type, while the action text stays white for every type.
    val color = when (snackBarType) {
        SnackBarType.ERROR -> Color.RED
        SnackBarType.WARNING -> Color.YELLOW
        SnackBarType.INFO -> Color.WHITE
    }
    // LENGTH_INDEFINITE keeps the snackbar on screen until its OK action dismisses it.
    Snackbar.make(this, message, Snackbar.LENGTH_INDEFINITE)
        .apply {
            getSnackbarTextView()?.setTextColor(color)
            setActionTextColor(Color.WHITE)
            setAction(
                android.R.string.ok,
            ) { dismiss() }
        }
        .show()
}

// Strips a leading "000" prefix.
fun String.enableTripleZeroSpace(): String {
    var t = this

    // Only one prefix is removed, so "000000" becomes "000".
    if (t.startsWith("000")) {
        t = t.substring(3)
    }
    return t
}

fun String.addSpaceAfterEvery(every: Int): String {
    // Splits into chunks of every characters with the last chunk allowed short, e.g. "123456789"
    // with 4 gives "1234 5678 9"; windowed throws if every is not positive.
    return this.windowed(every, every, partialWindows = true).joinToString(
        " "
    )
}

fun String.camelCaseToCamelSpaced(): String {
    // The zero-width lookahead inserts a space before each capital, so "helloWorldABC" becomes
    // "hello World A B C"; trim drops the leading space that a capital first letter produces.
    return Regex("(?=[A-Z])").replace(
        this,
        " "
    ).trim()
}

/**
 * Copies each element in order into a boxed Array<Int> of the same size.
 */
fun IntArray.toIntegerArray(): Array<Int> {
    val tmp = Array(this.size) { 0 }
    var ii = 0

    this.forEach { value ->
        tmp[ii] = value
        ii++
    }

    return tmp
}

fun EditText.addAfterTextChangedListener(d: (view: String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) = d(
            editable.toString()
        )

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

/**
 * Uses the en-GB currency format; a negative decimals keeps the default fraction digits, so
 * 1234.56 gives "£1,234.56" by default and "£1,235" with decimals 0.
 */
fun Double.formatCurrency(decimals: Int = -1): String {
    val tmp = NumberFormat.getCurrencyInstance(
        Locale(
            "en",
            "GB",
        ),
    )

    if (decimals >= 0) {
        tmp.maximumFractionDigits = decimals
    }
    return tmp.format(this)
}

fun String.parseLeadingDouble(): Double {
    // Keeps the text before the first "%", so "12.5%" gives 12.5 and "abc" gives 0.0; split always
    // returns at least one element.
    return this.split("%").firstOrNull()?.toDoubleOrNull() ?: 0.0
}

fun String.capitalize() = capitalizeWithLocale(Locale.UK)

fun Configuration.topLocale(): Locale =
    if (!locales.isEmpty) {
        locales[0]
    } else {
        Locale.UK
    }

fun String.capitalizeWithLocale(locale: Locale): String {
    // The whole string is lowercased and only its first character title-cased, so "hELLO wORLD"
    // becomes "Hello world".
    val tmp: String = lowercase(locale)
    if (tmp.isNotEmpty()) {
        return tmp[0].titlecase(
            locale
        ) + tmp.substring(1,)
    }
    return tmp
}

fun String.formatCardNumber() = addSpaceAfterEvery(4)

fun Activity.getActivitySimpleName() = this::class.java.simpleName

fun Fragment.getFragmentSimpleName() = this::class.java.simpleName

fun postDelayed2(r: () -> Unit, delay: Long) =
    Handler(Looper.getMainLooper())
        .postDelayed({ r() }, delay)

fun ContentResolver.getAndroidId(): String = Settings.Secure.getString(
    this,
    Settings.Secure.ANDROID_ID
)

fun TextView.disableCopyPaste() {
    // Cut, copy and share are removed each time the menu is prepared; other entries such as paste
    // remain, and returning true from create still lets the mode start.
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu) = true

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu): Boolean {
            menu.removeItem(android.R.id.cut)
            menu.removeItem(android.R.id.copy)
            menu.removeItem(android.R.id.shareText)
            return true
        }

        override fun onActionItemClicked(
            mode: ActionMode?,
            item: MenuItem,
        ) = false

        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
}

fun Int.penceToPounds(): Double {
    // 1999 pence gives 19.99, held as a Double.
    return this.toDouble() / 100
}

fun BigDecimal?.formatCurrencyUk(): String {
    // A null amount formats to an empty string.
    return this?.let { NumberFormat.getCurrencyInstance(Locale.UK).format(it) }.orEmpty()
}

/**
 * The instant is converted to local time in the system zone and then formatted with the pattern,
 * e.g. "dd/MM/yyyy"; ofPattern throws for an invalid pattern.
 */
fun DateTime.formatDate(formatString: String): String {
    val formatter = DateTimeFormatter.ofPattern(formatString).withZone(ZoneId.systemDefault())
    val input = toLocalDateTime(
        TimeZone.currentSystemDefault()
    )
    val dateTime = input.toJavaLocalDateTime()
    return dateTime.format(formatter)
}
