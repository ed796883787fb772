package app.sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A statement handed out by an EntityStatement. The binders set parameters through delegate and
 * the callers execute through statement: both are the same SQLite statement.
 */
public final class BoundStatement {

    public final SupportSQLiteStatement statement;

    public final SupportSQLiteStatement delegate;

    public BoundStatement(SupportSQLiteStatement statement) {
        this.statement = statement;
        this.delegate = statement;
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
