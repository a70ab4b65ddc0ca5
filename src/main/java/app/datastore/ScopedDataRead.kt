/*
 * Suspends to read data from the given ReadScope, returning it unchanged.
 */
package app.datastore

import storage.ReadScope

internal class ScopedDataRead {

    suspend operator fun invoke(scope: ReadScope): Any? = scope.readData()
}
