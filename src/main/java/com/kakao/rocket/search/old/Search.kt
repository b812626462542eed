/*
 * Each constant names a search screen and the Fragment class that implements it. startSearch opens
 * SearchActivity with the constant itself under "search" and an optional bundle under
 * "options_bundle". newFragment builds the constant's fragment by reflection.
 */
package com.kakao.rocket.search.old

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.kakao.rocket.message.MessageTargetGroupSearchFragment
import com.kakao.rocket.search.old.profile.ProfileListSearchFragment

import java.lang.reflect.InvocationTargetException

/**
 * Enum for search types. With given type, user can find proper fragment and search context for search activity.
 */
enum class Search(private val clazz: Class<out Fragment>) {
    TargetGroupList(MessageTargetGroupSearchFragment::class.java),
    ProfileList(ProfileListSearchFragment::class.java);

    /**
     * Needs a public no-argument constructor on the fragment class; every reflection failure
     * prints its stack trace and is rethrown as IllegalStateException.
     */
    fun newFragment(): Fragment {
        try {
            val constructor = clazz.getConstructor()
            return constructor.newInstance()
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

    fun startSearch(context: Context?, optionsBundle: Bundle? = null) {
        // A null context makes this a no-op.
        context?.startActivity(getIntentForSearch(context, optionsBundle))
    }

    private fun getIntentForSearch(context: Context, optionsBundle: Bundle?): Intent {
        val intent = Intent(context, SearchActivity::class.java)
        // Enum constants are Serializable, so the constant itself is stored as the extra.
        intent.putExtra("search", this)
        // The options extra is added only when a bundle is given.
        optionsBundle?.let { bundle ->
            intent.putExtra("options_bundle", bundle)
        }
        return intent
    }
}
