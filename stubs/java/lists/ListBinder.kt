// Stands for the second part a RecyclerView helper is built with (recyclerview-selection).
package lists

abstract class ListBinder
