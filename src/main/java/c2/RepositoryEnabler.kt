/*
 * Sets the enabled flag of the given repository inside a Room transaction by running
 * UpdateEnabledCallable against the view model's DAO database.
 */
package c2

import androidx.room.CoroutinesRoom
import app.db.queries.UpdateEnabledCallable

internal class RepositoryEnabler(
    private val viewModel: PluginViewModel,
    private val repository: String,
    private val enabled: Boolean
) {

    suspend operator fun invoke() {
        val dao = viewModel.repository.dao
        CoroutinesRoom.execute(dao.db, true, UpdateEnabledCallable(dao, enabled, repository))
    }
}
