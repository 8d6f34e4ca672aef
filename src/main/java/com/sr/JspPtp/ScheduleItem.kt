/*
 * Holds the text fields of one schedule row.
 */
package com.sr.JspPtp

data class ScheduleItem(
    val pdate: String?,
    val ptitle: String,
    val ptime: String,
    val village: String,
    val place: String
) {
    /**
     * A null or empty pdate makes this a plain row.
     */
    val isHeader: Boolean
        get() = !pdate.isNullOrEmpty()
}
