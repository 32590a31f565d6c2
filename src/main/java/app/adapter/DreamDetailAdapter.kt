/*
 * Shows a numbered list of Dream items in a RecyclerView, with each row showing either message or
 * messageZ depending on a flag fixed at construction. The full list stays in dreams, while
 * visibleDreams is what binding and the item count read. The filter replaces visibleDreams with
 * the matching dreams and redraws the list, so row numbers follow positions in the filtered list.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvidor.thousand.R
import com.solvidor.thousand.activity.DreamDetailActivity
import com.solvidor.thousand.model.Dream

class DreamDetailAdapter(
    activity: DreamDetailActivity?,
    dreamList: List<Dream>,
    showPrimaryMessage: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {
    val dreams = dreamList
    val showPrimaryMessage = showPrimaryMessage
    /**
     * Starts as the whole list and is replaced only in publishResults; onBindViewHolder and
     * getItemCount both read it.
     */
    var visibleDreams = dreamList

    class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var numberView: TextView = itemView.findViewById(R.id.txtNo)
        var messageView: TextView = itemView.findViewById(R.id.txtMessage)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val detailHolder = holder as DetailViewHolder
        val dream: Dream = visibleDreams[position]
        // Numbers are 1-based positions within the visible list, so position 0 shows "1" and a
        // dream's number can change after filtering.
        detailHolder.numberView.text = (position + 1).toString()
        if (showPrimaryMessage) {
            detailHolder.messageView.text = dream.message
        } else {
            detailHolder.messageView.text = dream.messageZ
        }
    }

    override fun getItemCount(): Int {
        return visibleDreams.size
    }

    /**
     * Each position gets its own view type, so a recycled holder is reused only for the same
     * position; every type inflates the same layout.
     */
    override fun getItemViewType(location: Int): Int {
        return location
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.dream_detail_list, parent, false
        )
        return DetailViewHolder(view)
    }

    override fun getFilter(): Filter {
        return DreamDetailFilter()
    }

    inner class DreamDetailFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            // An empty constraint restores every dream. Otherwise a dream is kept when messageZ or
            // message contains the text, case-sensitively.
            // Runs off the main thread: the shown list changes only in publishResults.
            val filteredDreams = if (charString.isEmpty()) {
                dreams
            } else {
                val items = ArrayList<Dream>()
                for (item in dreams) {
                    if (item.messageZ.contains(charString) || item.message.contains(
                            constraint
                        )
                    ) {
                        items.add(item)
                    }
                }
                items
            }
            val filterResults = FilterResults()
            filterResults.values = filteredDreams
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Swapping the list on the main thread and then notifying keeps getItemCount and
            // binding consistent with each other.
            visibleDreams = results.values as ArrayList<Dream>
            notifyDataSetChanged()
        }
    }
}
