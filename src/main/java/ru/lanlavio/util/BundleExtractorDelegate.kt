/*
 * Computes a property from its owner on first read, unless a value was set before. It marks the
 * unset state with a private object rather than null, so a null result is cached and not
 * recomputed.
 */
package ru.lanlavio.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundleExtractorDelegate<R, T>(private val initializer: (R) -> T) : ReadWriteProperty<R, T> {
    private object EMPTY // Unique type to mark state where property wasn't initialized

    private var value: Any? = EMPTY

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        this.value = value
    }

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        if (value == EMPTY) {
            value = initializer(thisRef)
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
}
