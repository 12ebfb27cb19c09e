/*
 * Room access to tab_cache: a lookup by identifier returns at most one row and completes empty
 * when none matches, and an insert replaces any row with a conflicting key.
 */
package ru.lanlavio.model.data.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Maybe
import ru.lanlavio.entity.report.ReportCacheDb

@Dao
interface ReportCacheDao {
    @Query("SELECT * FROM tab_cache WHERE identifier = :token LIMIT 1")
    fun get(token: String): Maybe<ReportCacheDb?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg reports: ReportCacheDb)

}
