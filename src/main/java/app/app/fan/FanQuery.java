package app.fan;

import android.database.Cursor;

import androidx.navigation.y_2;

import java.util.concurrent.Callable;

import dbutil.QueryHelper;
import persistence.PooledQuery;

/**
 * Reads only the first row of the query; any further rows are ignored.
 */
public class FanQuery implements Callable {

    public final FanDaoImpl dao;

    public final PooledQuery roomSql;

    public FanQuery(FanDaoImpl dao, PooledQuery roomSql) {
        this.dao = dao;
        this.roomSql = roomSql;
    }

    @Override
    public void finalize() {
        // Released only on finalize, so call can run more than once.
        roomSql.release();
    }

    @Override
    public Object call() {
        Fan currentFan = null;
        Cursor cursor = QueryHelper.query(dao.database, this.roomSql, false, null);
        try {
            int bleNameIndex = y_2.d(cursor, "bleName");
            int highestRssiIndex = y_2.d(cursor, "highestRssi");
            int lastLoginIndex = y_2.d(cursor, "lastLogin");
            int isOnIndex = y_2.d(cursor, "isOn");
            int speedIndex = y_2.d(cursor, "speed");
            int programIndex = y_2.d(cursor, "program");
            int rssiIndex = y_2.d(cursor, "rssi");
            int nameIndex = y_2.d(cursor, "name");
            int previousRssiIndex = y_2.d(cursor, "previousRssi");
            int timerStartIndex = y_2.d(cursor, "timerStart");
            int timerIndex = y_2.d(cursor, "timer");
            int deviceIndex = y_2.d(cursor, "device");
            int macAddressIndex = y_2.d(cursor, "macAddress");

            // moveToFirst is false on an empty result, so call then returns null.
            if (cursor.moveToFirst()) {
                String macAddress = cursor.getString(macAddressIndex);
                currentFan = new Fan(macAddress);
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
                // isNull is checked first because getInt cannot express SQL NULL; this keeps a
                // missing timer distinct from 0.
                currentFan.timer = (cursor.isNull(timerIndex) ? null : Integer.valueOf(cursor.getInt(timerIndex)));
                byte[] byteArray = cursor.getBlob(deviceIndex);
                currentFan.device = dao.converters.bytesToDevice(byteArray);
            }
        } finally {
            // Closed in finally, so the cursor is freed even if a conversion throws.
            cursor.close();
        }
        return currentFan;
    }
}
