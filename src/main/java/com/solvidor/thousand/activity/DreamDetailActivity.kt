/*
 * Shows the dream entries for the word passed in the "word" extra, with a toolbar search box and a
 * banner ad. onCreate reads the language preference, asks the view model to load entries for the
 * word, and observes dreamData. Each time data arrives, a new adapter is built from it.
 * onPrepareOptionsMenu attaches the search view, whose text changes filter that adapter once a
 * non-empty list has arrived.
 */
package com.solvidor.thousand.activity

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.solvidor.thousand.R
import com.solvidor.thousand.databinding.ActivityDreamDetailBinding
import com.solvidor.thousand.model.Dream
import app.adapter.DreamDetailAdapter
import base.BaseActivity
import viewmodel.DreamDetailViewModel

class DreamDetailActivity : BaseActivity<ActivityDreamDetailBinding>() {

    private lateinit var dreamDetailViewModel: DreamDetailViewModel
    /**
     * Assigned only inside the dreamData observer, so it must not be used before the first
     * emission. The search listener guards its access by checking that dreamList is non-empty.
     */
    private lateinit var dreamDetailAdapter: DreamDetailAdapter
    private var dreamList: List<Dream> = emptyList()
    private var searchView: SearchView? = null
    private var adView: AdView? = null
    /**
     * Passed to every adapter built in the observer.
     */
    private var isEnglish : Boolean = true
    override val binding: ActivityDreamDetailBinding by lazy {
        ActivityDreamDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dreamDetailViewModel = ViewModelProvider(this)[DreamDetailViewModel::class.java]

        val data = getSharedPreferences(
            "pthw-thousand",
            Context.MODE_PRIVATE
        )
        val lang = data.getString("Lang", "en")!!
        // Only a stored "Lang" of exactly "my" gives false. A missing key defaults to "en", so it
        // and any other value give true.
        isEnglish = lang != "my"


        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        val intent = intent
        val word = intent.getStringExtra("word")




        binding.txtNoInternet.text = getString(R.string.connection)
        binding.toolbar.title = "$word ${getString(R.string.start_dream)}"
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.setHasFixedSize(true)


        dreamDetailViewModel.accessDream(word.toString())


        // Every emission replaces dreamList and installs a fresh adapter, so filter text typed
        // earlier is not reapplied to the new list.
        dreamDetailViewModel.dreamData.observe(this, {
            dreamList = it
            dreamDetailAdapter = DreamDetailAdapter(
                this,
                dreamList,
                isEnglish
            )
            binding.recycler.adapter = dreamDetailAdapter
        })



        // The ad view is created in code and added to banner_container. It is released in
        // onDestroy.
        adView = AdView(this, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50)
        // Find the Ad Container
        val adContainer = findViewById<LinearLayout>(R.id.banner_container)
        // Add the ad view to your activity layout
        adContainer.addView(adView)

        // Request an ad
        adView!!.loadAd()


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.detail_menu, menu)

        return true
    }

    override fun onDestroy() {
        // The ad is destroyed before super.onDestroy runs.
        adView?.destroy()
        super.onDestroy()
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        // The home item finishes the activity, and the event still passes on to super.
        return super.onOptionsItemSelected(item)
    }

    /**
     * This runs whenever the menu is prepared, so the query listener is set again each time.
     * detail_menu must contain action_search with a SearchView action view, because searchView is
     * force-unwrapped below.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val myActionMenuItem = menu.findItem(R.id.action_search)
        val searchManager = this.getSystemService(SEARCH_SERVICE) as SearchManager
        if (myActionMenuItem != null) {
            searchView = myActionMenuItem.actionView as SearchView
        }
        if (searchView != null) {
            searchView?.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            searchView?.queryHint = getString(R.string.search2)
        }
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Returning false leaves the SearchView's own handling in place. Android's Filter does
            // its filtering off the main thread.
            override fun onQueryTextChange(newText: String): Boolean {
                if (!dreamList.isEmpty()) {
                    dreamDetailAdapter.filter.filter(newText)
                }

                return false
            }
        })

        return super.onPrepareOptionsMenu(menu)
    }

    companion object {

        const val DEFAULT_MODE = 0

    }
}
