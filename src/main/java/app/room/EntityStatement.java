package app.room;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.sqlite.BoundStatement;

/**
 * One reusable statement for an entity table, over Room's SharedSQLiteStatement: subclasses give
 * the SQL and bind one entity into it. The DAOs pass kind 1 for an insert and 0 for an update or
 * delete; insert runs executeInsert and handle runs executeUpdateDelete.
 */
public abstract class EntityStatement<T> {

    private final SharedSQLiteStatement shared;

    public EntityStatement(RoomDatabase database, int kind) {
        this.shared = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return EntityStatement.this.createQuery();
            }
        };
    }

    public abstract String createQuery();

    public abstract void bind(BoundStatement statement, Object entity);

    public final BoundStatement acquire() {
        return new BoundStatement(shared.acquire());
    }

    public final void release(BoundStatement statement) {
        shared.release(statement.statement);
    }

    public final long insert(T entity) {
        BoundStatement statement = acquire();
        try {
            bind(statement, entity);
            return statement.statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    public final int handle(T entity) {
        BoundStatement statement = acquire();
        try {
            bind(statement, entity);
            return statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }
}
