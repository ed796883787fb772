/*
 * Updates a list of Programs in one transaction, reusing one acquired statement that is rebound
 * for each item and matched by its id. Either all updates are committed or, if one throws, the
 * batch rolls back; an empty list commits nothing.
 */
package app.fan;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import kotlin.Unit;
import app.room.EntityStatement;
import app.sqlite.BoundStatement;

public class UpdateProgramsCallable implements Callable<Unit> {
    public final app.fan.ProgramDaoImpl dao;
    public final List<Program> programs;

    @Override
    public Unit call() {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();

        Unit result;
        try {
            EntityStatement adapter = this.dao.updateAdapter;
            Iterable items = this.programs;
            // One compiled statement serves the whole loop, and releasing it in finally returns it
            // even when an update throws.
            BoundStatement boundStatement = adapter.acquire();
            try {
                for (Object item : items) {
                    adapter.bind(boundStatement, item);
                    // The affected-row count is ignored, so a program whose id matches no row is
                    // skipped without an error.
                    boundStatement.executeUpdateDelete();
                }
            } finally {
                adapter.release(boundStatement);
            }
            database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }

        return result;
    }

    public UpdateProgramsCallable(app.fan.ProgramDaoImpl dao, List programs) {
        this.dao = dao;
        this.programs = programs;
    }
}
