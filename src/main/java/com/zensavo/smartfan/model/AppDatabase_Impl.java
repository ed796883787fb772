/*
 * Implements the Room database for the fans and programs tables. It creates the open helper that
 * builds, checks and opens the schema, tracks changes to both tables, clears them, and hands out
 * DAOs that are created on first use. When a new file is first opened, createAllTables runs and
 * then onCreate forwards to the registered callbacks. On every open, onOpen stores the database
 * handle and starts invalidation tracking before the callbacks run. onValidateSchema compares each
 * table's expected columns with what the file really holds, so any drift fails the open with an
 * expected-and-found listing.
 */
package com.zensavo.smartfan.model;

import android.content.Context;

import app.fan.FanDao;
import app.fan.FanDaoImpl;
import app.fan.ProgramDao;
import app.fan.ProgramDaoImpl;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked fast path in getFanDao sees a fully built DAO.
     */
    public volatile FanDao _fanDao;

    public volatile ProgramDao _programDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // Version 2 matches the end version of MIGRATION_1_2, so a version 1 file is upgraded
        // through that migration.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // macAddress is the primary key, so there is one row per MAC address; bleName,
                // timerStart, timer and device are the only nullable columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `fans` (`bleName` TEXT, `highestRssi` INTEGER NOT NULL, `lastLogin` INTEGER NOT NULL, `isOn` INTEGER NOT NULL, `speed` INTEGER NOT NULL, `program` TEXT NOT NULL, `rssi` INTEGER NOT NULL, `name` TEXT NOT NULL, `previousRssi` INTEGER NOT NULL, `timerStart` INTEGER, `timer` INTEGER, `device` BLOB, `macAddress` TEXT NOT NULL, PRIMARY KEY(`macAddress`))");
                // Programs are keyed by id, and description is the only nullable column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `programs` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `steps` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema identity in the master table, so that later opens can detect
                // a schema that does not match the code.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'df097dd91f06a12c2803f2081d11d75b')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `fans`");
                _db.execSQL("DROP TABLE IF EXISTS `programs`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // Runs only when the file is first created; this is where
                        // DatabaseCreateCallback queues its worker.
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // The handle is stored first, so the tracker and the callbacks that follow use
                // this open database.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Removes full-text sync triggers before migrations run; neither table here is a
                // full-text table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Each Column holds the name, the type, the not-null flag and the primary-key
                // position, which is 0 when the column is not part of the key. Only macAddress has
                // position 1.
                final HashMap<String, TableInfo.Column> _columnsFan = new HashMap<String, TableInfo.Column>(13);
                _columnsFan.put("bleName", new TableInfo.Column("bleName", "TEXT", false, 0, null, 1));
                _columnsFan.put("highestRssi", new TableInfo.Column("highestRssi", "INTEGER", true, 0, null, 1));
                _columnsFan.put("lastLogin", new TableInfo.Column("lastLogin", "INTEGER", true, 0, null, 1));
                _columnsFan.put("isOn", new TableInfo.Column("isOn", "INTEGER", true, 0, null, 1));
                _columnsFan.put("speed", new TableInfo.Column("speed", "INTEGER", true, 0, null, 1));
                _columnsFan.put("program", new TableInfo.Column("program", "TEXT", true, 0, null, 1));
                _columnsFan.put("rssi", new TableInfo.Column("rssi", "INTEGER", true, 0, null, 1));
                _columnsFan.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsFan.put("previousRssi", new TableInfo.Column("previousRssi", "INTEGER", true, 0, null, 1));
                _columnsFan.put("timerStart", new TableInfo.Column("timerStart", "INTEGER", false, 0, null, 1));
                _columnsFan.put("timer", new TableInfo.Column("timer", "INTEGER", false, 0, null, 1));
                _columnsFan.put("device", new TableInfo.Column("device", "BLOB", false, 0, null, 1));
                _columnsFan.put("macAddress", new TableInfo.Column("macAddress", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFan = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFan = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFan = new TableInfo("fans", _columnsFan, _foreignKeysFan, _indicesFan);
                // TableInfo.read loads the real table from the file, and any difference in
                // columns, keys or indices fails the comparison.
                final TableInfo _existingFan = TableInfo.read(_db, "fans");
                // For example, a version 1 fans table opened without the migration would lack
                // timerStart and timer, so the comparison fails and this message lists both
                // shapes.
                if (!_infoFan.equals(_existingFan)) {
                    return new RoomOpenHelper.ValidationResult(false, "fans(com.zensavo.smartfan.model.Fan).\n"
                            + " Expected:\n" + _infoFan + "\n"
                            + " Found:\n" + _existingFan);
                }
                final HashMap<String, TableInfo.Column> _columnsPrograms = new HashMap<String, TableInfo.Column>(5);
                _columnsPrograms.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsPrograms.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsPrograms.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsPrograms.put("steps", new TableInfo.Column("steps", "TEXT", true, 0, null, 1));
                _columnsPrograms.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPrograms = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPrograms = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPrograms = new TableInfo("programs", _columnsPrograms, _foreignKeysPrograms, _indicesPrograms);
                final TableInfo _existingPrograms = TableInfo.read(_db, "programs");
                if (!_infoPrograms.equals(_existingPrograms)) {
                    return new RoomOpenHelper.ValidationResult(false, "programs(com.zensavo.smartfan.model.Program).\n"
                            + " Expected:\n" + _infoPrograms + "\n"
                            + " Found:\n" + _existingPrograms);
                }
                // Reached only when both tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "df097dd91f06a12c2803f2081d11d75b", "049e47bdec4cc6dd5a8cb127c10a6b95");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A null context stops helper creation before the SQLite configuration is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        // The factory from the configuration picks the concrete helper. The helper is not opened
        // here, so the callbacks above run later, on first database access.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only fans and programs are observed; there are no shadow tables or view tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fans","programs");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed when the database was
        // built.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `fans`");
            _db.execSQL("DELETE FROM `programs`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM run after the transaction ends, even if a delete threw.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public FanDao getFanDao() {
        // The fast path takes no lock; the volatile field makes a non-null read safe to return.
        if (_fanDao != null) {
            return _fanDao;
        } else {
            // Checked again under the lock so that two threads cannot each create a FanDaoImpl.
            // getProgramDao uses the same lock.
            synchronized(this) {
                if(_fanDao == null) {
                    _fanDao = new FanDaoImpl(this);
                }
                return _fanDao;
            }
        }
    }

    @Override
    public ProgramDao getProgramDao() {
        // Uses the same double-checked creation as getFanDao, with its own field.
        if (_programDao != null) {
            return _programDao;
        } else {
            synchronized(this) {
                if(_programDao == null) {
                    _programDao = new ProgramDaoImpl(this);
                }
                return _programDao;
            }
        }
    }
}
