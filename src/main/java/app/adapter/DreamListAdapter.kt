/*
 * Shows a mixed list of word strings and ad banners, where positions 4 and 15 count as ads and
 * every other position counts as a word. The row type depends on position alone, so the caller's
 * list must hold an AdView at those indexes and a String elsewhere, or the casts in
 * onBindViewHolder fail. Word rows get a click listener built from the adapter and the bound
 * position. Ad rows move the given AdView into a banner container.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listener.ItemClickListener
import com.facebook.ads.AdView
import com.solvidor.thousand.R

class DreamListAdapter(recyclerList: ArrayList<Any>, dreamItemClick: ItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = recyclerList
    val itemClickListener = dreamItemClick
    /**
     * Type 1 marks ad rows; word rows use 0.
     */
    val adViewType = 1
    /**
     * Zero-based indexes, so the ads are the fifth and sixteenth rows.
     */
    val firstAdPosition = 4
    val secondAdPosition = 15

    class WordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val wordText: TextView = itemView.findViewById(R.id.txtWord)
        val wordBelowText: TextView = itemView.findViewById(R.id.txtWordBelow)
        val wordContainer: LinearLayout = itemView.findViewById(R.id.linear)
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val wordHolder = holder as WordViewHolder
            wordHolder.wordText.text = items[position] as String
            // The listener captures the position at bind time.
            wordHolder.wordContainer.setOnClickListener(PositionClickListener(this, position))
        } else {
            val adView = items[position] as AdView
            val adContainer = (holder as BannerViewHolder).itemView as ViewGroup

            // A reused banner holder may still show another ad, so it is emptied first.
            if (adContainer.childCount > 0) {
                adContainer.removeAllViews()
            }
            // An ad view can only have one parent, so detach it from its previous container first
            if (adView.parent != null) {
                (adView.parent as ViewGroup).removeView(adView)
            }
            adContainer.addView(adView)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: position 4 gives 1 and position 5 gives 0; a list with fewer than five items
        // has no ad rows.
        return if (position == firstAdPosition || position == secondAdPosition) adViewType else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.all_dream_list, parent, false
            )
            return WordViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.banner_container, parent, false
            )
            return BannerViewHolder(view)
        }
    }
}
