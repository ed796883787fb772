package app.fan;

import java.util.concurrent.Callable;

import app.core.NoResult;
import app.room.Database;

/**
 * Deletes one program by id in its own transaction. Success is marked only after handle returns.
 */
public class DeleteProgramCallable implements Callable<NoResult> {
    public final app.fan.ProgramDaoImpl dao;
    public final Program program;

    @Override
    public NoResult call() {
        Database database = this.dao.database;
        database.beginTransaction();

        NoResult result;
        try {
            this.dao.deleteAdapter.handle(this.program);
            database.setTransactionSuccessful();
            result = NoResult.INSTANCE;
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
