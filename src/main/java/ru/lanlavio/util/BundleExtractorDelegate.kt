/*
 * Computes a property from its owner on first read, unless a value was set before. It marks the
 * unset state with a private object rather than null, so a null result is cached and not
 * recomputed.
 */
package ru.lanlavio.util

import android.app.Activity
import android.os.Bundle

import androidx.fragment.app.Fragment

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

/*
 * Builds property delegates that read an activity's intent extras or a fragment's arguments on
 * first access. A missing key falls back to the given default, and a stored value of another type
 * throws ClassCastException.
 */
inline fun <reified T> extra(key: String, defaultValue: T? = null): ReadWriteProperty<Activity, T> =
    BundleExtractorDelegate {
        extractFromBundle(it.intent?.extras, key, defaultValue)
    }

inline fun <reified T> argument(key: String, defaultValue: T? = null): ReadWriteProperty<Fragment, T> =
    BundleExtractorDelegate {
        extractFromBundle(it.arguments, key, defaultValue)
    }

inline fun <reified T> extractFromBundle(bundle: Bundle?, key: String, defaultValue: T? = null): T {
    val result = bundle?.get(key) ?: defaultValue
    // Because T is reified, the is-check tests the real type argument at run time. A null result
    // skips the check entirely.
    if (result != null && result !is T) {
        throw ClassCastException("Property $key has different class type")
    }
    return result as T
}
