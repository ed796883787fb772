/*
 * Inserts a list of Programs in one transaction, reusing a single acquired statement that is
 * rebound for each item. Either every insert is committed or, if one throws, the whole batch rolls
 * back; an empty list commits nothing.
 */
package app.fan;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import kotlin.Unit;
import app.room.EntityStatement;
import app.sqlite.BoundStatement;

public class ProgramInsertAction implements Callable<Unit> {
    public final ProgramDaoImpl dao;
    public final List<Program> programs;

    @Override
    public Unit call() {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();

        Unit result;
        try {
            EntityStatement adapter = this.dao.insertAdapter;
            Iterable items = this.programs;
            // One compiled statement serves the whole loop; each bind overwrites the previous
            // item's values before the insert runs.
            BoundStatement boundStatement = adapter.acquire();
            try {
                for (Object item : items) {
                    adapter.bind(boundStatement, item);
                    boundStatement.statement.executeInsert();
                }
            } finally {
                // Releasing in finally gives the statement back to the adapter even when an insert
                // throws.
                adapter.release(boundStatement);
            }
            // Reached only after every item was inserted; otherwise endTransaction rolls the batch
            // back.
            database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }

        return result;
    }

    public ProgramInsertAction(ProgramDaoImpl dao, List programs) {
        this.dao = dao;
        this.programs = programs;
    }
}
