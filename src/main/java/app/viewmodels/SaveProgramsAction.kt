package app.viewmodels

import androidx.room.CoroutinesRoom
import app.fan.Program
import app.fan.ProgramDaoImpl
import app.fan.UpdateProgramsCallable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Saves every program of the list (their new positions) in one Room transaction.
 */
suspend fun saveProgramsAction(viewModel: ProgramListViewModel, programs: List<Program>) {
    val dao = viewModel.repository.dao as ProgramDaoImpl
    CoroutinesRoom.execute(dao.database, true, UpdateProgramsCallable(dao, programs))
}

/**
 * saveProgramsAction as the coroutine body that Java callers hand to launch.
 */
class SaveProgramsAction(
    private val viewModel: ProgramListViewModel,
    private val programs: List<Program>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        saveProgramsAction(viewModel, programs)
    }
}
