/*
 * Lists the search screens, each bound to a Fragment class. startSearch launches SearchActivity
 * with the constant itself as the serializable signature extra, plus an optional options bundle.
 * SearchActivity then calls newFragment on that constant to build the screen through reflection.
 */
package com.kakao.rocket.search

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.kakao.rocket.message.MessageListSearchFragment
import com.kakao.rocket.message.MessageTargetGroupSearchFragment
import com.kakao.rocket.search.chatroomlist.ChatRoomListSearchFragment
import com.kakao.rocket.search.profile.ProfileListSearchFragment

import java.lang.reflect.InvocationTargetException

enum class Search(private val clazz: Class<out Fragment>) {
    ChatRoomList(ChatRoomListSearchFragment::class.java),
    MessageList(MessageListSearchFragment::class.java),
    TargetGroupList(MessageTargetGroupSearchFragment::class.java),
    ProfileList(ProfileListSearchFragment::class.java);
    
    private fun getIntentForSearch(context: Context, optionsBundle: Bundle?): Intent {
        return Intent(context, SearchActivity::class.java).apply {
            // Enums are Serializable, so the activity can read the constant back with
            // getSerializableExtra.
            putExtra(SearchActivity.KEY_SEARCH_SIGNATURE, this@Search)
            if (optionsBundle != null) {
                putExtra(SearchActivity.KEY_SEARCH_OPTIONS, optionsBundle)
            }
        }
    }

    fun startSearch(context: Context?, optionsBundle: Bundle? = null) {
        // With a null context nothing is launched.
        context?.startActivity(getIntentForSearch(context, optionsBundle))
    }

    /**
     * Requires a public no-argument constructor on the fragment class; each reflection failure is
     * printed and rethrown as IllegalStateException, so a null is never returned.
     */
    fun newFragment(): Fragment {
        return try {
            val constructor = clazz.getConstructor()
            constructor.newInstance()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            throw IllegalStateException(e.toString())
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            throw IllegalStateException(e.toString())
        } catch (e: InstantiationException) {
            e.printStackTrace()
            throw IllegalStateException(e.toString())
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            throw IllegalStateException(e.toString())
        }
    }
}
