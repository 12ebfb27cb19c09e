package ru.lanlavio.compatibility

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class OptionalTest {

    @Test
    fun emptyHoldsNothingAndOfHoldsItsValue() {
        val empty = Optional.empty<String>()
        assertFalse(empty.isPresenter)
        assertNull(empty.get())

        val user = Optional.of("user")
        assertTrue(user.isPresenter())
        assertEquals("user", user.get())
    }
}
