package B0

/** Stands for androidx.recyclerview's ListUpdateCallback: E changed, v inserted, w removed, x moved. */
interface N_2 {
    fun E(position: Int, count: Int, payload: Any?)
    fun v(position: Int, count: Int)
    fun w(position: Int, count: Int)
    fun x(fromPosition: Int, toPosition: Int)
}
