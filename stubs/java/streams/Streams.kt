// Stands for kotlinx.coroutines' distinctUntilChanged.
package streams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

object Streams {
    fun <T> distinct(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
