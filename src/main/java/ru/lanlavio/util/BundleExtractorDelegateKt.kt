/*
 * Builds property delegates that read an activity's intent extras or a fragment's arguments on
 * first access. A missing key falls back to the given default, and a stored value of another type
 * throws ClassCastException.
 */
@file:JvmName("BundleExtractorDelegateKt")

package ru.lanlavio.util

import android.app.Activity
import android.os.Bundle

import androidx.fragment.app.Fragment

import kotlin.properties.ReadWriteProperty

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
