/*
 * Keeps the state of a paged list. Actions go in through Store.proceed; the Store moves to the
 * next State, hands it to render, and asks for pages and reports errors through sideEffects. Pages
 * are numbered from 1, and an empty page means the list is complete.
 */
package ru.lanlavio.presentation._global

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

object Paginator {

    sealed class Action {
        object Refresh : Action()
        object LoadMore : Action()
        class NewPage<T : Any>(val pageNumber: Int, val items: List<T>) : Action()
        class PageError(val error: Throwable) : Action()
    }

    sealed class SideEffect {
        class LoadPage(val currentPage: Int) : SideEffect()
        class ErrorEvent(val error: Throwable) : SideEffect()
    }

    sealed class State {
        object Empty : State()
        object EmptyProgress : State()
        class EmptyError(val error: Throwable) : State()
        class Data(val pageCount: Int, val data: List<Any>) : State()
        class Refresh(val pageCount: Int, val data: List<Any>) : State()
        class NewPageProgress(val pageCount: Int, val data: List<Any>) : State()
        class FullData(val pageCount: Int, val data: List<Any>) : State()
    }

    class Store<T : Any> @Inject constructor() {

        private var state: State = State.Empty
        private val sideEffectSubject = PublishSubject.create<SideEffect>()

        val sideEffects: Observable<SideEffect> = sideEffectSubject.hide()

        var render: (State) -> Unit = {}

        // The side effect goes out after the new state is kept and rendered, so an answer that
        // comes back at once already meets that state.
        fun proceed(action: Action) {
            val sideEffects = mutableListOf<SideEffect>()
            val newState = reduce(action, state, sideEffects::add)
            if (newState !== state) {
                state = newState
                render(newState)
            }
            sideEffects.forEach(sideEffectSubject::onNext)
        }

        // A page answer counts only while that page is loading: page 1 after a refresh, the next
        // one after LoadMore. Anything else leaves the state as it is.
        private fun reduce(action: Action, state: State, sideEffect: (SideEffect) -> Unit): State = when (action) {
            is Action.Refresh -> when (state) {
                is State.Empty, is State.EmptyError -> State.EmptyProgress
                is State.Data -> State.Refresh(state.pageCount, state.data)
                is State.NewPageProgress -> State.Refresh(state.pageCount, state.data)
                is State.FullData -> State.Refresh(state.pageCount, state.data)
                else -> null
            }?.also { sideEffect(SideEffect.LoadPage(1)) } ?: state
            is Action.LoadMore -> when (state) {
                is State.Data -> State.NewPageProgress(state.pageCount, state.data)
                    .also { sideEffect(SideEffect.LoadPage(state.pageCount + 1)) }
                else -> state
            }
            is Action.NewPage<*> -> when {
                action.pageNumber == 1 && (state is State.EmptyProgress || state is State.Refresh) ->
                    if (action.items.isEmpty()) State.Empty else State.Data(1, action.items)
                state is State.NewPageProgress && action.pageNumber == state.pageCount + 1 ->
                    if (action.items.isEmpty()) State.FullData(state.pageCount, state.data)
                    else State.Data(action.pageNumber, state.data + action.items)
                else -> state
            }
            is Action.PageError -> when (state) {
                is State.EmptyProgress -> State.EmptyError(action.error)
                is State.Refresh -> State.Data(state.pageCount, state.data)
                is State.NewPageProgress -> State.Data(state.pageCount, state.data)
                else -> null
            }?.also { if (it is State.Data) sideEffect(SideEffect.ErrorEvent(action.error)) } ?: state
        }
    }
}
