/*
 * Shows a screen that loads an HTML page bundled in the app's assets into a web view, with a
 * toolbar navigation handler, a click handler on a font toggle and a banner ad. inflateBinding
 * checks the layout and hands its root, toolbar, text view and web view to DreamAboutBinding, and
 * onViewCreated then reaches those views through the base class's binding.
 */
package app.fragments

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.solvidor.thousand.R
import base.BaseFragment
import binding.BaseBinding
import databinding.DreamAboutBinding
import views.ViewLookup

class DreamAboutFragment : BaseFragment() {
    var adView: AdView? = null

    /**
     * binding!! throws NullPointerException if no binding exists, and each cast throws
     * ClassCastException if it is not a DreamAboutBinding.
     */
    override fun onViewCreated(view: View) {
        (binding!! as DreamAboutBinding).toolbar.setNavigationOnClickListener(DrawerSwitchListener(0))

        (binding!! as DreamAboutBinding).webView.loadUrl("file:///android_asset/dream_about.html")
        (binding!! as DreamAboutBinding).fontToggle.setOnClickListener(DayNumberSearchListener(this, 0))

        adView = AdView(context, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50)
        val adContainer = view.findViewById<View>(R.id.banner_container) as LinearLayout
        adContainer.addView(adView)
        adView!!.loadAd()
    }

    override fun inflateBinding(viewInflater: LayoutInflater): BaseBinding {
        val view = viewInflater.inflate(R.layout.fragment_about_dream, null, false)
        // Looks up a child view of the layout, failing with the missing view's resource name.
        fun requireView(id: Int): View = ViewLookup.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // banner_container is only checked here, not passed on; onViewCreated looks it up again by
        // ID.
        requireView(R.id.banner_container) as LinearLayout
        val toolbar = requireView(R.id.toolbar) as Toolbar
        val txtUZ = requireView(R.id.txtUZ) as TextView
        val webview = requireView(R.id.webview) as WebView
        // The root must be a CoordinatorLayout or this cast throws ClassCastException.
        return DreamAboutBinding(view as CoordinatorLayout, toolbar, txtUZ, webview)
    }

    /**
     * Same release order as in DayNumberFragment: the ad first, then the base teardown.
     */
    override fun onDestroyView() {
        adView?.destroy()
        super.onDestroyView()
    }
}
