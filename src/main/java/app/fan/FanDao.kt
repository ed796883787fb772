package app.fan

/**
 * The fans table's DAO, implemented by FanDaoImpl. Its reads and writes are built by
 * FanListViewModel from FanDaoImpl's statements and queries.
 */
interface FanDao
