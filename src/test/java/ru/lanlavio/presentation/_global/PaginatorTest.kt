/*
 * Drives Paginator.Store with sequences of actions and checks the states it renders and the side
 * effects it emits. Both are recorded in lists in arrival order, so assertions read the last state
 * and the pages requested through LoadPage effects. Refresh asks for page 1, NewPage delivers a
 * page, LoadMore asks for the next one and PageError reports a failure. An answer that no longer
 * fits the current state is expected to be ignored.
 */
package ru.lanlavio.presentation._global

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class PaginatorTest {

    private val store = Paginator.Store<String>()
    private val states = mutableListOf<Paginator.State>()
    private val sideEffects = mutableListOf<Paginator.SideEffect>()

    @Before
    fun setUp() {
        // Both hooks are set before any action, so the first state and effect are recorded too.
        store.render = { states.add(it) }
        store.sideEffects.subscribe { sideEffects.add(it) }
    }

    /**
     * Only LoadPage effects count here; their currentPage values give the requested pages in
     * order.
     */
    private fun loadedPages() = sideEffects.filterIsInstance<Paginator.SideEffect.LoadPage>().map { it.currentPage }

    /**
     * Fails with a ClassCastException when the last rendered state is not Data.
     */
    private fun lastData() = (states.last() as Paginator.State.Data).data

    @Test
    fun refreshLoadsFirstPageOnceAndReplacesData() {
        store.proceed(Paginator.Action.Refresh)
        // A second Refresh while page 1 is still loading is expected to render nothing and request
        // nothing, so the list holds a single EmptyProgress.
        store.proceed(Paginator.Action.Refresh)
        assertTrue(states.single() is Paginator.State.EmptyProgress)
        store.proceed(Paginator.Action.NewPage(1, listOf("a", "b")))
        assertEquals(listOf("a", "b"), lastData())

        // With data already shown, Refresh renders the Refresh state instead of EmptyProgress, and
        // the new page 1 replaces the data rather than being appended to it.
        store.proceed(Paginator.Action.Refresh)
        assertTrue(states.last() is Paginator.State.Refresh)
        store.proceed(Paginator.Action.NewPage(1, listOf("c")))
        assertEquals(listOf("c"), lastData())
        // Two requests for page 1, one for each Refresh that was not swallowed.
        assertEquals(listOf(1, 1), loadedPages())
    }

    @Test
    fun loadMoreAppendsNextPagesUntilAnEmptyOne() {
        store.proceed(Paginator.Action.Refresh)
        store.proceed(Paginator.Action.NewPage(1, listOf("a")))
        store.proceed(Paginator.Action.LoadMore)
        assertTrue(states.last() is Paginator.State.NewPageProgress)
        store.proceed(Paginator.Action.NewPage(2, listOf("b")))
        assertEquals(listOf("a", "b"), lastData())

        store.proceed(Paginator.Action.LoadMore)
        // An empty page after data gives FullData with the data kept. The LoadMore after it
        // requests nothing, so the requested pages stop at 3.
        store.proceed(Paginator.Action.NewPage(3, emptyList<String>()))
        assertEquals(listOf("a", "b"), (states.last() as Paginator.State.FullData).data)
        store.proceed(Paginator.Action.LoadMore)
        assertEquals(listOf(1, 2, 3), loadedPages())
    }

    @Test
    fun emptyFirstPageShowsEmpty() {
        store.proceed(Paginator.Action.Refresh)
        store.proceed(Paginator.Action.NewPage(1, emptyList<String>()))
        assertTrue(states.last() is Paginator.State.Empty)
    }

    @Test
    fun pageAnswerAfterRefreshIsIgnored() {
        store.proceed(Paginator.Action.Refresh)
        store.proceed(Paginator.Action.NewPage(1, listOf("a")))
        store.proceed(Paginator.Action.LoadMore)
        store.proceed(Paginator.Action.Refresh)
        // The Refresh made page 2 stale, so its late answer must not touch the state, which stays
        // Refresh.
        store.proceed(Paginator.Action.NewPage(2, listOf("stale")))
        assertTrue(states.last() is Paginator.State.Refresh)
    }

    @Test
    fun errorOnFirstPageShowsEmptyErrorAndRetries() {
        val error = RuntimeException()
        store.proceed(Paginator.Action.Refresh)
        store.proceed(Paginator.Action.PageError(error))
        assertEquals(error, (states.last() as Paginator.State.EmptyError).error)
        // A first-page error is shown as the EmptyError state only, with no ErrorEvent; the next
        // Refresh asks for page 1 again.
        assertTrue(sideEffects.none { it is Paginator.SideEffect.ErrorEvent })

        store.proceed(Paginator.Action.Refresh)
        assertTrue(states.last() is Paginator.State.EmptyProgress)
        assertEquals(listOf(1, 1), loadedPages())
    }

    @Test
    fun errorOnLaterPageKeepsDataAndReportsIt() {
        val error = RuntimeException()
        store.proceed(Paginator.Action.Refresh)
        store.proceed(Paginator.Action.NewPage(1, listOf("a")))
        store.proceed(Paginator.Action.LoadMore)
        store.proceed(Paginator.Action.PageError(error))
        assertEquals(listOf("a"), lastData())
        // A later-page error keeps the data and is reported as an ErrorEvent. The next LoadMore
        // retries page 2, so the requests read 1, 2, 2.
        assertEquals(error, (sideEffects.last() as Paginator.SideEffect.ErrorEvent).error)

        store.proceed(Paginator.Action.LoadMore)
        assertEquals(listOf(1, 2, 2), loadedPages())
    }
}
