/*
 * Hosts one search screen. onCreate reads a Search and an optional options bundle from the
 * launching intent, asks the Search for its fragment, and places that fragment in SearchLayout
 * with the bundle as its arguments. Pressing Up hides the keyboard and closes the activity.
 */
package com.kakao.rocket.search.old

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.kakao.rocket.ui.activity.BaseActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.SubscriberExceptionEvent

class SearchActivity : BaseActivity<SearchLayout>() {
    private var currentSearch: Search? = null
    private var optionsBundle: Bundle? = null
    private var fragment: Fragment? = null

    /**
     * Fills currentSearch and optionsBundle from the "search" and "options_bundle" extras, and its
     * result decides whether onCreate goes on.
     */
    private fun parseIntent(): Boolean {
        intent.apply {
            currentSearch = getSerializableExtra("search") as Search ?: return false
            optionsBundle = this.getBundleExtra("options_bundle")

            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!parseIntent()) {
            Intent()
            return
        }

        // If the Search or its newFragment result is null, the activity finishes before the layout
        // is touched.
        val f = currentSearch?.newFragment() ?: run {
            finish()
            return
        }

        fragment = f

        // The arguments are set before setFragment adds the fragment, so the options are already
        // there when the fragment is created.
        optionsBundle?.let {
            f.arguments = it
        }

        layout.setFragment(f)
    }

    // Receives EventBus subscriber exception events and ignores them.
    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onSubscriberExceptionEvent(event: SubscriberExceptionEvent) {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                layout.hideSoftKeyboard()
                finish()

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
