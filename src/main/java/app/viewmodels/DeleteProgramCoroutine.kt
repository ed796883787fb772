/*
 * Deletes a program through the view model's repository DAO inside a Room transaction. The same
 * call is also wrapped in a suspend function type so that callers can hand it to launch as a
 * coroutine body.
 */
package app.viewmodels

import androidx.room.CoroutinesRoom
import app.fan.DeleteProgramCallable
import app.fan.Program
import app.fan.ProgramDaoImpl
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun deleteProgramCoroutine(viewModel: ProgramListViewModel, program: Program) {
    val dao = viewModel.repository.dao as ProgramDaoImpl
    CoroutinesRoom.execute(dao.database, true, DeleteProgramCallable(dao, program))
}

/**
 * deleteProgramCoroutine as the coroutine body that Java callers hand to launch.
 */
class DeleteProgramCoroutine(
    private val viewModel: ProgramListViewModel,
    private val program: Program,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the body just waits for the delete transaction to complete.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        deleteProgramCoroutine(viewModel, program)
    }
}
