/*
 * Runs a prepared Room query and turns every row of the result into a Fan. Column positions are
 * looked up by name once, then each row is copied field by field. The dao's converters turn stored
 * milliseconds and bytes back into a Calendar and a device. The query object is released only in
 * finalize, so call() can be run more than once.
 */
package app.fan;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public class FanListQuery implements Callable<List<Fan>> {

    public final FanDaoImpl dao;

    public final RoomSQLiteQuery roomSql;

    public FanListQuery(FanDaoImpl dao, RoomSQLiteQuery roomSql) {
        this.dao = dao;
        this.roomSql = roomSql;
    }

    @Override
    public void finalize() {
        roomSql.release();
    }

    @Override
    public List<Fan> call() {
        // The cursor must be closed, which the finally block does even when a column is missing or
        // a conversion throws.
        Cursor cursor = DBUtil.query(dao.database, this.roomSql, false, null);
        ArrayList fans;
        try {
            // Each lookup throws if the query's result lacks that column, so the query must select
            // every column of the fans table.
            int bleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bleName");
            int highestRssiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "highestRssi");
            int lastLoginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastLogin");
            int isOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isOn");
            int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
            int programIndex = CursorUtil.getColumnIndexOrThrow(cursor, "program");
            int rssiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rssi");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int previousRssiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "previousRssi");
            int timerStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timerStart");
            int timerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timer");
            int deviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device");
            int macAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "macAddress");

            // Sized to the row count; an empty result yields an empty list, not null.
            fans = new ArrayList<Fan>(cursor.getCount());
            while (cursor.moveToNext()) {
                String macAddress = cursor.getString(macAddressIndex);
                // The constructor sets lastLogin to now and highestRssi to Byte.MIN_VALUE, and
                // both are overwritten below. isLinked and isPaired have no column, so they stay
                // false.
                Fan currentFan = new Fan(macAddress);
                currentFan.bleName = cursor.getString(bleNameIndex);
                currentFan.highestRssi = cursor.getInt(highestRssiIndex);
                long lastLoginMillis = cursor.getLong(lastLoginIndex);
                currentFan.setLastLogin(dao.converters.toCalendar(lastLoginMillis));
                currentFan.isOn = (cursor.getInt(isOnIndex) != 0);
                currentFan.speed = cursor.getInt(speedIndex);
                currentFan.setProgram(cursor.getString(programIndex));
                currentFan.rssi = cursor.getInt(rssiIndex);
                currentFan.setName(cursor.getString(nameIndex));
                currentFan.previousRssi = cursor.getInt(previousRssiIndex);
                long timerStartMillis = cursor.getLong(timerStartIndex);
                currentFan.timerStart = dao.converters.toCalendar(timerStartMillis);
                // Checking isNull first keeps a stored NULL as a null timer rather than a number.
                currentFan.timer = (cursor.isNull(timerIndex) ? null : Integer.valueOf(cursor.getInt(timerIndex)));
                byte[] byteArray = cursor.getBlob(deviceIndex);
                currentFan.device = dao.converters.bytesToDevice(byteArray);
                fans.add(currentFan);
            }
        } finally {
            cursor.close();
        }
        return fans;
    }
}
