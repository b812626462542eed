/*
 * Shows a full-width dialog at the bottom of the screen that hands the layout a list of
 * call-to-action types and the current action. getDialogInstance stores both in the arguments
 * bundle. onCreateDialog builds the layout if needed and sets it as content. onActivityCreated,
 * which runs later, reads the bundle back into the layout. onStart then sizes the window.
 */
package com.kakao.rocket.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.kakao.rocket.R
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Call2Action
import com.kakao.rocket.model.Call2ActionType
import com.kakao.rocket.ui.layout.ButtonMakeSelecteLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.SubscriberExceptionEvent

class ButtonMakeSelectDialogFragment :
    BaseDialogFragment<ButtonMakeSelecteLayout?>() {
    companion object {
        const val EXTRA_CURRENT_ACTION = "extra_current_action"
        const val EXTRA_ALL_ACTION_TYPE = "extra_all_action_type"

        /**
         * Arguments travel in a Bundle so the fragment can read them back after recreation; a null
         * current action is stored as null.
         */
        fun getDialogInstance(
            currentAction: Call2Action?,
            allActionTypes: ArrayList<Call2ActionType>,
        ): ButtonMakeSelectDialogFragment {
            val fragment = ButtonMakeSelectDialogFragment()
            val arguments = Bundle()
            arguments.putParcelable(EXTRA_CURRENT_ACTION, currentAction)
            arguments.putParcelableArrayList(EXTRA_ALL_ACTION_TYPE, allActionTypes)
            fragment.arguments = arguments
            return fragment
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            val action =
                bundle.getParcelableArrayList<Call2ActionType>(EXTRA_ALL_ACTION_TYPE)
            val currentAction = bundle.getParcelable<Parcelable?>(EXTRA_CURRENT_ACTION)

            // The layout is refreshed only when the list exists; a missing current action selects none.
            if (action != null) {
                // The safe cast turns a stored parcelable of another class into a null type, the
                // same as a missing one.
                layout?.notifyDataSetChanged((currentAction as? Call2Action)?.type(), action)
            }
        }
    }

    /**
     * Receives EventBus reports of exceptions thrown in subscriber methods and ignores them.
     */
    @Subscribe
    fun onSubscriberExceptionEvent(event: SubscriberExceptionEvent) {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Logger.d("onCreateDialog - layout :  " + layout)
        // The layout is built only once and reused; layout!! below throws if doCreateLayout leaves
        // it null.
        if (layout == null) {
            doCreateLayout()
        }

        val dialog = Dialog(requireActivity())
        // With no title bar and a transparent background, the layout's view forms the whole
        // visible dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setWindowAnimations(R.style.Dialog_Slide_Animation)
        }

        dialog.setContentView(layout!!.view)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Bottom gravity, MATCH_PARENT width and WRAP_CONTENT height give a full-width
                // strip sized to its content.
                val p = window.attributes
                p.gravity = Gravity.BOTTOM
                p.width = ViewGroup.LayoutParams.MATCH_PARENT
                p.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Assigning the attributes back is what applies these changes to the window.
                window.attributes = p
            }
        }
    }
}
