/*
 * Maps Fan objects onto rows of the fans table through three statement adapters, which the
 * callables in this package run inside transactions. Each adapter supplies its SQL and a bind
 * method that copies a Fan's fields into the statement's one-based parameters, in the order the
 * SQL lists the columns. Calendars and the Bluetooth device go through the shared converters,
 * booleans become 1 or 0, and null strings and a null timer become SQL NULL. isLinked and isPaired
 * have no column, so they are not stored.
 */
package app.fan;

import android.bluetooth.BluetoothDevice;

import java.util.Calendar;

import androidx.room.RoomDatabase;

import app.room.EntityStatement;
import app.settings.SettingsCodec;
import app.sqlite.BoundStatement;

public final class FanDaoImpl implements FanDao {

    /**
     * The Room database given to the constructor; the callables begin and end their transactions
     * on it.
     */
    public final RoomDatabase database;

    // type converters for stored values
    public final SettingsCodec converters = new SettingsCodec(8);

    /**
     * On a uniqueness or primary-key conflict, INSERT OR REPLACE removes the clashing row and
     * writes the new one instead of failing.
     */
    public final EntityStatement<Fan> insertAdapter;

    public final EntityStatement<Fan> deleteAdapter;

    /**
     * Its UPDATE OR ABORT query stops the statement and undoes its changes when a constraint is
     * violated.
     */
    public final EntityStatement<Fan> updateAdapter;

    public FanDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityStatement(__db, 1) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `fans` (`bleName`,`highestRssi`,`lastLogin`,`isOn`,`speed`,`program`,`rssi`,`name`,`previousRssi`,`timerStart`,`timer`,`device`,`macAddress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(BoundStatement statement, Object value) {
                // The cast assumes every value passed in is a Fan; any other type throws
                // ClassCastException.
                Fan __entity = (Fan) value;
                String bleName = __entity.bleName;
                if (bleName == null) {
                    statement.delegate.bindNull(1);
                } else {
                    statement.delegate.bindString(1, bleName);
                }
                // The int is widened to long for bindLong, so a value of -60 is stored unchanged
                // as -60.
                long number = (long) __entity.highestRssi;
                statement.delegate.bindLong(2, number);
                Calendar lastLogin = __entity.lastLogin;
                // The converters turn the Calendar into epoch milliseconds, which FanListQuery and
                // FanQuery turn back with toCalendar.
                long millis = FanDaoImpl.this.converters.toMillis(lastLogin);
                statement.delegate.bindLong(3, millis);
                // Stored as 1 for on and 0 for off; the query classes read any nonzero value back
                // as true.
                int isOnFlag = __entity.isOn ? 1 : 0;
                long isOnValue = (long) isOnFlag;
                statement.delegate.bindLong(4, isOnValue);
                number = (long) __entity.speed;
                statement.delegate.bindLong(5, number);
                String program = __entity.program;
                if (program == null) {
                    statement.delegate.bindNull(6);
                } else {
                    statement.delegate.bindString(6, program);
                }
                number = (long) __entity.rssi;
                statement.delegate.bindLong(7, number);
                String name = __entity.name;
                if (name == null) {
                    statement.delegate.bindNull(8);
                } else {
                    statement.delegate.bindString(8, name);
                }
                number = (long) __entity.previousRssi;
                statement.delegate.bindLong(9, number);
                Calendar timerStart = __entity.timerStart;
                millis = FanDaoImpl.this.converters.toMillis(timerStart);
                statement.delegate.bindLong(10, millis);
                // A null timer is stored as NULL rather than 0, so the readers can restore it as
                // null.
                Integer timer = __entity.timer;
                if (timer == null) {
                    statement.delegate.bindNull(11);
                } else {
                    long timerValue = timer.intValue();
                    statement.delegate.bindLong(11, timerValue);
                }

                BluetoothDevice device = __entity.device;
                // The converters serialize the device to bytes, which are kept as a blob in
                // parameter 12.
                byte[] deviceBytes = FanDaoImpl.this.converters.deviceToBytes(device);
                statement.delegate.bindBlob(12, deviceBytes);
                // Bound at 13 because the column list names macAddress last; each index must match
                // its column's position in the SQL.
                String mac = __entity.macAddress;
                if (mac == null) {
                    statement.delegate.bindNull(13);
                } else {
                    statement.delegate.bindString(13, mac);
                }
            }
        };
        // Only the macAddress is bound, so the row with that address is deleted whatever the fan's
        // other fields hold.
        this.deleteAdapter = new EntityStatement(__db, 0) {
            @Override
            public String createQuery() {
                return "DELETE FROM `fans` WHERE `macAddress` = ?";
            }

            @Override
            public void bind(BoundStatement statement, Object value) {
                Fan __entity = (Fan) value;
                String mac = __entity.macAddress;
                if (mac == null) {
                    statement.delegate.bindNull(1);
                } else {
                    statement.delegate.bindString(1, mac);
                }
            }
        };
        this.updateAdapter = new EntityStatement(__db, 0) {
            @Override
            public String createQuery() {
                // Sets all thirteen columns, so the stored row becomes a copy of the Fan,
                // including fields still at their defaults.
                return "UPDATE OR ABORT `fans` SET `bleName` = ?,`highestRssi` = ?,`lastLogin` = ?,`isOn` = ?,`speed` = ?,`program` = ?,`rssi` = ?,`name` = ?,`previousRssi` = ?,`timerStart` = ?,`timer` = ?,`device` = ?,`macAddress` = ? WHERE `macAddress` = ?";
            }

            @Override
            public void bind(BoundStatement statement, Object value) {
                Fan __entity = (Fan) value;
                String bleName = __entity.bleName;
                if (bleName == null) {
                    statement.delegate.bindNull(1);
                } else {
                    statement.delegate.bindString(1, bleName);
                }
                long number = (long) __entity.highestRssi;
                statement.delegate.bindLong(2, number);
                Calendar lastLogin = __entity.lastLogin;
                long millis = FanDaoImpl.this.converters.toMillis(lastLogin);
                statement.delegate.bindLong(3, millis);
                int isOnFlag = __entity.isOn ? 1 : 0;
                long isOnValue = (long) isOnFlag;
                statement.delegate.bindLong(4, isOnValue);
                number = (long) __entity.speed;
                statement.delegate.bindLong(5, number);
                String program = __entity.program;
                if (program == null) {
                    statement.delegate.bindNull(6);
                } else {
                    statement.delegate.bindString(6, program);
                }
                number = (long) __entity.rssi;
                statement.delegate.bindLong(7, number);
                String name = __entity.name;
                if (name == null) {
                    statement.delegate.bindNull(8);
                } else {
                    statement.delegate.bindString(8, name);
                }
                number = (long) __entity.previousRssi;
                statement.delegate.bindLong(9, number);
                Calendar timerStart = __entity.timerStart;
                millis = FanDaoImpl.this.converters.toMillis(timerStart);
                statement.delegate.bindLong(10, millis);
                Integer timer = __entity.timer;
                if (timer == null) {
                    statement.delegate.bindNull(11);
                } else {
                    long timerValue = timer.intValue();
                    statement.delegate.bindLong(11, timerValue);
                }

                BluetoothDevice device = __entity.device;
                byte[] deviceBytes = FanDaoImpl.this.converters.deviceToBytes(device);
                statement.delegate.bindBlob(12, deviceBytes);
                String mac = __entity.macAddress;
                if (mac == null) {
                    statement.delegate.bindNull(13);
                } else {
                    statement.delegate.bindString(13, mac);
                }

                // Parameter 14 is the WHERE macAddress. Since Fan.macAddress is final it equals
                // parameter 13, so the key column is rewritten with its own value and the row
                // keeps its address.
                mac = __entity.macAddress;
                if (mac == null) {
                    statement.delegate.bindNull(14);
                } else {
                    statement.delegate.bindString(14, mac);
                }

            }
        };
    }
}
