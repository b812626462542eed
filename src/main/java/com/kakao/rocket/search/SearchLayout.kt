/*
 * Wraps the search_layout view in a SearchLayoutBinding and adds two helpers: one hides the soft
 * keyboard, the other replaces the fragment shown in the R.id.fragment container.
 */
package com.kakao.rocket.search

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.SearchLayoutBinding
import com.kakao.rocket.ui.layout.AbsLayout

@LayoutId(R.layout.search_layout)
class SearchLayout(activity: Activity) : AbsLayout<SearchLayoutBinding>(activity) {
    override fun createViewBinding(content: View): SearchLayoutBinding {
        return SearchLayoutBinding.bind(content)
    }

    /**
     * 가상키보드를 숨긴다
     */
    fun hideSoftKeyboard() {
        // Uses the layout view's window token with flags 0, which asks for a plain hide with no
        // extra conditions.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun setFragment(fragment: Fragment?) {
        fragmentManager.beginTransaction().apply {
            // The fragment must not be null, since the !! throws on null. commitAllowingStateLoss
            // lets the replace go through even after the activity state is saved.
            replace(R.id.fragment, fragment!!)
            commitAllowingStateLoss()
        }
    }
}
