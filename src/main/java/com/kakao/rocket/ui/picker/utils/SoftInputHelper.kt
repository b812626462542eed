/*
 * Wraps InputMethodManager and window calls that show or hide the on-screen keyboard. Most calls
 * quietly do nothing on a null context or view. The delayed variants post to the target view and
 * run on the UI thread later, so focus and layout can settle first.
 */
package com.kakao.rocket.ui.picker.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

object SoftInputHelper {
    /**
     * Called after the delayed show request has run, whether or not the keyboard actually
     * appeared.
     */
    interface Listener {
        fun onShow()
    }

    @JvmStatic
    fun hideSoftInput(context: Context?, target: View?) {
        if (target == null || context == null) {
            return
        }
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags of 0 hide the keyboard no matter how it was opened.
        inputMethodManager.hideSoftInputFromWindow(target.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        // Sets the window's soft input state instead of calling the input method manager, so no
        // view or window token is needed.
        @Suppress("DEPRECATION")
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    @JvmStatic
    fun showSoftInput(context: Context?, view: View?, flag: Int) : Boolean {
        context ?: return false
        view ?: return false
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Returns the manager's answer, or false when the context or view is missing.
        return inputMethodManager.showSoftInput(view, flag)
    }

    @Deprecated("WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE 걸로 해결")
    @JvmStatic
    fun showSoftInputToUsingToggleApi(context: Context) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    @JvmStatic
    @JvmOverloads
    fun hideSoftInputDelayed(context: Context, target: View?, delayedMillis: Int = 100) {
        // With a null target nothing is posted; the context is only used when the runnable runs.
        target?.postDelayed({ hideSoftInput(context, target) }, delayedMillis.toLong())
    }

    @JvmStatic
    @JvmOverloads
    fun showSoftInputDelayed(context: Context?, target: View?, delayedMillis: Int = 200, listener: Listener? = null) {
        if (target == null || context == null) {
            return
        }
        // The show request and the listener callback run together after the delay; the listener
        // fires even if showSoftInput returns false.
        target.postDelayed({
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
            listener?.onShow()
        }, delayedMillis.toLong())
    }
}
