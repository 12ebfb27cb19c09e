/*
 * Gives indexed access to a sized sequence of items.
 */
package ru.lanlavio.ui._global.list

interface ItemProvider<T> {

    fun size(): Int

    operator fun get(position: Int): T

}
