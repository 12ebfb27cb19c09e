/*
 * Checks the string and number extensions: e-mail and phone validation, phone cleaning, price
 * grouping and date formatting in the device's time zone.
 */
package ru.lanlavio.util

import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ExtensionsTest {

    @Test
    fun emailNeedsNameDomainAndZone() {
        assertTrue("user.name+tag@mail.example.ru".isValidEmail())
        assertFalse("user@mail".isValidEmail())
        assertFalse("user mail@example.ru".isValidEmail())
        assertFalse("".isValidEmail())
    }

    @Test
    fun phoneNeedsCountryCodeAndFilledMask() {
        // Only the plus and the digits are kept; the leading space, brackets, spaces and dashes
        // are dropped.
        assertEquals("+79161234567", " +7(916) 123-45-67".clearPhone())
        assertTrue("+7(916) 123-45-67".isValidPhone())
        assertTrue("+375(291) 234-56-78".isValidPhone())
        assertFalse("+7(916) 123-45".isValidPhone())
        assertFalse("(916) 123-45-67".isValidPhone())
    }

    @Test
    fun priceGroupsThousandsAndDateUsesDeviceZone() {
        // Thousands are separated by a space before the ruble sign; 999 stays ungrouped.
        assertEquals("999 ₽", 999.formatPrice())
        assertEquals("1 500 ₽", 1500.formatPrice())

        val zone = TimeZone.getDefault()
        try {
            // The instant is 20:00 UTC on the evening before the expected day, and in Vladivostok
            // (UTC+10) it is already the next morning, so the test shows the device zone is used.
            // The zone is restored in finally.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Vladivostok"))
            assertEquals("14 сентября 2020", 1_600_027_200_000L.formatDate("dd MMMM yyyy"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
