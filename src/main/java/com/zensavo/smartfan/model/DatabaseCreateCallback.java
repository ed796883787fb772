/*
 * Holds the context passed in by AppDatabase and uses it only to reach WorkManager when Room
 * reports a newly created file.
 */
package com.zensavo.smartfan.model;

import android.content.Context;

import com.zensavo.smartfan.workers.ProgramDatabaseWorker;

import androidx.work.WorkManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.Objects;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.work.OneTimeWorkRequest;

/**
 * Schedules the program database worker once the database has been created.
 */
public final class DatabaseCreateCallback extends RoomDatabase.Callback {
    @Override
    public void onCreate(final SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // A one-time request with no constraints. It is queued only from onCreate, so later opens
        // of an existing file do not queue it again.
        final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ProgramDatabaseWorker.class).build();
        // WorkManager.getInstance(context) throws if WorkManager has not been initialised for the
        // app.
        final WorkManager workManager = WorkManager.getInstance(context);
        Objects.requireNonNull(workManager);
        workManager.enqueue(Collections.singletonList(request));
    }


    public final Context context;

    public DatabaseCreateCallback(Context context) {
        super();

        this.context = context;
    }
}
