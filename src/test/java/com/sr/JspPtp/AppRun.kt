/*
 * These test helpers start the app the way a tapped link would, by letting the manifest pick the
 * activity and building it under Robolectric. They then drive the main looper so that asynchronous
 * work posted by the fragment can finish while a caller waits for the screen to fill.
 */
package com.sr.JspPtp

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opens a link in the activity that the manifest gives it, as the system does for a user's tap. */
fun openLink(link: String): DeepLinkHandlerActivity {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
    // The !! fails the call if no activity in the manifest accepts a VIEW of this link.
    val target = RuntimeEnvironment.getApplication().packageManager
        .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
    // asSubclass throws unless the resolved activity is DeepLinkHandlerActivity or one of its
    // subclasses.
    val activity = Class.forName(target.name).asSubclass(DeepLinkHandlerActivity::class.java)
    return Robolectric.buildActivity(activity, intent).setup().get()
}

/** Runs the main looper until done() holds or the time is up. */
fun runMainLooperUntil(seconds: Int, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    // One more idle after the loop lets work posted at timeout or after the last check still run.
    shadowOf(Looper.getMainLooper()).idle()
}
