package K5

/** Stands for jsoup's Node. */
abstract class s_2

/** Stands for jsoup's Tag: m whether it is a block, n whether it formats as a block. */
class Tag(@JvmField val m: Boolean, @JvmField val n: Boolean)

/** Stands for jsoup's Element: y its next sibling, m its tag, w whether its name is the given one. */
abstract class m_2(@JvmField val m: Tag) : s_2() {
    abstract fun y(): s_2?
    abstract fun w(name: String): Boolean

    companion object {
        /** Whether whitespace is kept in this node (pre and the like). */
        @JvmStatic
        fun W(node: Any?): Boolean = false
    }
}

/** Stands for jsoup's TextNode: L its whole text, j its parent. */
abstract class y_2 : s_2() {
    @JvmField
    var j: Any? = null

    abstract fun L(): String

    companion object {
        /** Whether the text ends with whitespace. */
        @JvmStatic
        fun O(builder: StringBuilder): Boolean = builder.isNotEmpty() && builder[builder.length - 1] == ' '
    }
}

/** Stands for jsoup's CDataNode. */
abstract class d_2 : y_2()

/** Stands for the item-selected listener that NavigationUI sets: k its NavController. */
class j(@JvmField val k: Any?)
