package databinding

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import binding.BaseBinding
import com.solvidor.thousand.R
import views.ViewLookup

/** fragment_day: only the root is kept; DayNumberFragment looks its children up itself. */
class DayBinding(override val root: CoordinatorLayout) : BaseBinding

/** fragment_about_dream: the toolbar, the page's label that switches the font, and the page. */
class DreamAboutBinding(
    override val root: CoordinatorLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val fontToggle: TextView,
    @JvmField val webView: WebView
) : BaseBinding

/** alert_dialog: the number dialog with a name and a number. */
class AlertDialogBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val nameText: TextView,
    @JvmField val numberText: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AlertDialogBinding {
            val view = inflater.inflate(R.layout.alert_dialog, null, false)
            return AlertDialogBinding(
                view as ConstraintLayout,
                ViewLookup.findChildViewById(view, R.id.nameText) as TextView,
                ViewLookup.findChildViewById(view, R.id.numberText) as TextView
            )
        }
    }
}
