/*
 * Loads remote devices left-joined with their services through Room and posts them wrapped in a
 * DevicesResult. With filter false every joined row is read. With filter true only rows whose
 * service type is 0 or 1 are kept, using an IN clause with one bound argument per type. Both paths
 * run the query through DeviceQueryCallable with a fresh cancellation signal.
 */
package remote

import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders

import app.db.queries.DaoCallable as DeviceQueryCallable
import app.db.queries.RemoteDeviceDao as RemoteDeviceDaoImpl

import utilities.postUpdate

suspend fun loadDevices(filter: Boolean, owner: RemoteController) {
    val db = owner.contentWrapper
    val devices = if (!filter) {
        val dao = db.value as RemoteDeviceDaoImpl
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM remote_device LEFT JOIN remote_service ON remote_device.id = remote_service.device_id",
            0
        )
        val signal = CancellationSignal()
        val callable = DeviceQueryCallable(dao, query, 0)
        // The false argument means Room does not wrap the callable in a transaction.
        CoroutinesRoom.execute(dao.database, false, signal, callable)
    } else {
        // A null entry in this list would be bound as SQL NULL instead of a number.
        val services = listOf<Int?>(0, 1)
        val dao = db.value as RemoteDeviceDaoImpl
        val builder = StringBuilder()
        builder.append("SELECT * FROM remote_device LEFT JOIN remote_service ON remote_device.id = remote_service.device_id WHERE remote_service.type IN (")
        val size = services.size
        // This writes one placeholder per type, "?,?" for the two types here, so the acquired
        // query's argument count matches the bindings.
        appendPlaceholders(builder, size)
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size)
        // query arguments are 1-based
        var index = 1
        for (type in services) {
            if (type == null)
                query.bindNull(index)
            else
                query.bindLong(index, type.toLong())
            index++
        }
        val signal = CancellationSignal()
        val callable = DeviceQueryCallable(dao, query, 1)
        CoroutinesRoom.execute(dao.database, false, signal, callable)
    }

    owner.devices.postUpdate(DevicesResult(devices))
}
