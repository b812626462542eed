/*
 * Screen layout for SearchActivity: it binds search_layout, places a fragment into the
 * R.id.fragment container, and hides the soft keyboard.
 */
package com.kakao.rocket.search.old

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

    fun setFragment(fragment: Fragment?) {
        // The fragment must not be null. commitAllowingStateLoss commits even after the state is
        // saved, but the transaction can then be lost if the activity is restored.
        fragmentManager.beginTransaction().replace(R.id.fragment, fragment!!).commitAllowingStateLoss()
    }

    fun hideSoftKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
