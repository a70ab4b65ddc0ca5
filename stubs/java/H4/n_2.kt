package H4

/** Stands for kotlin-reflect's storage SimpleLock: Q lock, J unlock. */
interface n_2 {
    fun Q()
    fun J()
}
