// Stands for kotlinx-datetime's AbstractDateTimeFormatBuilder and the format list it appends to.
package formatbuilder

interface FormatBuilder {
    fun createEmpty(): FormatBuilder

    fun formatList(): FormatList
}

class FormatList {
    val formats = ArrayList<formats.FormatStructure>()

    fun add(format: formats.FormatStructure) {
        formats.add(format)
    }
}
