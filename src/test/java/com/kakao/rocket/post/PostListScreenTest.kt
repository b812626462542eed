package com.kakao.rocket.post

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.post.ui.PostListActivity
import com.kakao.rocket.ui.fragment.PostListFragment
import com.kakao.testsupport.open
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The posts screen as the menu tab opens it shows its post list (the posts themselves are a service call). */
@RunWith(RobolectricTestRunner::class)
class PostListScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun screenShowsThePostList() {
        val activity = open(PostListActivity::class.java, PostListActivity.getIntent(context)).get()

        val list = activity.supportFragmentManager.findFragmentById(R.id.post_list_fragment)
        assertTrue(list.toString(), list is PostListFragment && list.isResumed)
        assertTrue(activity.findViewById<View>(R.id.recycler_view).isShown)
    }
}
