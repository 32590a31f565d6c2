package app.listener

/** A tap on a heading of the dreams' list. */
interface ItemClickListener {
    fun onItemClick(position: Int)
}
