package app.viewmodels

import androidx.room.CoroutinesRoom
import app.fan.DeleteProgramCallable
import app.fan.Program
import app.fan.ProgramDaoImpl

/**
 * Deletes inside a Room transaction; a dao that is not ProgramDaoImpl throws ClassCastException.
 */
suspend fun deleteProgramCoroutine(viewModel: ProgramListViewModel, program: Program) {
    val dao = viewModel.repository.programDao as ProgramDaoImpl
    CoroutinesRoom.execute(dao.database, true, DeleteProgramCallable(dao, program))
}
