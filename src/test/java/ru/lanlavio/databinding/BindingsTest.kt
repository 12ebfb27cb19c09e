package ru.lanlavio.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.lanlavio.R
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Inflates every committed binding's layout through the binding itself, so a missing id or a view
 * of another class than the binding names fails here. The app itself starts first, as custom views
 * such as PaginalRenderView inject from its scope.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    @Test
    fun everyBindingBindsItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The package's directory both in the main and in the test classes.
        val names = javaClass.classLoader!!.getResources("ru/lanlavio/databinding").toList()
            .flatMap { File(it.toURI()).list()!!.toList() }
            .filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.distinct()
        val failures = names.mapNotNull { name ->
            val type = Class.forName("ru.lanlavio.databinding.$name")
            val parent = FrameLayout(context)
            try {
                // <merge> layouts have only inflate(inflater, parent) and attach to the parent.
                type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                    ?.invoke(null, inflater, parent, false)
                    ?: type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, parent)
                null
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        assertEquals(45, names.size)
        assertEquals(emptyList<String>(), failures)
    }
}
