/*
 * The schedulers interactors subscribe on (io) and deliver results on (ui).
 */
package ru.lanlavio.model.system

import io.reactivex.Scheduler

interface SchedulersProvider {
    fun io(): Scheduler
    fun ui(): Scheduler
}
