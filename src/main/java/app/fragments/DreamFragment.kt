/*
 * Shows a two-column grid of 27 fixed string entries under an auto-cycling image slider, with up
 * to two banner ads spliced into the same list that backs the adapter. onViewCreated wires the
 * toolbar, slider and grid, inserts the banners at fixed positions and loads each one through
 * loadBannerAt. onItemClick reads the tapped entry from that same list to open the detail screen.
 * onDestroyView destroys and removes the banners, so the list holds only strings again before the
 * next view inserts new ones.
 */
package app.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.solvidor.thousand.R
import com.solvidor.thousand.activity.DreamDetailActivity
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView
import app.adapter.DreamListAdapter
import app.adapter.SlideShowAdapter
import base.BaseFragment
import binding.BaseBinding
import app.data.SlideShowData
import app.databinding.SharedBinding
import app.listener.ItemClickListener

class DreamFragment : BaseFragment(), ItemClickListener {
    lateinit var recycler: RecyclerView
    /**
     * Typed as Any because the adapter receives strings and AdView objects in one list; the list
     * belongs to the fragment instance and outlives each view, which is why onDestroyView strips
     * the ads out.
     */
    val recyclerList = ArrayList(
        listOf<Any>(
            "\u1000", "\u1001", "\u1002", "\u1004",
            "\u1005", "\u1006", "\u1007", "\u1008",
            "\u100a", "\u1010", "\u1011", "\u1012",
            "\u1013", "\u1014", "\u1015", "\u1016",
            "\u1017", "\u1018", "\u1019", "\u101a",
            "\u101b", "\u101c", "\u101d", "\u101e",
            "\u101f", "\u1021", "\u1025"
        )
    )
    /**
     * Positions refer to the list as it stands at each insertion: the second index is counted
     * after the first banner is already in place, so that banner lands after 14 strings, not 15.
     */
    @JvmField
    val firstAdIndex = 4
    @JvmField
    val secondAdIndex = 15

    override fun onViewCreated(view: View) {
        val sharedPref =
            context!!.getSharedPreferences("pthw-thousand", Context.MODE_PRIVATE)
        // Falls back to "en" when no language has been stored, so the !! only fails if getString
        // does not return the given default.
        val lang = sharedPref.getString("Lang", "en")!!
        val isMyanmar = lang == "my"

        val toolbar = view.findViewById(R.id.toolbar) as Toolbar
        toolbar.setNavigationOnClickListener(DrawerOpenListener())

        val imageSlider = view.findViewById(R.id.imageSlider) as SliderView
        imageSlider.setSliderAdapter(SlideShowAdapter(context!!, SlideShowData.slideShows))
        imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM)
        imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
        imageSlider.autoCycleDirection = 0
        imageSlider.setIndicatorSelectedColor(requireActivity().resources.getColor(R.color.colorPrimary))
        imageSlider.setIndicatorUnselectedColor(Color.GRAY)
        imageSlider.scrollTimeInSec = 5
        imageSlider.startAutoCycle()

        recycler = view.findViewById(R.id.recycler)

        //Setup spans
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.spanSizeLookup = HeaderSpanSizeLookup(this)

        recycler.layoutManager = gridLayoutManager
        recycler.setHasFixedSize(true)

        //Add first banner ad to list.
        if (recyclerList.size >= firstAdIndex) {
            // With 27 strings, 27 >= 4 holds, so this banner goes to index 4 and the list grows to
            // 28 items.
            val firstBannerAd = AdView(context, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50)
            recyclerList.add(firstAdIndex, firstBannerAd)
            loadBannerAt(firstAdIndex)
        }
        //Add second banner ad to list.
        if (recyclerList.size > secondAdIndex) {
            // With 28 items, 28 > 15 holds, so this banner lands at index 15 and the list ends at
            // 29 items; the size checks only skip insertion if the string list is shortened.
            val secondBannerAd =
                AdView(context, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50)
            recyclerList.add(secondAdIndex, secondBannerAd)
            loadBannerAt(secondAdIndex)
        }

        // The adapter gets the very list that holds the banners, so adapter positions and
        // recyclerList indices match, which onItemClick relies on.
        val adapter = DreamListAdapter(recyclerList, this)
        recycler.adapter = adapter
    }

    override fun inflateBinding(inflater: LayoutInflater): BaseBinding {
        // Each nested check moves id to the next required view before looking it up, so when a
        // lookup fails, id names the first missing view and the exception below reports it.
        val binding = inflater.inflate(R.layout.fragment_dream, null, false)
        var id = R.id.imageSlider
        if (binding.findViewById<SliderView>(R.id.imageSlider) != null) {
            id = R.id.recycler
            val recyclerView = binding.findViewById<RecyclerView>(R.id.recycler)
            if (recyclerView != null) {
                id = R.id.toolbar
                val toolbar = binding.findViewById<Toolbar>(R.id.toolbar)
                if (toolbar != null) {
                    return SharedBinding(
                        binding as CoordinatorLayout, recyclerView, toolbar, 1
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(
            id
        )
        )
    }

    /**
     * Does nothing for an index past the end and throws if the item there is not a banner, so it
     * must be called right after an AdView is inserted at that index.
     */
    fun loadBannerAt(index: Int) {
        if (index >= recyclerList.size) return
        val adView = recyclerList[index]
        if (adView is AdView) adView.loadAd()
        else throw ClassCastException("Expected item at index $index to be a banner ad.")
    }

    override fun onItemClick(position: Int) {
        val intent =
            Intent(context, DreamDetailActivity::class.java)
        // The tapped entry is sent to the detail screen under the "word" extra.
        intent.putExtra("word", recyclerList[position] as String)
        startActivity(intent)
    }

    /**
     * Destroys every banner in the list before the view goes away and takes them out of the list,
     * so a new view inserts its own at the same positions.
     */
    override fun onDestroyView() {
        for (item in recyclerList) {
            if (item is AdView) item.destroy()
        }
        // Removal runs after the loop, so the list is not changed while it is being iterated.
        recyclerList.removeAll { it is AdView }
        super.onDestroyView()
    }
}
