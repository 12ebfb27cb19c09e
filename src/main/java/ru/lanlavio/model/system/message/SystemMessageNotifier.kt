/*
 * The app-wide system message notifier that AppModule binds; nothing sends through it yet.
 */
package ru.lanlavio.model.system.message

class SystemMessageNotifier
