package app.data

import com.solvidor.thousand.R
import com.solvidor.thousand.model.SlideShow

/** The slides of the dreams' screen: a drawable and the page it links to. */
object SlideShowData {
    val slideShows = listOf(
        SlideShow(R.drawable.slide1, "https://play.google.com/store/apps/dev?id=0000000000000000000"),
        SlideShow(R.drawable.slide2, "https://play.google.com/store/apps/details?id=com.solvidor.thousand"),
        SlideShow(R.drawable.slide3, "")
    )
}
