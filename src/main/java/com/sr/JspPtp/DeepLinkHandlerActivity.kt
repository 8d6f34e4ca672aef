/*
 * Hosts NewsFragmentById in this activity's fragment_container, giving it the id query parameter
 * of the link that started the activity, or a fragment without arguments when the link has no id.
 */
package com.sr.JspPtp

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

/**
 * Opens https://newsportal.example/id?id=N in NewsFragmentById. A link without an id gets a
 * fragment with no arguments, which fetches nothing.
 */
class DeepLinkHandlerActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deep_link_handler)

        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the fragment itself and replacing it again would make a second one.
        if (savedInstanceState == null) {
            val newsId = intent.data?.getQueryParameter("id")
            val fragment = if (newsId != null) NewsFragmentById.newInstance(newsId) else NewsFragmentById()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        }
    }
}
