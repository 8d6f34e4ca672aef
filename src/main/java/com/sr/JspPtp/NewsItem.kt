/*
 * Holds one news record as Gson decodes it from the endpoint's array.
 */
package com.sr.JspPtp

import java.io.Serializable

data class NewsItem(
    val id: Int,
    val title: String,
    val content: String,
    val img: String
):Serializable
