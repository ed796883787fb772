/*
 * Inserts a fan through the view model's DAO inside a Room transaction, suspending until the
 * insert completes.
 */
package app.viewmodels

import androidx.room.CoroutinesRoom
import app.fan.Fan
import app.fan.FanDaoImpl
import app.fan.InsertFanCallable

suspend fun addFanCoroutine(viewModel: FanListViewModel, fan: Fan) {
    val dao = viewModel.fanRepository.dao as FanDaoImpl
    CoroutinesRoom.execute(dao.database, true, InsertFanCallable(dao, fan))
}
