package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import binding.BaseBinding

/**
 * Shows its binding's root as the content view. A subclass gives the binding either by
 * overriding binding (Kotlin) or getViewBinding() (Java).
 */
abstract class BaseActivity<T : BaseBinding> : AppCompatActivity() {
    @Suppress("UNCHECKED_CAST")
    open val binding: T
        get() = getViewBinding() as T

    open fun getViewBinding(): BaseBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getViewBinding().root)
    }
}
