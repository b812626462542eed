package com.kakao.rocket.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.ui.activity.MessageActivity
import com.kakao.rocket.ui.layout.MessageContentLayout
import com.kakao.rocket.v3.ui.viewmodel.MessageViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe

/**
 * The content tab of a sent message: the message's rows, drawn by MessageContentLayout from the
 * activity's MessageViewModel.
 */
@AndroidEntryPoint
class MessageContentFragment : Hilt_MessageContentFragment(), EventBusManager.OnBusEventListener {
    companion object {
        /**
         * Arguments stay empty because all displayed data comes from the shared view model.
         */
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = MessageContentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to the activity's view model store, so this fragment reads the same MessageViewModel
     * instance the activity and sibling fragments use.
     */
    override val VM: MessageViewModel by PlusActivityViewModelsDelegate<MessageViewModel>(Ref.ObjectRef(), this, null, null)

    private var layout: MessageContentLayout? = null

    /**
     * With no message loaded, the rows stay empty.
     */
    private fun setUpViews() {
        val message = VM.message ?: return
        layout?.run {
            clearViews()
            setUpViews(message)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        layout = MessageContentLayout(requireActivity())
        return layout!!.view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        layout?.onDestroy()
        layout = null
    }

    @Subscribe
    fun onEvent(event: MessageActivity.MessageRefreshEvent) {
        setUpViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }
}
