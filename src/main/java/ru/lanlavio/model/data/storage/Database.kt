/*
 * Room database holding the report cache and report history tables, each reached through its own
 * DAO, at schema version 1 with no exported schema file.
 */
package ru.lanlavio.model.data.storage

import androidx.room.RoomDatabase
import ru.lanlavio.entity.report.ReportCacheDb
import ru.lanlavio.entity.report.ReportHistoryDb

@androidx.room.Database(entities = [ReportCacheDb::class, ReportHistoryDb::class], version = 1, exportSchema = false)
abstract class Database : RoomDatabase() {
    abstract fun reportCacheDao(): ReportCacheDao

    abstract fun reportHistoryDao(): ReportHistoryDao
}
