/*
 * This is a manual run rather than a check: it opens one link, waits for the screen, and prints
 * the title, content and whether an image was set, asserting nothing.
 */
package com.sr.JspPtp

import android.widget.ImageView
import android.widget.TextView

import com.sr.JspPtp.stubs.NewsServer

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: opens -Dlink (default https://newsportal.example/id?id=2) in the app, against the
 * news server stand-in in stubs/, and prints what the screen shows.
 * mvn test -Dtest=StartApp -Dlink=https://newsportal.example/id?id=3
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = NewsServer()
        // The setting must be made before openLink, so that the fragment's fetch goes to this
        // server.
        System.setProperty("newsportal.url", server.url)
        try {
            val link = System.getProperty("link", "https://newsportal.example/id?id=2")
            val activity = openLink(link)
            val title = activity.findViewById<TextView>(R.id.titleTextView)
            val image = activity.findViewById<ImageView>(R.id.imageView)
            // This waits up to five seconds for both the title and the image, and on timeout it
            // prints whatever has arrived by then.
            runMainLooperUntil(5) { title.text.isNotEmpty() && image.drawable != null }
            println("link: $link")
            println("title: ${title.text}")
            println("content: ${activity.findViewById<TextView>(R.id.contentTextView).text}")
            println("image set: ${image.drawable != null}")
        } finally {
            server.stop()
        }
    }
}
