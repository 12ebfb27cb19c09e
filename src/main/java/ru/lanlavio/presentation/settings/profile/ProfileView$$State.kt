/*
 * Implements ProfileView as a Moxy view state that records every call as a command and forwards it
 * to all attached views. A view that attaches later is rebuilt from the command queue, so each
 * method records its command before it checks for views, and afterApply then lets the strategy
 * keep or drop it.
 */
package ru.lanlavio.presentation.settings.profile

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.lanlavio.entity.about.user.User

open class `ProfileView$$State` : MvpViewState<ProfileView>(), ProfileView {

    /**
     * Показывает данные о пользователе
     */
    override fun showProfile(user: User) {
        val command = ShowProfileCommand(user)
        // beforeApply queues the command under its strategy; AddToEndSingleStrategy first removes
        // any earlier showProfile command, so only the latest user is replayed.
        viewCommands.beforeApply(command)

        // With no view attached the command stays queued and is applied on the next attach, which
        // is why this return comes after beforeApply.
        if (hasNotView())
            return

        // Every attached view gets the call, not only the most recent one.
        views.forEach {
            it.showProfile(user)
        }

        // AddToEndSingleStrategy keeps the command here for later views.
        viewCommands.afterApply(command)
    }

    /**
     * Holds the arguments so the queue can replay the call; the name and strategy class identify
     * the command in the queue.
     */
    open inner class ShowProfileCommand(
        @JvmField val user: User
    ) : ViewCommand<ProfileView>("showProfile", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showProfile(user)
        }
    }

    /**
     * Показывает визуализацию загрузки данных о пользователе
     * @param isVisible - true отобразить загрузку
     */
    override fun showLoadProgress(isVisible: Boolean) {
        val command = ShowLoadProgressCommand(isVisible)
        // Only the last value survives, e.g. true then false leaves just false for a reattached
        // view.
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach {
            it.showLoadProgress(isVisible)
        }

        viewCommands.afterApply(command)
    }

    open inner class ShowLoadProgressCommand(
        @JvmField val isVisible: Boolean
    ) : ViewCommand<ProfileView>("showLoadProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showLoadProgress(isVisible)
        }
    }

    /**
     * Показывает визуализацию ошибки загрузки данных о пользователе
     * @param isVisible - true отобразить ошибку
     */
    override fun showLoadError(isVisible: Boolean) {
        val command = ShowLoadErrorCommand(isVisible)
        // showLoadError(false), sent at the start of each load, replaces a queued true.
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach {
            it.showLoadError(isVisible)
        }

        viewCommands.afterApply(command)
    }

    open inner class ShowLoadErrorCommand(
        @JvmField val isVisible: Boolean
    ) : ViewCommand<ProfileView>("showLoadError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showLoadError(isVisible)
        }
    }

    /**
     * Показывает визуализацию загрузки обновления данных о пользователе
     * @param isVisible - true отобразить загрузку
     */
    override fun showUpdateProgress(isVisible: Boolean) {
        val command = ShowUpdateProgressCommand(isVisible)
        // Update progress follows the same keep-latest rule as load progress but is tracked as a
        // separate command.
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach {
            it.showUpdateProgress(isVisible)
        }

        viewCommands.afterApply(command)
    }

    open inner class ShowUpdateProgressCommand(
        @JvmField val isVisible: Boolean
    ) : ViewCommand<ProfileView>("showUpdateProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showUpdateProgress(isVisible)
        }
    }

    /**
     * Показывает ошибки полей профиля
     */
    override fun showFieldErrors(phoneError: Boolean, emailError: Boolean) {
        val command = ShowFieldErrorsCommand(phoneError, emailError)
        // Under OneExecutionStateStrategy this command waits in the queue only until a view
        // receives it.
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach {
            it.showFieldErrors(phoneError, emailError)
        }

        // Here the strategy removes the command, so recreated views do not show stale field marks.
        viewCommands.afterApply(command)
    }

    open inner class ShowFieldErrorsCommand(
        @JvmField val phoneError: Boolean,
        @JvmField val emailError: Boolean
    ) : ViewCommand<ProfileView>("showFieldErrors", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showFieldErrors(phoneError, emailError)
        }
    }

    /**
     * Показывает информационное сообщение
     * @param message - сообщение
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach {
            it.showMessage(message)
        }

        // Drops the message once shown, so a recreated view does not display it again.
        viewCommands.afterApply(command)
    }

    open inner class ShowMessageCommand(
        @JvmField val message: String
    ) : ViewCommand<ProfileView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showMessage(message)
        }
    }
}
