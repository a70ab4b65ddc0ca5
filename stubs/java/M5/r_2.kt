package M5

/** Stands for jsoup's NodeVisitor: j head, s tail. */
interface r_2 {
    fun j(node: K5.s_2, depth: Int)
    fun s(node: K5.s_2, depth: Int)
}
