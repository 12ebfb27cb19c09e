/*
 * Checks the report history and report cache DAOs against an in-memory Room database. JUnit builds
 * a new test-class instance for each test, so each test gets a fresh, empty database, which
 * close() shuts after the test.
 */
package ru.lanlavio.model.data.storage

import android.app.Application
import androidx.room.Room
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.lanlavio.entity.report.ReportCacheDb
import ru.lanlavio.entity.report.ReportHistoryDb

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {

    /**
     * Room refuses queries on the main thread unless this is allowed, and the tests call the DAOs
     * synchronously from the thread Robolectric runs them on.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = database.close()

    /**
     * Rows differ only by token, the VIN built from it and the paid flag. The equality check below
     * relies on ReportHistoryDb comparing by value.
     */
    private fun history(token: String, paid: Boolean) =
        ReportHistoryDb(token, 1_600_000_000, "VIN$token", "Model", null, "А123ВС77", paid)

    @Test
    fun historyIsStoredAndClearedBySortState() {
        val dao = database.reportHistoryDao()
        dao.insertAll(listOf(history("a", true), history("b", false), history("c", true)))
        // Inserting "b" again as paid is expected to replace the unpaid "b", and the expected
        // order a, c, b lists the replacement last.
        dao.insertAll(listOf(history("b", true)))

        assertEquals(listOf("a", "c", "b"), dao.get(0, 20).blockingGet().map { it.token })
        // With the arguments 1, 1 only the second paid row comes back: of a, c, b that is c.
        assertEquals(listOf("c"), dao.getFiltered(1, 1, true).blockingGet().map { it.token })
        assertEquals(history("a", true), dao.getFiltered(0, 20, true).blockingGet().first())

        dao.insertAll(listOf(history("d", false)))
        // clearReports(true) is expected to drop the paid rows and leave only the unpaid d, while
        // clearTable then empties the table.
        dao.clearReports(true)
        assertEquals(listOf("d"), dao.get(0, 20).blockingGet().map { it.token })
        dao.clearTable()
        assertEquals(emptyList<ReportHistoryDb>(), dao.get(0, 20).blockingGet())
    }

    @Test
    fun cacheIsReadByToken() {
        val dao = database.reportCacheDao()
        // A token that is not stored is expected to complete with null rather than an error.
        assertNull(dao.get("t1").blockingGet())

        val report = ReportCacheDb("t1", "А123ВС77", null, null, "GRZ", "А123ВС77", "<p>old</p>")
        dao.insertAll(report, report.copy(token = "t2"))
        // t1 is inserted again with new html, and the read expects the newer row, so an existing
        // token is replaced, not duplicated.
        dao.insertAll(report.copy(html = "<p>new</p>"))

        assertEquals(report.copy(html = "<p>new</p>"), dao.get("t1").blockingGet())
    }
}
