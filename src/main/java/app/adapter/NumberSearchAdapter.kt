/*
 * Lists Numbers entries that match a search text, shown as "name (number)" rows. The list starts
 * empty and is filled only by the filter, which keeps entries whose name or number contains the
 * text, case-sensitively. An empty text yields an empty list. The formatNames flag decides whether
 * the name is shown as-is or passed through Helpers.convertName.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvidor.thousand.R
import com.solvidor.thousand.model.Numbers
import util.Helpers

class NumberSearchAdapter(
    context: Context?,
    numbersList: List<Numbers>,
    val formatNames: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    @JvmField
    var context: Context? = context
    var numbers = numbersList
    /**
     * Empty until the first filter result is published, so nothing is shown before a search.
     */
    var filteredNumbers = ArrayList<Numbers>()

    class NumberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.txtName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val numberHolder = holder as NumberViewHolder
        val number: Numbers = filteredNumbers[position]
        // When formatNames is true the raw name is shown; only false sends it through
        // Helpers.convertName.
        val name: String = if (formatNames) number.name else Helpers.convertName(number.name)
        // For example, name "A" with number "7" is shown as "A (7)".
        numberHolder.nameView.text = "$name (${number.number})"

        // A new listener is set on each bind, replacing the one left from the holder's earlier
        // position.
        holder.itemView.setOnClickListener(NumberInfoClickListener(this, numberHolder))
    }

    override fun getItemCount(): Int {
        return filteredNumbers.size
    }

    override fun getItemViewType(position: Int): Int {
        // One view type per position, so a holder is reused only for the same position.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.number_search_list, parent, false
        )
        return NumberViewHolder(view)
    }

    override fun getFilter(): Filter {
        return NumberSearchFilter()
    }

    inner class NumberSearchFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            val filteredList = ArrayList<Numbers>()
            // An empty text leaves the result empty rather than listing every entry.
            if (charString.isNotEmpty()) {
                for (number in numbers) {
                    if (number.name.contains(charString) || (number.number.contains(charString))) {
                        filteredList.add(number)
                    }
                }
            }
            // Runs off the main thread: the shown list changes only in publishResults.
            val filterResults = FilterResults()
            filterResults.values = filteredList
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Replaced on the main thread before notifying, so the count and the bound rows agree.
            filteredNumbers = results.values as ArrayList<Numbers>
            notifyDataSetChanged()
        }
    }
}
