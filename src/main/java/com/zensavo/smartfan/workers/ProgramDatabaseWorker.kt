/*
 * Seeds the database with four built-in fan programs when run as background work. doWork builds
 * the programs through two private helpers that forward to app.fan.Program and app.fan.Step,
 * inserts them in one DAO call, and reports success, or logs and reports failure if anything
 * throws.
 */
package com.zensavo.smartfan.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.fan.Program
import app.fan.Step
import com.zensavo.smartfan.model.AppDatabase
import kotlinx.coroutines.coroutineScope

/**
 * Runs under WorkManager, which supplies the context and parameters; applicationContext is used to
 * reach the AppDatabase instance.
 */
class ProgramDatabaseWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * The try/catch is an expression, so its Result becomes the coroutineScope value that doWork
     * returns.
     */
    override suspend fun doWork() = coroutineScope {
        try {

             // The ids default1 to default4 go with order 0 to 3. Every step passes offset 0 with
             // defaults 4; the helper computes 4 and 4 = 4, which is nonzero, so the stored offset
             // is 0. The four-argument Step calls can only match the private helper.
             val programs = arrayListOf(
                Program(
                    id = "default1",
                    name = "Manhã quente",
                    description = "Para os dias que amanhecem com a temperatura lá em cima!",
                    steps = arrayListOf(
                        Step(level = 3, duration = 120, 0, 4),
                        Step(level = 2, duration = 60, 0, 4),
                        Step(level = 3, duration = 60, 0, 4)
                    ),
                    order = 0
                ),
                Program(
                    id = "default2",
                    name = "Tarde intensa",
                    description = "Para os dias que o clima esquenta depois do almoço!",
                    steps = arrayListOf(
                        Step(level = 3, duration = 240, 0, 4),
                        Step(level = 2, duration = 120, 0, 4),
                        Step(level = 3, duration = 60, 0, 4)
                    ),
                    order = 1
                ),
                Program(
                    id = "default3",
                    name = "Noite tranquila",
                    description = "Para refrescar as noites de calor!",
                    steps = arrayListOf(
                        Step(level = 2, duration = 120, 0, 4),
                        Step(level = 0, duration = 30, 0, 4),
                        Step(level = 2, duration = 120, 0, 4)
                    ),
                    order = 2
                ),
                Program(
                    id = "default4",
                    name = "Sono profundo",
                    description = "Para você que precisa dormir refrescado!",
                    steps = arrayListOf(
                        Step(level = 3, duration = 120, 0, 4),
                        Step(level = 2, duration = 60, 0, 4),
                        Step(level = 1, duration = 60, 0, 4)
                    ),
                    order = 3
                )
            )

            // Insert programs into the database
            AppDatabase.getInstance(applicationContext).getProgramDao().insertPrograms(programs)
            // Reached only after insertPrograms returns without throwing.
            Result.success()
        } catch (e: Exception) {
            // Any Exception from building or inserting lands here; Result.failure tells
            // WorkManager not to retry this run.
            Log.e("ProgramDatabaseWorker", "Error seeding database", e)
            Result.failure()
        }
    }

    /**
     * Builds a program from the named values written above.
     */
    private fun Program(id: String, name: String, description: String, steps: ArrayList<Step>, order: Int) =
        app.fan.Program(id, name, description, steps, order)

    /**
     * Builds a step of the given speed level and duration in minutes. Bit 4 of defaults set means
     * offset takes its default, 0.
     */
    private fun Step(level: Int, duration: Int, offset: Int, defaults: Int) =
        app.fan.Step(level, duration, if (defaults and 4 != 0) 0 else offset)
}
