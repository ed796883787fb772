/*
 * Deletes a fan through the view model's DAO inside a Room transaction. The same call is also
 * wrapped in a suspend function type so that code without suspend support can pass it as a
 * coroutine body.
 */
package app.viewmodels

import androidx.room.CoroutinesRoom
import app.fan.DeleteFanCallable
import app.fan.Fan
import app.fan.FanDaoImpl
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun deleteFanCoroutine(viewModel: FanListViewModel, fan: Fan) {
    val dao = viewModel.fanRepository.dao as FanDaoImpl
    CoroutinesRoom.execute(dao.database, true, DeleteFanCallable(dao, fan))
}

/**
 * deleteFanCoroutine as the coroutine body that Java callers hand to launch.
 */
class DeleteFanCoroutine(
    private val viewModel: FanListViewModel,
    private val fan: Fan,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the body only suspends until the delete transaction finishes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        deleteFanCoroutine(viewModel, fan)
    }
}
