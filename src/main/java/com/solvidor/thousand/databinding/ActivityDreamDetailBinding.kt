/*
 * Inflates activity_dream_detail and looks up the toolbar, list and no-connection text once.
 */
package com.solvidor.thousand.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import binding.BaseBinding
import com.solvidor.thousand.R

/** activity_dream_detail: the toolbar, the dreams' list and the no-connection line. */
class ActivityDreamDetailBinding(
    override val root: View,
    val toolbar: Toolbar,
    val recycler: RecyclerView,
    val txtNoInternet: TextView
) : BaseBinding {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityDreamDetailBinding {
            // With no parent, the root's layout attributes are not applied until it is added to
            // one.
            val view = inflater.inflate(R.layout.activity_dream_detail, null, false)
            // A missing id makes findViewById return null. The non-null parameters then throw
            // NullPointerException at this call.
            return ActivityDreamDetailBinding(
                view, view.findViewById(R.id.toolbar), view.findViewById(R.id.recycler), view.findViewById(R.id.txtNoInternet)
            )
        }
    }
}
