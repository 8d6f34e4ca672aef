/*
 * These tests drive the app end to end under Robolectric against a local NewsServer. Each test
 * opens a portal link, waits on the main looper for the fragment's network work, and then checks
 * the screen, the API_CALL_ERROR log or the share intent. The newsportal.url setting is pointed at
 * the server before every test, so any change a test makes to it does not carry over. The helpers
 * wait for a drawable or a logged message instead of sleeping for a fixed time.
 */
package com.sr.JspPtp

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sr.JspPtp.stubs.NewsServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NewsAppTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own server and
     * newsRequests counts only that test's calls.
     */
    private val server = NewsServer()

    @Before
    fun pointAppAtServer() {
        System.setProperty("newsportal.url", server.url)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun loaded(id: Int): DeepLinkHandlerActivity {
        val activity = openLink("https://newsportal.example/id?id=$id")
        val image = activity.findViewById<ImageView>(R.id.imageView)
        // This waits up to ten seconds for a drawable, and on timeout it still returns, leaving
        // the caller's assertions to report the failure.
        runMainLooperUntil(10) { image.drawable != null }
        return activity
    }

    private fun apiErrorLogged(message: String): Boolean {
        // The check is kept as a lambda so it can be run again after the wait, which gives the
        // state at return rather than when the loop stopped.
        val logged = { ShadowLog.getLogsForTag("API_CALL_ERROR").any { it.msg == message } }
        runMainLooperUntil(10, logged)
        return logged()
    }

    private fun DeepLinkHandlerActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun linkShowsStoredItemWithImage() {
        val activity = loaded(1)
        assertEquals("Village road opened", activity.text(R.id.titleTextView))
        assertEquals(
            "The new road to the village was opened on Monday. Buses will run twice a day.",
            activity.text(R.id.contentTextView)
        )
        assertNotNull(activity.findViewById<ImageView>(R.id.imageView).drawable)
    }

    @Test
    fun unknownIdOrFailedCallLeavesScreenEmpty() {
        val unknown = openLink("https://newsportal.example/id?id=99")
        // Id 99 is not among the served items, so the server answers an empty array and the test
        // expects that message with both text views left empty.
        assertTrue(apiErrorLogged("API response array is empty"))
        assertEquals("", unknown.text(R.id.titleTextView))
        assertEquals("", unknown.text(R.id.contentTextView))

        // No server context matches the missing/ prefix, so every API call gets a 404, and this
        // setting holds until the next @Before resets it.
        System.setProperty("newsportal.url", server.url + "missing/")
        val failed = openLink("https://newsportal.example/id?id=1")
        assertTrue(apiErrorLogged("API call failed with status code: 404"))
        assertEquals("", failed.text(R.id.titleTextView))
    }

    @Test
    fun linkWithoutIdShowsFragmentAndAsksNothing() {
        val activity = openLink("https://newsportal.example/id")
        // Because the condition is always false, this idles the looper for the full second, giving
        // any fetch time to happen before the request count is read.
        runMainLooperUntil(1) { false }
        assertNotNull(activity.findViewById<TextView>(R.id.titleTextView))
        assertEquals(0, server.newsRequests)
    }

    @Test
    fun shareSendsCapturedScreenShortTextAndLink() {
        val activity = loaded(3)
        val content = activity.findViewById<TextView>(R.id.contentTextView)
        val original = content.text.toString()
        val shown = mutableListOf<String>()
        // The listener records every text set on the content view, so the shortened text shown
        // during the capture can be seen even though the original is back before performClick
        // returns.
        content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { shown += s.toString() }
        })

        activity.findViewById<View>(R.id.shareButton).performClick()

        // The item needs more than 60 words for the shortening to show. The first line shown must
        // be its first 60 words, followed by a line naming the app.
        val words = original.split(" ")
        assertTrue(words.size > 60)
        assertEquals(words.take(60).joinToString(" "), shown[0].substringBefore("\n"))
        assertTrue(shown[0].substringAfter("\n").contains("JspPtp"))
        assertEquals(original, content.text.toString())
        // The screen must end with the share button visible and additionalTextView gone.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.shareButton).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.additionalTextView).visibility)

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text starts with the item's title after a space and ends with the link
        // rebuilt from id 3.
        assertTrue(text, text.startsWith(" Farmers meet on water\n\n"))
        assertTrue(text, text.endsWith(": https://newsportal.example/id?id=3"))

        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // Reading the stream back through the content resolver proves the capture was written
        // under the app's provider authority and decodes as an image.
        assertEquals("com.sr.JspPtp.provider", uri.authority)
        val image = activity.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        // The capture must be exactly as wide as fragment_container.
        assertEquals(content.rootView.findViewById<View>(R.id.fragment_container).width, image.width)
        // additionalTextView, red on white, shows in the capture.
        val pixels = IntArray(image.width * image.height)
        image.getPixels(pixels, 0, image.width, 0, 0, image.width, image.height)
        // The thresholds count a pixel as red when red is over 150 and both green and blue are
        // under 80.
        assertTrue(pixels.any { Color.red(it) > 150 && Color.green(it) < 80 && Color.blue(it) < 80 })
    }
}
