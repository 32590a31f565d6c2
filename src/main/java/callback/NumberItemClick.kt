package callback

/** A tap on a number: shows its name and number. */
interface NumberItemClick {
    fun showNumberDialog(name: String, number: String)
}
