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
 * Seeds the four default fan programs into the app database as one background job.
 */
class ProgramDatabaseWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * coroutineScope returns whichever Result the try or catch branch produces.
     */
    override suspend fun doWork() = coroutineScope {
        try {

             // Ids are fixed strings and order runs 0 to 3 matching list position; for example,
             // default1's step durations sum to 120 + 60 + 60 = 240.
             val programs = arrayListOf(
                Program(
                    "default1",
                    "Manhã quente",
                    "Para os dias que amanhecem com a temperatura lá em cima!",
                    arrayListOf(
                        Step(3, 120, 0),
                        Step(2, 60, 0),
                        Step(3, 60, 0)
                    ),
                    0
                ),
                Program(
                    "default2",
                    "Tarde intensa",
                    "Para os dias que o clima esquenta depois do almoço!",
                    arrayListOf(
                        Step(3, 240, 0),
                        Step(2, 120, 0),
                        Step(3, 60, 0)
                    ),
                    1
                ),
                Program(
                    "default3",
                    "Noite tranquila",
                    "Para refrescar as noites de calor!",
                    arrayListOf(
                        Step(2, 120, 0),
                        Step(0, 30, 0),
                        Step(2, 120, 0)
                    ),
                    2
                ),
                Program(
                    "default4",
                    "Sono profundo",
                    "Para você que precisa dormir refrescado!",
                    arrayListOf(
                        Step(3, 120, 0),
                        Step(2, 60, 0),
                        Step(1, 60, 0)
                    ),
                    3
                )
            )

            // Insert programs into the database
            AppDatabase.getInstance(applicationContext).getProgramDao().insertPrograms(programs)
            Result.success()
        } catch (e: Exception) {
            Log.e("ProgramDatabaseWorker", "Error seeding database", e)
            // Any exception, including one from the insert, ends the work as failed, so
            // WorkManager does not retry it.
            Result.failure()
        }
    }
}
