/*
 * Subclasses supply the binding through inflateBinding and their setup through the one-argument
 * onViewCreated. The fragment calls them in that order: binding first, then setup on the binding's
 * root.
 */
package base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import binding.BaseBinding

/**
 * Inflates the subclass's binding as the fragment's view, then hands the view to
 * onViewCreated(view).
 */
abstract class BaseFragment : Fragment() {
    @JvmField
    var binding: BaseBinding? = null
    lateinit var mContext: Context

    abstract fun inflateBinding(inflater: LayoutInflater): BaseBinding

    abstract fun onViewCreated(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // mContext is set only here, so reading it before onCreateView throws
        // UninitializedPropertyAccessException.
        mContext = requireContext()
        binding = inflateBinding(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subclass hook runs after the framework's own onViewCreated.
        onViewCreated(view)
    }
}
