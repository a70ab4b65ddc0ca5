// Stands for the source of a log record's tag.
package tags

interface TagProvider {
    fun getTag(): String
}
