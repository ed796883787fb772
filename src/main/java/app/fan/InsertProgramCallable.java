package app.fan;

import java.util.concurrent.Callable;

import app.core.NoResult;
import app.room.Database;

/**
 * Inserts or replaces one program in a transaction. Success is marked only after the insert
 * returns.
 */
public class InsertProgramCallable implements Callable<NoResult> {
    public final app.fan.ProgramDaoImpl dao;
    public final Program program;

    @Override
    public NoResult call() {
        Database database = this.dao.database;
        database.beginTransaction();

        NoResult result;
        try {
            this.dao.insertAdapter.insert(this.program);
            database.setTransactionSuccessful();
            result = NoResult.INSTANCE;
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
