/*
 * Room access to tab_history: paged reads come newest first and can be filtered by paid status,
 * inserts are bulk and replace on conflict, and deletes remove either all rows or only the paid or
 * unpaid ones.
 */
package ru.lanlavio.model.data.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Maybe
import ru.lanlavio.entity.report.ReportHistoryDb

@Dao
interface ReportHistoryDao {

    @Query("SELECT * FROM tab_history ORDER BY created ")
    fun getAll(): Maybe<List<ReportHistoryDb>>

    /**
     * Offset counts skipped rows, so offset 20 with limit 10 yields the 21st to 30th newest
     * matching reports.
     */
    @Query("SELECT * FROM tab_history WHERE is_paid=:isPaid ORDER BY created DESC LIMIT:limit OFFSET:offset ")
    fun getFiltered(offset: Int, limit: Int, isPaid: Boolean): Maybe<List<ReportHistoryDb>>

    @Query("SELECT * FROM tab_history ORDER BY created DESC LIMIT:limit OFFSET:offset")
    fun get(offset: Int, limit: Int): Maybe<List<ReportHistoryDb>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(reports: List<ReportHistoryDb>)

    @Query("DELETE FROM tab_history")
    fun clearTable(): Unit

    @Query("DELETE FROM tab_history WHERE is_paid =:isPaid") //удаляем записи для заданного фильтра
    fun clearReports(isPaid: Boolean): Unit
}
