package binding

import android.view.View

/**
 * A view binding: the root of an inflated layout, with its children looked up once.
 */
interface BaseBinding {
    val root: View
}
