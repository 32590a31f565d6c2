package app.databinding

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import binding.BaseBinding

/** fragment_number: only the root is kept; NumberFragment looks its children up itself. */
class FragmentNumberBinding(override val root: CoordinatorLayout) : BaseBinding

/** fragment_dream: the headings' list and the toolbar; kind tells which screen made it. */
class SharedBinding(
    override val root: CoordinatorLayout,
    val recycler: RecyclerView,
    val toolbar: Toolbar,
    val kind: Int
) : BaseBinding
