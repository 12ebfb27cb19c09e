/*
 * Empty Moxy view contract: the about screen takes no presenter commands.
 */
package ru.lanlavio.presentation.about

import moxy.MvpView

interface AboutView : MvpView
