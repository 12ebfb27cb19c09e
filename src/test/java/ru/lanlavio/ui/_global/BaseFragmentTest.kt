/*
 * Checks how BaseFragment manages its Toothpick scope. A top fragment's scope hangs off the app
 * scope and a child's scope off its parent's. Recreating the activity must give back the same
 * scopes without installing modules again, and removing the parent must close both scopes.
 */
package ru.lanlavio.ui._global

import android.app.Application
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.lanlavio.di.DI
import toothpick.Scope
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseFragmentTest {

    class TestFragment : BaseFragment(0) {
        /**
         * Counts installModules calls, which tells a newly built scope from a reused one.
         */
        var installs = 0

        override fun installModules(scope: Scope) {
            installs++
        }
    }

    /**
     * Toothpick scopes are global, so they are reset after each test.
     */
    @After
    fun reset() = Toothpick.reset()

    @Test
    fun scopeIsChildOfParentKeptOnRecreationAndClosedOnRemoval() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val parent = TestFragment()
        controller.get().supportFragmentManager.beginTransaction().add(parent, "parent").commitNow()
        val child = TestFragment()
        parent.childFragmentManager.beginTransaction().add(child, "child").commitNow()
        assertSame(Toothpick.openScope(DI.APP_SCOPE), parent.scope.parentScope)
        assertSame(parent.scope, child.scope.parentScope)
        assertEquals(1, child.installs)

        // Recreation restores new fragment instances. Their installs count is 0 while their scopes
        // are the same objects, so the modules were not installed again.
        controller.recreate()
        val fragments = controller.get().supportFragmentManager
        val newParent = fragments.findFragmentByTag("parent") as TestFragment
        val newChild = newParent.childFragmentManager.findFragmentByTag("child") as TestFragment
        assertSame(parent.scope, newParent.scope)
        assertSame(child.scope, newChild.scope)
        assertEquals(0, newChild.installs)

        // Only the parent is removed; the child's scope is expected to close with it.
        fragments.beginTransaction().remove(newParent).commitNow()
        assertFalse(Toothpick.isScopeOpen(parent.scope.name))
        assertFalse(Toothpick.isScopeOpen(child.scope.name))
    }
}
