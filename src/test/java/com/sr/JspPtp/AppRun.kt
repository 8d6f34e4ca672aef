package com.sr.JspPtp

import android.content.Intent
import android.net.Uri
import android.os.Looper

import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Opens a link in DeepLinkHandlerActivity, as the system does for a user's tap. */
fun openLink(link: String): DeepLinkHandlerActivity =
    Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        .setup().get()

/** Runs the main looper until done() holds or the time is up. */
fun runMainLooperUntil(seconds: Int, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
