// Stands for kotlin-stdlib's listOfNotNull, joinToString and distinct as the code names them.
package listutil

fun <T : Any> Array<out T?>.toArrayList(): ArrayList<T> = filterNotNullTo(ArrayList())

fun Iterable<*>.joinToText(transform: (Any?) -> CharSequence): String = joinToString(transform = transform)

fun <T> List<T>.distinctValues(): List<T> = distinct()
