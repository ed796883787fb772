package app.fan

/**
 * The programs table's DAO, implemented by ProgramDaoImpl.
 */
interface ProgramDao {
    /**
     * Inserts or replaces every program of the list in one transaction.
     */
    suspend fun insertPrograms(programs: List<Program>)
}
