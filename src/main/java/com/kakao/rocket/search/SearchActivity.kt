/*
 * Hosts one search fragment, chosen by the Search constant in the launch intent. onCreate reads
 * the required signature and the optional options bundle, creates the fragment from the constant,
 * attaches the bundle as its arguments and hands it to the layout. The toolbar's home button hides
 * the keyboard and closes the screen.
 */
package com.kakao.rocket.search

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!parseIntent()) {
            Intent()
            return
        }

        fragment = currentSearch?.newFragment()
        if (fragment == null) {
            finish()
            return
        }
        if (optionsBundle != null && fragment != null) {
            // Arguments are set before the fragment is handed to the layout, so they are in place
            // when it is added.
            fragment!!.arguments = optionsBundle
        }

        layout.setFragment(fragment)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The keyboard is hidden before finishing, so it does not stay open over the
                // previous screen.
                layout.hideSoftKeyboard()
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun parseIntent(): Boolean {
        intent.apply {
            //필수 인자
            currentSearch = getSerializableExtra(KEY_SEARCH_SIGNATURE) as Search

            // 선택적 인자
            optionsBundle = getBundleExtra(KEY_SEARCH_OPTIONS)
        }

        return true
    }

    /**
     * Receives EventBus subscriber exception events and ignores them.
     */
    @Subscribe
    fun onSubscriberExceptionEvent(event: SubscriberExceptionEvent) {
    }

    companion object {
        const val KEY_SEARCH_SIGNATURE = "search"
        const val KEY_SEARCH_OPTIONS = "options_bundle"
    }
}
