/*
 * Exercises the app's Room database under Robolectric through its view models, repository and
 * DAOs. The tests cover the four default programs seeded on first creation, saving, reading,
 * renaming and deleting fans and programs, listing fans by name and programs by position, a list
 * insert that fails as a whole, and the migration of a version 1 file. Each test starts with
 * WorkManager replaced by one that runs work inline. Each ends by closing the database and
 * clearing the singletons, so the next test's getInstance calls build new ones. Results arrive as
 * LiveData and are read through await, which drives the main looper until a condition holds.
 */
package com.zensavo.smartfan.model

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.fan.Fan
import app.fan.FanScanViewModel
import app.fan.Program
import app.fan.ProgramRepository
import app.fan.Step
import app.settings.SettingsCodec
import app.viewmodels.DeleteFanCoroutine
import app.viewmodels.FanListViewModel
import app.viewmodels.ProgramListViewModel
import app.viewmodels.deleteProgramCoroutine
import app.viewmodels.saveProgramsAction
import java.util.Calendar
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun workManagerRunsInline() {
        // Work enqueued during a test runs on the enqueuing thread and has finished when the
        // enqueue call returns, so no test has to wait for background work.
        val inline = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(inline).setTaskExecutor(inline).build()
        // Installs the instance that WorkManager.getInstance hands out for the rest of the test;
        // closeDatabase removes it again.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(inline), true))
    }

    @After
    fun closeDatabase() {
        // Waits for an open under way: closing during it deadlocks with Room's opening thread
        AppDatabase.instance?.run { openHelper.writableDatabase; close() }
        // Cleared so that the next test's AppDatabase.getInstance and
        // ProgramRepository.getInstance build new objects instead of reusing this closed database.
        AppDatabase.instance = null
        ProgramRepository.instance = null
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Registers an observer so the LiveData is active and loads. Every 10 ms it runs the main
     * looper's pending tasks, where LiveData delivers values, and returns the first value that
     * passes check. After 10 seconds it fails with the last value seen, and the observer is
     * removed even then.
     */
    private fun <T> LiveData<T>.await(check: (T?) -> Boolean): T? {
        val observer = Observer<T> { }
        observeForever(observer)
        try {
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                val current = value
                if (check(current)) return current
                if (System.currentTimeMillis() > end) throw AssertionError("last value: $current")
                Thread.sleep(10)
            }
        } finally {
            removeObserver(observer)
        }
    }

    private fun programs(): ProgramListViewModel =
        ProgramListViewModel(ProgramRepository.getInstance(AppDatabase.getInstance(context).programDao))

    /**
     * Waits until all four default programs are listed, so a test starts from the seeded state.
     */
    private fun seeded(viewModel: ProgramListViewModel): List<Program> =
        viewModel.programs.await { it?.size == 4 }!!

    private fun calendar(millis: Long): Calendar = Calendar.getInstance().apply { timeInMillis = millis }

    @Test
    fun firstCreationSeedsTheFourDefaultPrograms() {
        val programs = seeded(programs())

        assertEquals(listOf("Manhã quente", "Tarde intensa", "Noite tranquila", "Sono profundo"), programs.map { it.programName })
        assertEquals(listOf("default1", "default2", "default3", "default4"), programs.map { it.programId })
        assertEquals(listOf(0, 1, 2, 3), programs.map { it.position })
        assertEquals(listOf(Step(2, 120), Step(0, 30), Step(2, 120)), programs[2].steps)
    }

    @Test
    fun fansAreSavedReadByMacAndListedByNameAsTheyChange() {
        // Fans are listed by name: Cozinha sorts before Sala, and after the rename Alpendre sorts
        // before Cozinha.
        val viewModel = FanListViewModel(FanScanViewModel(AppDatabase.getInstance(context).fanDao()))
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        val living = Fan("00:11:22:33:44:55").apply {
            name = "Sala"; this.device = device
            lastLogin = calendar(1_600_000_000_000L); timerStart = calendar(1_600_000_600_000L); timer = 30
        }
        val kitchen = Fan("66:77:88:99:AA:BB").apply {
            // Kitchen never sets timerStart and sets timer to null, and both read back as null
            // below.
            name = "Cozinha"; this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress); timer = null
        }

        viewModel.addFan(living)
        viewModel.addFan(kitchen)
        assertEquals(listOf("Cozinha", "Sala"), viewModel.fans.await { it?.size == 2 }!!.map { it.name })

        val stored = viewModel.getFanByMacAddress(kitchen.macAddress).await { it != null }!!
        assertNull(stored.timer)
        assertNull(stored.timerStart)
        // The stored device is rebuilt carrying the same address.
        assertEquals(kitchen.macAddress, stored.device.address)

        living.name = "Alpendre"
        living.timer = null
        viewModel.updateFan(living)
        // Waiting for Alpendre to lead, not just for two fans, skips the value the list held
        // before the update landed.
        assertEquals(listOf("Alpendre", "Cozinha"), viewModel.fans.await { it?.firstOrNull()?.name == "Alpendre" }!!.map { it.name })
        val updated = viewModel.getFanByMacAddress(living.macAddress).await { it?.name == "Alpendre" }!!
        // updateFan keeps both calendar fields to the millisecond and clears timer, which was 30.
        assertEquals(1_600_000_000_000L, updated.lastLogin.timeInMillis)
        assertEquals(1_600_000_600_000L, updated.timerStart.timeInMillis)
        assertNull(updated.timer)
        assertEquals(device, updated.device)

        // Waiting for the row before deleting makes the later wait for null see the deletion, not
        // the null the LiveData holds before its first load.
        val byMac = viewModel.getFanByMacAddress(kitchen.macAddress)
        byMac.await { it != null }
        viewModel.viewModelScope.launch(block = DeleteFanCoroutine(viewModel, kitchen, null))
        byMac.await { it == null }
        assertEquals(listOf("Alpendre"), viewModel.fans.await { it?.size == 1 }!!.map { it.name })
    }

    @Test
    fun programsAreSavedReadByIdListedByPositionAndDeleted() {
        val viewModel = programs()
        val defaults = seeded(viewModel)
        // The arguments, as the assertions below read them, are id, name, description, steps and
        // position; position 4 comes after the defaults at 0 to 3.
        val mine = Program("p1", "Minha", null, arrayListOf(Step(1, 30), Step(0, 15)), 4)

        viewModel.addProgram(mine)
        val byId = viewModel.getProgram("p1")
        assertEquals(mine, byId.await { it != null })
        val text = runBlocking(Dispatchers.IO) {
            AppDatabase.getInstance(context).query("SELECT steps FROM programs WHERE id = ?", arrayOf("p1"))
                .use { it.moveToFirst(); it.getString(0) }
        }
        // Steps are stored as text, each step as a two-number array kept in order: Step(1, 30) and
        // Step(0, 15) give [[1,30],[0,15]].
        assertEquals("[[1,30],[0,15]]", text)

        // Saving with the same id replaces the stored program, so byId then shows the new name and
        // description.
        viewModel.saveProgram(Program("p1", "Renomeada", "noite", mine.steps, 4))
        assertEquals("noite", byId.await { it?.programName == "Renomeada" }!!.description)

        // Reversing every position in one save reverses the list.
        val all = viewModel.programs.await { it?.size == 5 }!!
        // With five programs, index 0 (default1) gets position 4 and index 4 (p1) gets 0, so p1
        // leads, followed by default4 down to default1.
        all.forEachIndexed { index, program -> program.position = all.size - 1 - index }
        runBlocking { saveProgramsAction(viewModel, all) }
        val reversed = viewModel.programs.await { it?.firstOrNull()?.programId == "p1" }!!
        assertEquals(listOf("p1") + defaults.map { it.programId }.reversed(), reversed.map { it.programId })

        runBlocking { deleteProgramCoroutine(viewModel, mine) }
        byId.await { it == null }
        assertEquals(4, viewModel.programs.await { it?.size == 4 }!!.size)
    }

    @Test
    fun aListThatFailsOnOneProgramStoresNoneOfIt() {
        val viewModel = programs()
        seeded(viewModel)
        val dao = AppDatabase.getInstance(context).programDao

        try {
            runBlocking {
                // x2 has a null name, which the table rejects with SQLiteConstraintException; x1
                // is valid and in the same call, yet it is not stored either, as the id list below
                // shows.
                dao.insertPrograms(listOf(Program("x1", "Boa", null, arrayListOf(Step(1, 10)), 4),
                    Program("x2", null, null, arrayListOf(Step(1, 10)), 5)))
            }
            fail("a program without a name was stored")
        } catch (expected: SQLiteConstraintException) {
        }
        // A later insert still works, and waiting for x3 means the list has caught up with both
        // calls.
        runBlocking { dao.insertPrograms(listOf(Program("x3", "Outra", null, arrayListOf(Step(2, 20)), 6))) }

        val ids = viewModel.programs.await { list -> list.orEmpty().any { it.programId == "x3" } }!!.map { it.programId }
        assertEquals(listOf("default1", "default2", "default3", "default4", "x3"), ids)
    }

    @Test
    fun aVersionOneFileIsMigratedKeepingItsRows() {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        // This must be the file that AppDatabase opens, so that Room finds these rows instead of
        // creating an empty database; no getInstance call in this test comes before this block.
        val file = context.getDatabasePath("seb-db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `fans` (`bleName` TEXT, `highestRssi` INTEGER NOT NULL, `lastLogin` INTEGER NOT NULL, `isOn` INTEGER NOT NULL, `speed` INTEGER NOT NULL, `program` TEXT NOT NULL, `rssi` INTEGER NOT NULL, `name` TEXT NOT NULL, `previousRssi` INTEGER NOT NULL, `device` BLOB, `macAddress` TEXT NOT NULL, PRIMARY KEY(`macAddress`))")
            db.execSQL("CREATE TABLE `programs` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `steps` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("INSERT INTO fans VALUES ('FAN-1', -40, 1600000000000, 1, 2, 'default1', -50, 'Quarto', -60, ?, '00:11:22:33:44:55')",
                arrayOf<Any>(SettingsCodec(8).deviceToBytes(device)))
            db.execSQL("INSERT INTO programs VALUES ('velho', 'Antigo', '[[2,45]]', 0)")
            // Sets SQLite's user_version, which Room reads on the next open to run the migration
            // from version 1.
            db.version = 1
        }

        val fan = FanListViewModel(FanScanViewModel(AppDatabase.getInstance(context).fanDao()))
            .getFanByMacAddress("00:11:22:33:44:55").await { it != null }!!
        assertEquals("Quarto", fan.name)
        assertEquals(2, fan.speed)
        assertEquals(device, fan.device)
        // The columns the migration adds read as null.
        assertNull(fan.timer)
        assertNull(fan.timerStart)
        val programs = programs().programs.await { it != null }!!
        // The migrated program keeps its name, steps and position and gets a null description.
        assertEquals(listOf(Program("velho", "Antigo", null, arrayListOf(Step(2, 45)), 0)), programs)
    }
}
