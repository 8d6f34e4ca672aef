/*
 * Wraps one nullable integer versionId in a data class.
 */
package com.sr.JspPtp

data class VersionInfo(
    val versionId: Int?

)
