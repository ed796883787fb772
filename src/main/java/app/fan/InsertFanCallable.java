/*
 * Inserts or replaces one fan's row inside a database transaction and returns Kotlin's Unit. If
 * the insert throws, endTransaction runs without the success mark, so the transaction is rolled
 * back.
 */
package app.fan;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class InsertFanCallable implements Callable {

    public final FanDaoImpl dao;

    public final Fan fan;

    public InsertFanCallable(FanDaoImpl dao, Fan fan) {
        this.dao = dao;
        this.fan = fan;
    }

    @Override
    public Object call() {
        dao.database.beginTransaction();

        Object result;
        try {
            dao.insertAdapter.insert(this.fan);
            dao.database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
        return result;
    }
}
