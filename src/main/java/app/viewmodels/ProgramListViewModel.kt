/*
 * Exposes programs stored in Room as live queries and saves them through the repository's DAO.
 * Inserts and updates run as Room transactions on viewModelScope.
 */
package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.fan.AllProgramsQuery
import app.fan.InsertProgramCallable
import app.fan.Program
import app.fan.ProgramDaoImpl
import app.fan.ProgramQuery
import app.fan.ProgramRepository
import app.fan.UpdateProgramCallable
import kotlinx.coroutines.launch

class ProgramListViewModel(val repository: ProgramRepository) : ViewModel() {

    /**
     * Exposed as a plain field for Java callers; it re-queries in position order whenever the
     * programs table changes.
     */
    @JvmField
    val programs: LiveData<List<Program>> = run {
        val dao = repository.dao as ProgramDaoImpl
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM programs ORDER BY position ASC", 0)
        dao.database.invalidationTracker.createLiveData(arrayOf("programs"), false, AllProgramsQuery(dao, statement))
    }

    /**
     * Each call builds a new LiveData with the id bound to the single placeholder.
     */
    fun getProgram(id: String): LiveData<Program> {
        val dao = repository.dao as ProgramDaoImpl
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM programs WHERE id = ?", 1)
        statement.bindString(1, id)
        return dao.database.invalidationTracker.createLiveData(arrayOf("programs"), false, ProgramQuery(dao, statement))
    }

    fun addProgram(program: Program) {
        viewModelScope.launch {
            val dao = repository.dao as ProgramDaoImpl
            // Used for new programs; saveProgram below runs the update callable on an existing
            // one.
            CoroutinesRoom.execute(dao.database, true, InsertProgramCallable(dao, program))
        }
    }

    fun saveProgram(program: Program) {
        viewModelScope.launch {
            val dao = repository.dao as ProgramDaoImpl
            CoroutinesRoom.execute(dao.database, true, UpdateProgramCallable(dao, program))
        }
    }

}
