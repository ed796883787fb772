package app.fan;

import java.util.concurrent.Callable;

import app.core.NoResult;
import app.room.Database;

/**
 * Updates the row matching the program's id in a transaction. If no row has that id, nothing
 * changes.
 */
public class UpdateProgramCallable implements Callable<NoResult> {
    public final app.fan.ProgramDaoImpl dao;
    public final Program program;

    @Override
    public NoResult call() {
        Database database = this.dao.database;
        database.beginTransaction();

        NoResult result;
        try {
            this.dao.updateAdapter.handle(this.program);
            database.setTransactionSuccessful();
            result = NoResult.INSTANCE;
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
