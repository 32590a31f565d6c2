package bindings

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import binding.BaseBinding

/** activity_main: the drawer and the version line under the navigation menu. */
class MainActivityBinding(override val root: DrawerLayout, @JvmField val txtVersion: TextView) : BaseBinding

/** activity_start: the splash screen with its version line. */
class StartActivityBinding(override val root: ConstraintLayout, @JvmField val txtVersion: TextView) : BaseBinding
