/*
 * Loads every row of the query as a Program list, for Room to run as a Callable. It reads the five
 * columns by name, rebuilds each row's step list from its stored text with the dao's shared
 * converter, and keeps cursor order. The query object is held until this callable is finalized and
 * is released only then.
 */
package app.fan;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


public class AllProgramsQuery implements Callable<List<? extends Program>> {
    public final ProgramDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public List<Program> call() {
        // Runs the bound query on the dao's database with no cursor copy and no cancellation
        // signal, so closing the cursor below is the only cleanup.
        Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);

        List<Program> programs;
        try {
            // Columns are found by name, so their order in the SELECT does not matter; a missing
            // column throws before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
            int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            // The row count sizes the list up front; an empty result returns an empty list, never
            // null.
            programs = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                String id = _cursor.getString(_cursorIndexOfId);
                String name = _cursor.getString(_cursorIndexOfName);
                String description = _cursor.getString(_cursorIndexOfDescription);
                String stepsText = _cursor.getString(_cursorIndexOfSteps);
                // The steps column holds text that the same converter wrote with toJson on insert
                // or update, so both sides must keep one format.
                ArrayList<Step> steps = this.dao.converter.parseSamples(stepsText);
                int position = _cursor.getInt(_cursorIndexOfPosition);
                programs.add(new Program(id, name, description, steps, position));
            }
        } finally {
            // Closing in finally frees the cursor even when a column lookup or the step parsing
            // throws.
            _cursor.close();
        }

        return programs;
    }

    public AllProgramsQuery(ProgramDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Hands the query back to Room when this callable is collected, so the query must not be used
     * again after that.
     */
    @Override
    public void finalize() {
        this.query.release();
    }
}
