/*
 * Rewrites one fan's row, matched by its macAddress, inside a database transaction and returns
 * Unit. A throw skips setTransactionSuccessful, so endTransaction in the finally block rolls the
 * change back.
 */
package app.fan;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class UpdateFanCallable implements Callable {

    public final FanDaoImpl dao;

    public final Fan fan;

    public UpdateFanCallable(FanDaoImpl dao, Fan fan) {
        this.dao = dao;
        this.fan = fan;
    }

    @Override
    public Object call() {
        dao.database.beginTransaction();

        Object result;
        try {
            dao.updateAdapter.handle(this.fan);
            dao.database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
        return result;
    }
}
