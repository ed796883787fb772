/*
 * Loads at most one Program from its query for Room to run as a Callable. It reads the same five
 * columns as the list query, uses only the first row, and rebuilds the step list with the dao's
 * converter. The query object is held until this callable is finalized and is released only then.
 */
package app.fan;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

public class ProgramQuery implements Callable<Program> {
    public final ProgramDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public Program call() {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery sqlQuery = this.query;
        Program program = null;
        // Runs the bound query on the dao's database with no cursor copy and no cancellation
        // signal.
        Cursor _cursor = DBUtil.query(database, sqlQuery, false, null);

        try {
            // Column positions are found by name; a missing column throws before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
            int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            // Any rows after the first are ignored, and an empty result leaves program null.
            if (_cursor.moveToFirst()) {
                String id = _cursor.getString(_cursorIndexOfId);
                String name = _cursor.getString(_cursorIndexOfName);
                String description = _cursor.getString(_cursorIndexOfDescription);
                String stepsText = _cursor.getString(_cursorIndexOfSteps);
                ArrayList<Step> steps = this.dao.converter.parseSamples(stepsText);
                int position = _cursor.getInt(_cursorIndexOfPosition);
                program = new Program(id, name, description, steps, position);
            }
        } finally {
            _cursor.close();
        }

        // Null means no row matched, so callers must handle a missing program.
        return program;
    }

    public ProgramQuery(ProgramDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Hands the query back to Room when this callable is collected, so it must not be used again
     * after that.
     */
    @Override
    public void finalize() {
        this.query.release();
    }
}
