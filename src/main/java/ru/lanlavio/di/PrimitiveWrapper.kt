package ru.lanlavio.di

/**
 * Wraps a value so that it can be bound in a DI scope under a qualifier.
 */
data class PrimitiveWrapper<T>(val value: T)
