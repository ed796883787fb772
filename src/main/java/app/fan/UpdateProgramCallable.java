/*
 * Updates one Program, matched by its id, inside a database transaction, committing only if the
 * adapter call returns without throwing.
 */
package app.fan;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import kotlin.Unit;

public class UpdateProgramCallable implements Callable<Unit> {
    public final app.fan.ProgramDaoImpl dao;
    public final Program program;

    @Override
    public Unit call() {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();

        Unit result;
        try {
            // The update adapter binds programId both as the new id and as the WHERE key, so the
            // program keeps its id and every other column is overwritten.
            this.dao.updateAdapter.handle(this.program);
            database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }

        return result;
    }

    public UpdateProgramCallable(app.fan.ProgramDaoImpl dao, Program program) {
        this.dao = dao;
        this.program = program;
    }
}
