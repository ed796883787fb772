package app.viewmodels

import androidx.room.CoroutinesRoom
import app.fan.Program
import app.fan.ProgramDaoImpl
import app.fan.UpdateProgramsCallable

/**
 * Saves every program of the list (their new positions) in one Room transaction.
 */
suspend fun saveProgramsAction(viewModel: ProgramListViewModel, programs: List<Program>) {
    val dao = viewModel.repository.programDao as ProgramDaoImpl
    CoroutinesRoom.execute(dao.database, true, UpdateProgramsCallable(dao, programs))
}
