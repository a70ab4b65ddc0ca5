package N5

/** Stands for retrofit2's Converter: P converts. */
interface m_2 {
    fun P(value: Any?): Any?
}
