/*
 * Deletes one fan's row inside a database transaction, using the delete adapter's query that
 * matches the fan's macAddress. If that throws, endTransaction runs without the success mark, so
 * the transaction rolls back.
 */
package app.fan;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeleteFanCallable implements Callable {

    public final FanDaoImpl dao;

    public final Fan fan;

    public DeleteFanCallable(FanDaoImpl dao, Fan fan) {
        this.dao = dao;
        this.fan = fan;
    }

    @Override
    public Object call() {
        dao.database.beginTransaction();

        Object result;
        try {
            dao.deleteAdapter.handle(this.fan);
            dao.database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
        return result;
    }
}
