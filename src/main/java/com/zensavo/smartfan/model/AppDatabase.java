/*
 * Declares the Room database with fan and program DAOs, a migration from version 1 to 2 that adds
 * three nullable columns, and one shared instance per process. Holder.getInstance uses
 * double-checked locking on the volatile instance field, so the database is built only once, with
 * the migration, a DatabaseCreateCallback and both destructive fallbacks registered. The static
 * getInstance simply delegates to the holder.
 */
package com.zensavo.smartfan.model;

import android.content.Context;

import app.fan.FanDao;
import app.fan.ProgramDao;

import androidx.room.Room;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.room.migration.Migration;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public abstract FanDao getFanDao();
    public abstract ProgramDao getProgramDao();

    /**
     * Returns the same object as getFanDao(), under a second accessor name.
     */
    public final FanDao fanDao() {
        return getFanDao();
    }

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");

            // Each added column is nullable with no default, so existing rows get NULL and match
            // the version 2 schema that validation expects.
            database.execSQL("ALTER TABLE `programs` ADD COLUMN `description` TEXT");
            database.execSQL("ALTER TABLE `fans` ADD COLUMN `timerStart` INTEGER");
            database.execSQL("ALTER TABLE `fans` ADD COLUMN `timer` INTEGER");
        }
    };


    public static volatile AppDatabase instance;

    public static final class Holder {
        public final AppDatabase getInstance(final Context context) {
            AppDatabase instance = AppDatabase.instance;

            if (instance == null) {
                // Locks on the single Holder object. The second read inside the lock stops two
                // threads that both saw null from building two databases.
                synchronized (this) {
                    instance = AppDatabase.instance;

                    if (instance == null) {
                        RoomDatabase.Builder callback = Room.databaseBuilder(context, AppDatabase.class, "seb-db");
                        callback.addMigrations(AppDatabase.MIGRATION_1_2);

                        DatabaseCreateCallback databaseCallback = new DatabaseCreateCallback(context);
                        callback.addCallback(databaseCallback);
                        // Destructive fallback instead of requiring a migration for every version change.
                        callback.fallbackToDestructiveMigration();
                        // Also allows a wipe and rebuild when the stored version is higher than
                        // the code's.
                        callback.fallbackToDestructiveMigrationOnDowngrade();
                        // Only the first caller's context is used; later calls return the stored
                        // instance whatever context they pass.
                        instance = AppDatabase.instance = (AppDatabase) callback.build();
                    }
                }
            }

            return instance;
        }

        public Holder(DefaultConstructorMarker marker) {
        }
    }

    public static final Holder holder = new Holder(null);

    public static AppDatabase getInstance(Context context) {
        return holder.getInstance(context);
    }
}
