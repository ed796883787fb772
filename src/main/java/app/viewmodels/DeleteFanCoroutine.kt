package app.viewmodels

import androidx.room.CoroutinesRoom
import app.fan.DeleteFanCallable
import app.fan.Fan
import app.fan.FanDaoImpl

/**
 * Deletes inside a Room transaction; a dao that is not FanDaoImpl throws ClassCastException.
 */
suspend fun deleteFanCoroutine(viewModel: FanListViewModel, fan: Fan) {
    val dao = viewModel.fanRepository.dao as FanDaoImpl
    CoroutinesRoom.execute(dao.database, true, DeleteFanCallable(dao, fan))
}
