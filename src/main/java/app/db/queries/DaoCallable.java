package app.db.queries;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.github.drabetra.unchained.data.local.RemoteDevice;
import com.github.drabetra.unchained.data.local.RemoteService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The remote-device DAO's read queries, chosen by kind. Kinds 0 and 1 (all devices, devices with
 * services of some types) group the rows of remote_device LEFT JOIN remote_service by device, in
 * first-seen order; a device without a service maps to an empty list. Kind 3 reads the id of the
 * first row, or null. The cursor is closed and the query released in every case.
 */
public final class DaoCallable implements Callable {
    public final int kind;
    public final RemoteDeviceDao dao;
    public final RoomSQLiteQuery statement;

    public DaoCallable(RemoteDeviceDao dao, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            if (kind == 3) {
                return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(idIndex)) : null;
            }
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int isDefaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_default");
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
            int serviceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "service_name");
            int portIndex = CursorUtil.getColumnIndexOrThrow(cursor, "port");
            int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
            int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int serviceDefaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "service_default");
            LinkedHashMap map = new LinkedHashMap();
            while (cursor.moveToNext()) {
                RemoteDevice device = new RemoteDevice(cursor.getInt(idIndex), cursor.getString(nameIndex), cursor.getString(addressIndex), cursor.getInt(isDefaultIndex) != 0, null);
                List services = (List) map.get(device);
                if (services == null) {
                    services = new ArrayList();
                    map.put(device, services);
                }
                // A device without services comes with a row of nulls from the left join.
                if (!cursor.isNull(deviceIdIndex)) {
                    services.add(new RemoteService(cursor.getInt(deviceIdIndex), cursor.getString(serviceNameIndex), cursor.getInt(portIndex), cursor.isNull(usernameIndex) ? null : cursor.getString(usernameIndex), cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex), cursor.getInt(typeIndex), cursor.getInt(serviceDefaultIndex) != 0));
                }
            }
            return map;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
