package app.utils

/** File names made from links. */
object PathUtils {

    /** The folder name of a link: every character other than a letter, digit, dot or dash becomes '_'. */
    @JvmStatic
    fun folderName(link: String): String = link.replace(Regex("[^A-Za-z0-9.-]"), "_")
}
