/*
 * Shows numbers from a view model in a three-column grid whose adapter depends on the stored
 * language, with a banner ad at the bottom and a search dialog reached from the floating button or
 * the toolbar menu. onViewCreated builds everything in order: the view model first, then the
 * toolbar and menu registration, the adapter, the listeners, the observer on numbers and finally
 * the banner. Item taps come back through showNumberDialog, which shows a name and number in an
 * alert. The banner made in onViewCreated is destroyed in onDestroyView.
 */
package app.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solvidor.thousand.R
import app.adapter.DismissClickListener
import app.adapter.NumbersAdapter
import base.BaseActivity
import base.BaseFragment
import binding.BaseBinding
import app.databinding.FragmentNumberBinding
import callback.NumberItemClick
import app.numbersearch.NumberSearchDialog
import app.observer.IndexedObserver
import app.viewmodel.NumberViewModel
import databinding.AlertDialogBinding
import util.Helpers

class NumberFragment : BaseFragment(), NumberItemClick {
    /**
     * Starts true and is reassigned in onViewCreated: only a stored language of "my" makes it
     * false, and a missing value reads as "en".
     */
    var useEnglishLayout = true
    lateinit var recyclerView: RecyclerView
    lateinit var numberAdapter: NumbersAdapter
    lateinit var numberViewModel: NumberViewModel
    var bannerAdView: AdView? = null
    /**
     * Assigned only in onCreateOptionsMenu; because it is lateinit, reading it before the menu is
     * created throws.
     */
    lateinit var optionsMenu: Menu

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Opens the full-screen search dialog for the number_search item; every path returns false,
     * including that one.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.number_search -> {
                val dialogFragment = NumberSearchDialog()
                val ft = activity!!.supportFragmentManager.beginTransaction()
                dialogFragment.show(ft, "FullScreenDialog")
            }
        }
        return false
    }

    override fun onViewCreated(view: View) {
        // Scoped to this fragment, so the same NumberViewModel is returned when the view is
        // recreated while the fragment lives.
        numberViewModel = ViewModelProvider(this).get(NumberViewModel::class.java)

        val sharedPref =
            context!!.getSharedPreferences("pthw-thousand", Context.MODE_PRIVATE)
        val lang = sharedPref.getString("Lang", "en")!!
        useEnglishLayout = lang != "my"

        val toolbar = view.findViewById(R.id.toolbar) as Toolbar
        val appCompatActivity = activity as AppCompatActivity
        // Making the toolbar the support action bar is what lets the menu inflated in
        // onCreateOptionsMenu appear on it.
        appCompatActivity.setSupportActionBar(toolbar)
        setHasOptionsMenu(true)
        toolbar.setNavigationOnClickListener(MenuDrawerOpenListener())

        recyclerView = view.findViewById(R.id.recycler)

        //Setup spans
        recyclerView.layoutManager = GridLayoutManager(context, 3)

        // The adapter is fixed to the language flag read above, so a change of language only
        // applies when the view is built again.
        numberAdapter = NumbersAdapter(useEnglishLayout, this)
        recyclerView.adapter = numberAdapter

        val fabSearch: FloatingActionButton = view.findViewById(R.id.fab);
        // Assumes the host activity is a BaseActivity; the cast throws otherwise.
        fabSearch.setOnClickListener(FullScreenDialogClickListener(appCompatActivity as BaseActivity<*>))

        val appBar: AppBarLayout = view.findViewById(R.id.app_bar)
        appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))

        numberViewModel.numbers.observe(viewLifecycleOwner, IndexedObserver(5, this))

        // A fresh banner is made for each view; the nullable field lets onDestroyView skip destroy
        // when none was made.
        bannerAdView = AdView(
            context,
            getString(R.string.banner_id),
            AdSize.BANNER_HEIGHT_50
        )
        val adContainer: LinearLayout = view.findViewById(R.id.banner_container)!!
        adContainer.addView(bannerAdView)
        bannerAdView!!.loadAd()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        optionsMenu = menu
        inflater.inflate(R.menu.number_menu, menu)
        // The search item starts hidden, and nothing in this method shows it again.
        optionsMenu.findItem(R.id.number_search).isVisible = false
    }

    override fun inflateBinding(inflater: LayoutInflater): BaseBinding {
        val binding = inflater.inflate(R.layout.fragment_number, null, false)
        // As in each check below, id is advanced before the lookup, so a failed lookup leaves id
        // naming the first missing view of the six checked.
        var id = R.id.app_bar
        if (binding.findViewById<AppBarLayout>(R.id.app_bar) != null) {
            id = R.id.banner_container
            if (binding.findViewById<LinearLayout>(R.id.banner_container) != null) {
                id = R.id.fab
                if (binding.findViewById<FloatingActionButton>(R.id.fab) != null) {
                    id = R.id.recycler
                    if (binding.findViewById<RecyclerView>(R.id.recycler) != null) {
                        id = R.id.toolbar
                        if (binding.findViewById<Toolbar>(R.id.toolbar) != null) {
                            id = R.id.toolbar_layout
                            if (binding.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout) != null) {
                                return FragmentNumberBinding(
                                    binding as CoordinatorLayout
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + binding.resources.getResourceName(
                id
            )
        )
    }

    override fun showNumberDialog(name: String, number: String) {
        // Layout inflation uses mContext while the dialog builder uses the fragment's context,
        // which must be non-null here or the !! throws.
        val context = mContext
        val binding = AlertDialogBinding.inflate(Helpers.layoutInflater(context))
        binding.nameText.text = name
        binding.numberText.text = number
        val alertDialogBuilder =
            AlertDialog.Builder(this.context!!, R.style.customizedAlert)
        alertDialogBuilder.setView(binding.root)
        alertDialogBuilder.setPositiveButton(
            "OK", DismissClickListener(2)
        )
        val dialog: AlertDialog = alertDialogBuilder.create()
        dialog.show()
    }

    override fun onDestroyView() {
        // Destroys the banner before the view goes; the ?. skips this when onViewCreated never
        // created one.
        bannerAdView?.destroy()
        super.onDestroyView()
    }
}
