/*
 * Checks that a ScheduleItem is a header only when its pdate is non-empty, so both an empty string
 * and null give a plain row.
 */
package com.sr.JspPtp

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ScheduleItemTest {
    private fun row(pdate: String?) = ScheduleItem(pdate, "Meeting", "10:00", "Village", "Hall")

    @Test
    fun onlyDatedRowIsHeader() {
        assertTrue(row("12-01-2026").isHeader)
        assertFalse(row("").isHeader)
        assertFalse(row(null).isHeader)
    }
}
