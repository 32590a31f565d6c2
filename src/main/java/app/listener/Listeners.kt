package app.listener

/** A tap on a heading of the dreams' list. */
interface ItemClickListener {
    fun onItemClick(position: Int)
}

/** A tap on a number: shows its name and number. */
interface NumberDialogCallback {
    fun showNumberDialog(name: String, number: String)
}
