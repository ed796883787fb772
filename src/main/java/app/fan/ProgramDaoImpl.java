/*
 * Room data access for the programs table, built around three reusable statement adapters that
 * share one database and one step converter. Insert and update adapters bind all five columns,
 * turning the step list into JSON text; delete binds only the id. The Callable classes in this
 * package use these adapters inside their own transactions, and insertPrograms runs a batch insert
 * through Room's coroutine support. Null strings are bound as SQL NULL; steps and position are
 * always bound as values.
 */
package app.fan;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.List;

import app.room.EntityStatement;
import app.settings.SettingsCodec;
import app.sqlite.BoundStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ProgramDaoImpl implements ProgramDao {
    public final RoomDatabase database;
    public final EntityStatement insertAdapter;
    public final EntityStatement<Program> deleteAdapter;
    public final EntityStatement<Program> updateAdapter;
    /**
     * Shared by the adapters here and by the query callables, which parse the text it writes back
     * into Step lists.
     */
    public final SettingsCodec converter = new SettingsCodec(8);

    public ProgramDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE, so inserting a program whose key already exists replaces that row
        // instead of failing.
        this.insertAdapter = new EntityStatement(database, 1) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `programs` (`id`,`name`,`description`,`steps`,`position`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(BoundStatement statement, Object entity) {
                Program program = (Program) entity;
                String programId = program.programId;
                if (programId == null) {
                    statement.delegate.bindNull(1);
                } else {
                    statement.delegate.bindString(1, programId);
                }
                String programName = program.programName;
                if (programName == null) {
                    statement.delegate.bindNull(2);
                } else {
                    statement.delegate.bindString(2, programName);
                }
                String description = program.description;
                if (description == null) {
                    statement.delegate.bindNull(3);
                } else {
                    statement.delegate.bindString(3, description);
                }
                // The step list is stored as one text column, bound with bindString and never as
                // NULL.
                String steps = ProgramDaoImpl.this.converter.toJson(program.steps);
                statement.delegate.bindString(4, steps);
                // Position widens from int to long because SQLite binds integers as 64-bit values.
                long position = program.position;
                statement.delegate.bindLong(5, position);
            }
        };
        // Deletes by id alone; a null programId binds NULL, and since NULL = NULL is not true in
        // SQL, no row is removed.
        this.deleteAdapter = new EntityStatement(database, 0) {
            @Override
            public String createQuery() {
                return "DELETE FROM `programs` WHERE `id` = ?";
            }

            @Override
            public void bind(BoundStatement statement, Object entity) {
                String programId = ((Program) entity).programId;
                if (programId == null) {
                    statement.delegate.bindNull(1);
                } else {
                    statement.delegate.bindString(1, programId);
                }
            }
        };
        this.updateAdapter = new EntityStatement(database, 0) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint error fail the statement instead of being
                // ignored.
                return "UPDATE OR ABORT `programs` SET `id` = ?,`name` = ?,`description` = ?,`steps` = ?,`position` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(BoundStatement statement, Object entity) {
                Program program = (Program) entity;
                String programId = program.programId;
                if (programId == null) {
                    statement.delegate.bindNull(1);
                } else {
                    statement.delegate.bindString(1, programId);
                }
                String programName = program.programName;
                if (programName == null) {
                    statement.delegate.bindNull(2);
                } else {
                    statement.delegate.bindString(2, programName);
                }
                String description = program.description;
                if (description == null) {
                    statement.delegate.bindNull(3);
                } else {
                    statement.delegate.bindString(3, description);
                }
                String steps = ProgramDaoImpl.this.converter.toJson(program.steps);
                statement.delegate.bindString(4, steps);
                long position = program.position;
                statement.delegate.bindLong(5, position);
                // Slot 6 is the WHERE id and takes the same programId as slot 1, so an update
                // never changes a row's id.
                String whereId = program.programId;
                if (whereId == null) {
                    statement.delegate.bindNull(6);
                } else {
                    statement.delegate.bindString(6, whereId);
                }
            }
        };
    }

    @Override
    public Object insertPrograms(List<Program> programs, Continuation<? super Unit> continuation) {
        // Passes inTransaction as true, so Room runs the batch on its transaction executor and
        // resumes the continuation when the batch finishes.
        return CoroutinesRoom.execute(database, true, new ProgramInsertAction(this, programs), continuation);
    }
}
