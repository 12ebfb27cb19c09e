/*
 * A serializable click callback whose base itemClick does nothing unless overridden.
 */
package ru.lanlavio.ui._global

import java.io.Serializable

open class ItemSelection: Serializable {
    open fun itemClick(item: Any) {}
}
