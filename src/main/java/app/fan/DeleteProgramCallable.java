/*
 * Deletes one Program by its id inside a database transaction, so the delete is committed only if
 * the adapter call returns without throwing.
 */
package app.fan;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import kotlin.Unit;

public class DeleteProgramCallable implements Callable<Unit> {
    public final app.fan.ProgramDaoImpl dao;
    public final Program program;

    @Override
    public Unit call() {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();

        Unit result;
        try {
            // The delete adapter binds only programId, so the other fields of the Program play no
            // part in which row is removed.
            this.dao.deleteAdapter.handle(this.program);
            database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }

        return result;
    }

    public DeleteProgramCallable(app.fan.ProgramDaoImpl dao, Program program) {
        this.dao = dao;
        this.program = program;
    }
}
