/*
 * A bottom sheet dialog where the user writes message text in a WriteMessageView. The text is
 * prefilled from the shared MessageSenderViewModel, and on completion it is validated and written
 * back before the sheet dismisses. The content binding exists only between onCreateView and
 * onDestroyView, and getContentView hands its root to the base sheet. A window insets animation
 * callback moves the dialog's decor view in step with the keyboard, so the input slides along with
 * it instead of jumping. The class also supplies the error strings that WriteMessageView shows for
 * invalid input.
 */
package com.kakao.rocket.ui.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.kakao.rocket.R
import com.kakao.rocket.databinding.MessageInputContentBinding
import com.kakao.rocket.message.sender.layout.write.WriteMessageView
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.v3.ui.fragment.BaseBottomSheetDialogFragment
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel

import dagger.hilt.android.AndroidEntryPoint

import kotlin.jvm.internal.Ref

@AndroidEntryPoint
class MessageInputBottomSheet : Hilt_MessageInputBottomSheet(), WriteMessageView.Listener,
    NonObservingBaseViewModel, BaseBottomSheetDialogFragment.UseHeader {

    private var _contentBinding: MessageInputContentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val contentBinding: MessageInputContentBinding get() = requireNotNull(_contentBinding)

    /**
     * A fresh ObjectRef, null extras and a null factory make the delegate fall back to the
     * activity defaults. This gives a MessageSenderViewModel scoped to the activity, shared with
     * whoever opened this sheet.
     */
    override val VM: MessageSenderViewModel by ViewModelDelegate<MessageSenderViewModel, ViewModelProvider.Factory>(
        Ref.ObjectRef(), this, null, null
    )

    override fun getContentView(): View {
        return contentBinding.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated before super.onCreateView, so contentBinding is already non-null if
        // getContentView is called during it.
        _contentBinding = MessageInputContentBinding.inflate(layoutInflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the view is not held past its lifecycle.
        _contentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(contentBinding)
    }

    override fun getTheme(): Int = R.style.BottomSheetInputDialogTheme

    private fun initViews(binding: MessageInputContentBinding) {
        setUpKeyboardAnimationSync()
        binding.vWriteMessage.setListener(this)
        binding.vWriteMessage.etMessage.apply {
            maxHeight = resources.getDimensionPixelSize(R.dimen.message_input_max_height)
            // Highlight the "(필수)" marker in the hint.
            val hint = getString(R.string.message_preview_text_create)
            SpannableString(hint).apply {
                // The marker is 4 characters long. If it is found at index 10, the span covers
                // indices 10 to 14.
                val targetIndex = "(필수)"
                val start = indexOf(targetIndex)
                val end = start + targetIndex.length
                setSpan(ForegroundColorSpan(context.getColor(R.color.dayonly_red500s)), start, end, 0)
                setHint(this)
            }
            // Starts with whatever text message the view model currently holds, so reopening the
            // sheet keeps earlier input.
            setText(VM.createSendMessageData().writeData.textMessage)
            requestFocus()
            // While a finger is down, the parent may not intercept the touch, so the text field
            // scrolls its own content up to maxHeight instead of the sheet dragging. Interception
            // is allowed again on ACTION_UP. Returning false lets the text field still handle the
            // event.
            setOnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                false
            }
        }
        binding.vWriteMessage.setMaxCount(VM.maxCount)
        val title = getString(R.string.message_input_title)
        setTitle(title)
        binding.tvComplete.setOnClickListener {
            // The checks run in order and stop at the first failure, so the message is saved only
            // when all three pass.
            if (binding.vWriteMessage.validateWriteMessageView()
                && binding.vWriteMessage.checkWriteMessageEmpty()
                && binding.vWriteMessage.checkWriteMessageLink()
            ) {
                // A null message is stored as an empty string.
                VM.setWriteMessage(contentBinding.vWriteMessage.getMessage() ?: "")
                dismissAllowingStateLoss()
            }
        }
    }

    private fun setUpKeyboardAnimationSync() {
        // Does nothing when the dialog or its window does not exist yet.
        this.dialog?.window?.decorView?.let { parentView ->
            val inset = Ref.IntRef()
            val offset = Ref.IntRef()
            ViewCompat.setWindowInsetsAnimationCallback(
                parentView,
                object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                    override fun onEnd(animation: WindowInsetsAnimationCompat) {
                        super.onEnd(animation)
                        // Only keyboard animations reset the translation, so the view rests where
                        // the layout puts it.
                        if ((animation.typeMask and WindowInsetsCompat.Type.ime()) != 0) {
                            parentView.translationY = 0f
                        }
                    }

                    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                        super.onPrepare(animation)
                        // Records the content bottom before the layout changes for the keyboard.
                        inset.element = binding.lContent.bottom
                    }

                    override fun onProgress(
                        insets: WindowInsetsCompat,
                        runningAnimations: List<WindowInsetsAnimationCompat>
                    ): WindowInsetsCompat {
                        val mSysInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                        // Animations without the keyboard type leave the view untouched.
                        val currentAnimation = runningAnimations.firstOrNull {
                            (it.typeMask and WindowInsetsCompat.Type.ime()) != 0
                        } ?: return insets

                        // Example: inset 1800, system bar bottom 100 and offset 1000 give 900. At
                        // fraction 0.25 the view sits 675 lower, and at fraction 1 it sits at 0,
                        // so it glides from its old position to its new one.
                        val movingDistance = (inset.element + mSysInsets.bottom - offset.element) * (1 - currentAnimation.interpolatedFraction)
                        parentView.translationY = movingDistance.toFloat()

                        return insets
                    }

                    override fun onStart(
                        animation: WindowInsetsAnimationCompat, bounds: WindowInsetsAnimationCompat.BoundsCompat
                    ): WindowInsetsAnimationCompat.BoundsCompat {
                        // Records the content bottom after the layout has moved to the animation's
                        // end state.
                        offset.element = binding.lContent.bottom
                        return bounds
                    }
                })
        }
    }

    /**
     * Returns null for any other state, or when the fragment has no context. The over-length
     * message formats maxCount into its string.
     */
    override fun getErrorMessage(dataState: WriteMessageView.DataState?, maxCount: Int?): String? {
        return when (dataState) {
            WriteMessageView.DataState.INVALID_TEXT_EMPTY ->
                context?.getString(R.string.message_sender_write_message_error_text_emtpy)
            WriteMessageView.DataState.INVALID_TEXT_OVER ->
                context?.getString(R.string.message_sender_write_message_error_text_over, maxCount)
            WriteMessageView.DataState.INVALID_WEB_LINK ->
                context?.getString(R.string.message_sender_write_message_error_web_link)
            else -> null
        }
    }

    fun show(supportFragmentManager: FragmentManager) {
        try {
            // The transaction is committed even after state is saved, and any exception is
            // swallowed, so a failed show just does nothing.
            supportFragmentManager.beginTransaction().add(this, "MessageInput").commitAllowingStateLoss()
        } catch (e: Exception) {
            // ignore transaction error
        }
    }

    companion object {
        fun newInstance() = MessageInputBottomSheet().apply {
            arguments = Bundle()
        }
    }
}
