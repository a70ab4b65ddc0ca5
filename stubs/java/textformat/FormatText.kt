// Stands for okhttp's internal format(): String.format in the US locale.
package textformat

fun String.formatText(vararg args: Any?): String = String.format(java.util.Locale.US, this, *args)
