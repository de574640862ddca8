package listeners

/** Told the colour chosen in a colour dialog; the dialog itself is not handed on. */
fun interface ColorSelectedListener {
    fun invoke(dialog: Nothing?, color: Int)
}
