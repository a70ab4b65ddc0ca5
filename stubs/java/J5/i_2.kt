package J5

/** Stands for jsoup's StringUtil: a appends the text with its whitespace runs made single spaces. */
object i_2 {
    @JvmStatic
    fun a(text: String, accum: StringBuilder, stripLeading: Boolean) {
        var lastWasWhite = stripLeading
        for (c in text) {
            if (c.isWhitespace()) {
                if (!lastWasWhite) accum.append(' ')
                lastWasWhite = true
            } else {
                accum.append(c)
                lastWasWhite = false
            }
        }
    }
}
