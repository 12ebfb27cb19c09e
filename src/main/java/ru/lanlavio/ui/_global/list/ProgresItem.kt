/*
 * Marker object; placing it in a list makes ProgressAdapterDelegate show a progress row.
 */
package ru.lanlavio.ui._global.list

object ProgresItem
