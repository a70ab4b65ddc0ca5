// Stands for androidx.datastore's ReadScope (a storage connection's read access).
package storage

interface ReadScope {
    suspend fun readData(): Any?
}
