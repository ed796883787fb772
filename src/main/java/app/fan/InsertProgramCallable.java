/*
 * Inserts one Program inside a database transaction through the dao's shared insert adapter,
 * committing only if the insert returns without throwing.
 */
package app.fan;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import kotlin.Unit;

public class InsertProgramCallable implements Callable<Unit> {
    public final app.fan.ProgramDaoImpl dao;
    public final Program program;

    @Override
    public Unit call() {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();

        Unit result;
        try {
            // The adapter's INSERT OR REPLACE means an existing row with a conflicting key is
            // replaced instead of causing a failure.
            this.dao.insertAdapter.insert(this.program);
            database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }

        return result;
    }

    public InsertProgramCallable(app.fan.ProgramDaoImpl dao, Program program) {
        this.dao = dao;
        this.program = program;
    }
}
