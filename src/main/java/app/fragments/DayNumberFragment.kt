/*
 * Shows a screen with a toolbar, a number input, a calculate button and a banner ad, plus a
 * toolbar menu entry that opens a dialog listing eight DayNumber entries. onViewCreated fills
 * dayNumbers and prefManager, and onOptionsItemSelected later reads both, so the dialog can only
 * be built after a view has been created. inflateBinding checks that the layout holds every
 * expected child before wrapping its root in DayBinding. The banner ad created with the view is
 * destroyed with it in onDestroyView.
 */
package app.fragments

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.solvidor.thousand.R
import com.solvidor.thousand.model.DayNumber
import base.BaseFragment
import binding.BaseBinding
import databinding.DayBinding
import settings.LanguageManager
import util.Helpers
import views.ViewLookup
import java.util.ArrayList

class DayNumberFragment : BaseFragment() {

    @JvmField
    var dayNumbers = ArrayList<DayNumber>()
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dayNumberInput: EditText
    /**
     * Built from the attached context in onViewCreated; every string shown in the dialog passes
     * through its translate method.
     */
    lateinit var prefManager: LanguageManager
    /**
     * Nullable so that onDestroyView can skip destroy when no ad was created for this view.
     */
    var adView: AdView? = null

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    /**
     * setHasOptionsMenu(true) is called after the toolbar becomes the support action bar, so the
     * entries added in onCreateOptionsMenu show on this toolbar.
     */
    override fun onViewCreated(view: View) {
        // context!! throws NullPointerException if the fragment is not attached to a context at
        // this point.
        prefManager = LanguageManager(context!!)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        setHasOptionsMenu(true)
        toolbar.setNavigationOnClickListener(
            DrawerSwitchListener(1))
        // These eight entries are fixed values, rebuilt on every view creation; the dialog shows
        // only their name, age, number and word properties.
        val sunday = DayNumber("\u1010\u1014\u1004\u103a\u1039\u1002\u1014\u103d\u1031", 1, "\u1021 \u1023 \u1025", 6, "\u1002\u1020\u102f\u1014\u103a")
        val monday = DayNumber("\u1010\u1014\u1004\u103a\u1039\u101c\u102c", 2, "\u1000 \u1001 \u1002 \u1003 \u1004", 15, "\u1000\u103b\u102c\u1038")
        val tuesday = DayNumber("\u1021\u1004\u103a\u1039\u1002\u102b", 3, "\u1005 \u1006 \u1007 \u1008 \u100a", 8, "\u1001\u103c\u1004\u103a\u1039\u101e\u1031\u1037")
        val wednesday = DayNumber("\u1017\u102f\u1012\u1039\u1013\u101f\u1030\u1038", 4, "\u101c \u101d", 17, "\u1006\u1004\u103a")
        val thursday = DayNumber("\u1000\u103c\u102c\u101e\u1015\u1010\u1031\u1038", 5, "\u1015 \u1016 \u1018 \u1017 \u1019", 19, "\u1000\u103c\u103d\u1000\u103a")
        val friday = DayNumber("\u101e\u1031\u102c\u1000\u103c\u102c", 6, "\u101e \u101f", 21, "\u1015\u1030\u1038")
        val saturday = DayNumber("\u1005\u1014\u1031", 7, "\u1010 \u1011 \u1012 \u1013 \u1014", 10, "\u1014\u1002\u102b\u1038")
        val rahu = DayNumber("\u101b\u102c\u101f\u102f", 8, "\u101a \u101b", 12, "\u101f\u102d\u102f\u1004\u103a\u1038\u1006\u1004\u103a")
        // Add order sets the dialog rows: the first entry fills day1 and the eighth fills day8.
        // A new view of the same fragment starts the list again.
        dayNumbers.clear()
        dayNumbers.add(sunday)
        dayNumbers.add(monday)
        dayNumbers.add(tuesday)
        dayNumbers.add(wednesday)
        dayNumbers.add(thursday)
        dayNumbers.add(friday)
        dayNumbers.add(saturday)
        dayNumbers.add(rahu)
        // Reassigned on each view creation, so the field refers to the input of the current
        // layout.
        dayNumberInput = view.findViewById(R.id.etDayNumber)
        // The listener is handed this fragment and 1, while DreamAboutFragment hands the same
        // listener class 0.
        view.findViewById<Button>(R.id.btnCal).setOnClickListener(DayNumberSearchListener(this, 1))

        // Load banner ad.
        adView = AdView(context, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50)
        // A missing container makes this non-null cast fail; inflateBinding has already checked
        // that the view exists.
        val adContainer = view.findViewById<View>(R.id.banner_container) as LinearLayout
        adContainer.addView(adView)
        // The ad view joins the container before loadAd, and the reference is kept so
        // onDestroyView can release it.
        adView!!.loadAd()
    }

    /**
     * Each requireView result is cast and then discarded, so these calls only check the layout: a
     * missing ID throws NullPointerException and a child of the wrong type throws
     * ClassCastException before any binding is made.
     */
    override fun inflateBinding(viewInflater: LayoutInflater): BaseBinding {
        val view = viewInflater.inflate(R.layout.fragment_day, null, false)
        // Looks up a child view of the layout, failing with the missing view's resource name.
        fun requireView(id: Int): View = ViewLookup.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        requireView(R.id.banner_container) as LinearLayout
        requireView(R.id.btnCal) as Button
        requireView(R.id.constraintLayout) as ConstraintLayout
        requireView(R.id.etDayNumber) as EditText
        requireView(R.id.guideline) as Guideline
        requireView(R.id.textView) as TextView
        requireView(R.id.toolbar) as Toolbar
        // The root must be a CoordinatorLayout or this cast throws ClassCastException.
        return DayBinding(view as CoordinatorLayout)
    }

    /**
     * Adds the day_number_menu entries; this runs only because onViewCreated enables the options
     * menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.day_number_menu, menu)
    }

    /**
     * Only the day_number item builds and shows the dialog, and a fresh dialog view is inflated on
     * each selection.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.day_number -> {
                // Inflated with no parent because the AlertDialog hosts the view through setView.
                val view = Helpers.layoutInflater(mContext).inflate(R.layout.dialog_daynumber, null, false)
                // Looks up a child view of the dialog layout, failing with the missing view's resource name.
                fun requireView(id: Int): View = ViewLookup.findChildViewById(view, id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                val day1 = requireView(R.id.day1) as TextView
                val day1Info = requireView(R.id.day1_info) as TextView
                val day2 = requireView(R.id.day2) as TextView
                val day2Info = requireView(R.id.day2_info) as TextView
                val day3 = requireView(R.id.day3) as TextView
                val day3Info = requireView(R.id.day3_info) as TextView
                val day4 = requireView(R.id.day4) as TextView
                val day4Info = requireView(R.id.day4_info) as TextView
                val day5 = requireView(R.id.day5) as TextView
                val day5Info = requireView(R.id.day5_info) as TextView
                val day6 = requireView(R.id.day6) as TextView
                val day6Info = requireView(R.id.day6_info) as TextView
                val day7 = requireView(R.id.day7) as TextView
                val day7Info = requireView(R.id.day7_info) as TextView
                val day8 = requireView(R.id.day8) as TextView
                val day8Info = requireView(R.id.day8_info) as TextView
                // The dialog root must be a LinearLayout, otherwise this cast throws
                // ClassCastException.
                val layout = view as LinearLayout
                // Only the name goes through translate and the age is appended afterward, so an
                // entry with age 6 shows its translated name followed by " (6)".
                day1.text = prefManager.translate(dayNumbers[0].name) + " (" + dayNumbers[0].age + ")"
                // Unlike the title row, this whole composed line is passed to translate as one
                // string: the fixed text, the entry's number and its word in single quotes.
                day1Info.text = prefManager.translate("\u1000\u102d\u1014\u103a\u1038\u1002\u100f\u1014\u103a\u1038 " + dayNumbers[0].number + ", \u1021\u1000\u1039\u1001\u101b\u102c '" + dayNumbers[0].word + "'")
                day2.text = prefManager.translate(dayNumbers[1].name) + " (" + dayNumbers[1].age + ")"
                day2Info.text = prefManager.translate("\u1000\u102d\u1014\u103a\u1038\u1002\u100f\u1014\u103a\u1038 " + dayNumbers[1].number + ", \u1021\u1000\u1039\u1001\u101b\u102c '" + dayNumbers[1].word + "'")
                day3.text = prefManager.translate(dayNumbers[2].name) + " (" + dayNumbers[2].age + ")"
                day3Info.text = prefManager.translate("\u1000\u102d\u1014\u103a\u1038\u1002\u100f\u1014\u103a\u1038 " + dayNumbers[2].number + ", \u1021\u1000\u1039\u1001\u101b\u102c '" + dayNumbers[2].word + "'")
                day4.text = prefManager.translate(dayNumbers[3].name) + " (" + dayNumbers[3].age + ")"
                day4Info.text = prefManager.translate("\u1000\u102d\u1014\u103a\u1038\u1002\u100f\u1014\u103a\u1038 " + dayNumbers[3].number + ", \u1021\u1000\u1039\u1001\u101b\u102c '" + dayNumbers[3].word + "'")
                day5.text = prefManager.translate(dayNumbers[4].name) + " (" + dayNumbers[4].age + ")"
                day5Info.text = prefManager.translate("\u1000\u102d\u1014\u103a\u1038\u1002\u100f\u1014\u103a\u1038 " + dayNumbers[4].number + ", \u1021\u1000\u1039\u1001\u101b\u102c '" + dayNumbers[4].word + "'")
                day6.text = prefManager.translate(dayNumbers[5].name) + " (" + dayNumbers[5].age + ")"
                day6Info.text = prefManager.translate("\u1000\u102d\u1014\u103a\u1038\u1002\u100f\u1014\u103a\u1038 " + dayNumbers[5].number + ", \u1021\u1000\u1039\u1001\u101b\u102c '" + dayNumbers[5].word + "'")
                day7.text = prefManager.translate(dayNumbers[6].name) + " (" + dayNumbers[6].age + ")"
                day7Info.text = prefManager.translate("\u1000\u102d\u1014\u103a\u1038\u1002\u100f\u1014\u103a\u1038 " + dayNumbers[6].number + ", \u1021\u1000\u1039\u1001\u101b\u102c '" + dayNumbers[6].word + "'")
                day8.text = prefManager.translate(dayNumbers[7].name) + " (" + dayNumbers[7].age + ")"
                day8Info.text = prefManager.translate("\u1000\u102d\u1014\u103a\u1038\u1002\u100f\u1014\u103a\u1038 " + dayNumbers[7].number + ", \u1021\u1000\u1039\u1001\u101b\u102c '" + dayNumbers[7].word + "'")
                // Built with the R.style.customizedAlert theme; context!! throws if the fragment
                // has been detached.
                val builder = AlertDialog.Builder(context!!, R.style.customizedAlert)
                builder.setView(layout)
                builder.create().show()
                false
            }
            else -> false
        }
    }

    /**
     * The ad is destroyed before the base class tears down the view. The null-safe call covers a
     * view for which onViewCreated never created an ad.
     */
    override fun onDestroyView() {
        adView?.destroy()
        super.onDestroyView()
    }
}
