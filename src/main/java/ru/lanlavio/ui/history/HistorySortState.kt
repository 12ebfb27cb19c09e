/*
 * The three history filters, each mapped to a server value, a database flag and a tab index. ALL
 * maps to null in both.
 */
package ru.lanlavio.ui.history

enum class HistorySortState {
    ALL, PAID, UNPAID;

    fun serverValue(): String? = when (this) {
        ALL -> null
        PAID -> "1"
        UNPAID -> "0"
    }

    fun databaseValue(): Boolean? = when (this) {
        ALL -> null
        PAID -> true
        UNPAID -> false
    }

    companion object {
        /**
         * Any index other than 0 or 1, including a negative one, gives UNPAID.
         */
        fun fromPosition(position: Int): HistorySortState = when (position) {
            0 -> ALL
            1 -> PAID
            else -> UNPAID
        }
    }
}
