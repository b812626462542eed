/*
 * Bottom-sheet dialog for typing a comment or reply, sharing CommentListViewModel with its
 * activity. newInstance stores the reply target and starting text in arguments. The view reads
 * them, then keeps the reply banner, hint and send button in step with inputUiState while the view
 * is at least STARTED. Sending calls writeComment and closes at once, and a DismissWithAlert event
 * also closes the sheet; each case stages a result Bundle that onDismiss publishes under
 * KEY_INPUT_REQUEST, and otherwise the current draft is returned. Back press and a hidden keyboard
 * both lead to dismissal, with isDismissing guarding against a second dismiss.
 */
package com.kakao.rocket.comment.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.kakao.rocket.R
import com.kakao.rocket.comment.CommentListViewModel
import com.kakao.rocket.comment.model.CommentInputUiEvent
import com.kakao.rocket.comment.model.CommentReplyMode
import com.kakao.rocket.core.designsystem.util.enableEdgeToEdge
import com.kakao.rocket.databinding.FragmentCommentInputBottomSheetBinding
import com.kakao.rocket.databinding.IncludeCommentReplyContainerBinding
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.tracker.PostDetailCommentWrite
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.picker.utils.SoftInputHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Maximum char count enforced by CommentLengthFilterWithToast on the edit text; longer input is
 * truncated and a toast is shown.
 */
private const val MAX_COMMENT_LENGTH = 500

@AndroidEntryPoint
class CommentInputBottomSheetFragment : Hilt_CommentInputBottomSheetFragment() {

    /**
     * Scoped to the activity, so state and events are shared with anything else in that activity
     * using CommentListViewModel.
     */
    private val viewModel: CommentListViewModel by activityViewModels()

    private var _binding: FragmentCommentInputBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window requireNotNull
     * throws.
     */
    private val binding get() = requireNotNull(_binding)
    /**
     * Bound to the same root as inputContainer for typed access to the reply banner views, and
     * null whenever _binding is.
     */
    private var replyBinding: IncludeCommentReplyContainerBinding? = null

    private var keyboardShownOnce = false
    /**
     * Set by dismiss() and reset in onCreateView; stops back press, the IME listener and repeated
     * dismiss calls from closing the sheet twice.
     */
    private var isDismissing = false
    /**
     * Result staged by a send or an alert event. When it is set, onDismiss publishes it instead of
     * the current draft, then clears it.
     */
    private var pendingDismissBundle: Bundle? = null

    /**
     * Checked inside the posted IME runnable, because the fragment may be detached or already
     * closing by the time that runnable runs.
     */
    private fun canDismissNow(): Boolean = isAdded && !isDismissing

    /**
     * 뒤로가기: 키보드가 보이면 키보드만 내리고, 아니면 시트를 닫도록
     */
    private val consumeBackPressedCallback = object : OnBackPressedCallback(true) {
        // Hiding the keyboard here can still close the sheet afterwards through the insets
        // listener, when shouldDismissWhenImeHidden holds.
        override fun handleOnBackPressed() {
            if (isDismissing) return
            if (isImeVisible()) {
                hideKeyboard()
            } else {
                dismiss()
            }
        }
    }

    private fun isImeVisible(): Boolean {
        // Returns false when there is no dialog window or no root insets yet, so back press falls
        // through to dismiss.
        val decorView = dialog?.window?.decorView ?: return false
        val insets = ViewCompat.getRootWindowInsets(decorView) ?: return false
        return insets.isVisible(WindowInsetsCompat.Type.ime())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // dim 제거
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Focus goes to the edit text once the dialog shows, and SoftInputHelper is asked to show
        // the keyboard after a delay of 100. binding is read inside the listener, after
        // onCreateView has run.
        dialog.setOnShowListener {
            binding.inputContainer.commentInputBox.editText.apply {
                requestFocus()
                SoftInputHelper.showSoftInputDelayed(this@CommentInputBottomSheetFragment.context, this, 100)
            }
        }
        return dialog
    }

    private val initialInputText: String by lazy {
        // Read from arguments once per instance; a missing argument gives an empty draft.
        arguments?.getString(ARG_INPUT_TEXT) ?: ""
    }

    override fun getTheme(): Int {
        return R.style.TalkDesign_Theme_Dialog_BottomSheet_AdjustResize_EdgeToEdge
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reset on each new view, so an instance that is shown again starts out not dismissing and
        // waiting for the keyboard.
        isDismissing = false
        keyboardShownOnce = false
        _binding = FragmentCommentInputBottomSheetBinding.inflate(inflater, container, false)
        replyBinding = IncludeCommentReplyContainerBinding.bind(binding.inputContainer.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? com.google.android.material.bottomsheet.BottomSheetDialog)?.behavior?.apply {
            // Pins the sheet fully expanded: it cannot be dragged or swiped hidden, and the
            // collapsed state is skipped.
            isDraggable = false
            isHideable = false
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Night mode is read from the configuration so the navigation bar style follows the
        // current theme.
        val isDarkMode = (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
        enableEdgeToEdge(navigationBarIsDark = isDarkMode)

        setupWindowInsets(binding.root)
        registerBackPressedCallback()
        initializeViews()
        // Collectors start after initializeViews, so the first inputUiState emission overrides the
        // send-button, banner and hint values set there.
        collectUiState()
        collectInputUiEvent()
    }

    override fun onDestroyView() {
        // Drops view references. onDismiss tolerates a null _binding by reporting an empty draft.
        replyBinding = null
        _binding = null
        super.onDestroyView()
    }

    override fun dismiss() {
        // Only the first call reaches super.dismiss(); later calls from send, back press or the
        // IME listener are ignored.
        if (isDismissing) return
        isDismissing = true
        super.dismiss()
    }

    // region Window Insets

    /**
     * 키보드 위치 보정 & 키보드 닫힘 시 시트 자동 닫기
     *
     * adjustResize: 시트 프레임 자체 축소 → 키보드 위 정렬은 안드로이드가 처리
     */
    private fun setupWindowInsets(root: View) {
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

            // The bottom margin lifts the root by the IME height minus the system bar height, and
            // the padding adds the bar back. With an IME inset of 900 and bars of 48, the margin
            // is 852 and the padding 48, 900 in total. With the IME hidden, 0 minus 48 is clamped
            // to 0.
            val bottomMargin = (imeInsets.bottom - systemBarsInsets.bottom).coerceAtLeast(0)
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = systemBarsInsets.left
            layoutParams.rightMargin = systemBarsInsets.right
            layoutParams.bottomMargin = bottomMargin
            v.layoutParams = layoutParams

            v.updatePadding(bottom = systemBarsInsets.bottom)

            // The first visible IME arms keyboardShownOnce; any later hidden state may then close
            // the sheet.
            if (isImeVisible) {
                keyboardShownOnce = true
            } else {
                if (shouldDismissWhenImeHidden()) {
                    // Posted so the dismissal runs after this insets pass, and rechecked with
                    // canDismissNow when it runs.
                    v.post { if (canDismissNow()) dismiss() }
                }
            }

            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    /**
     * STARTED 상태에서만 키보드 닫힘을 감지 → 시트 닫기
     *
     * keyboardShownOnce: 키보드가 한 번이라도 올라온 후 닫혔을 때만 닫기
     * (초기 상태에서 IME가 안 보이는 것을 "닫힘"으로 오인하지 않도록)
     */
    private fun shouldDismissWhenImeHidden(): Boolean {
        return keyboardShownOnce &&
            !isDismissing &&
            viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    // endregion

    // region Back Press

    private fun registerBackPressedCallback() {
        (dialog as? OnBackPressedDispatcherOwner)?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, consumeBackPressedCallback)
    }

    // endregion

    // region Views

    private fun initializeViews() {
        val commentInputBox = binding.inputContainer.commentInputBox
        val replyMode = currentReplyMode()

        // Taps on the root outside the input container close the sheet. The container's no-op
        // listener makes it clickable, so taps on it do not fall through to the root.
        binding.root.setOnClickListener { dismiss() }
        binding.inputContainer.root.setOnClickListener { /* consume click */ }

        // 초기 텍스트 설정 (커서를 끝으로 이동)
        val editText = commentInputBox.editText
        editText.setText(initialInputText)
        editText.setSelection(editText.text?.length ?: 0)

        // 최대 500자 제한 + 초과 시 안내 토스트
        val maxLengthExceededMessage = getString(R.string.comment_input_max_length_exceeded)
        // Replaces any existing filters, so this length filter is the only one on the edit text.
        commentInputBox.editText.filters = arrayOf(CommentLengthFilterWithToast(MAX_COMMENT_LENGTH, maxLengthExceededMessage))
        commentInputBox.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // While a write is in progress the button stays disabled. The inputUiState
                // collector restores it from the text once writing ends.
                if (viewModel.inputUiState.value.isWriting) return
                commentInputBox.setSendButtonEnabled(!s.isNullOrBlank())
            }
        })

        commentInputBox.setProfileImage(ProfileManager.currentProfileThumbImg)
        commentInputBox.showProfile()
        // Initial state comes from the starting draft; a blank draft leaves the button disabled.
        commentInputBox.setSendButtonEnabled(initialInputText.isNotBlank())

        updateReplyContainer(replyMode)
        updatePlaceholderText(replyMode)

        commentInputBox.setOnSendClickListener { text ->
            if (viewModel.inputUiState.value.isWriting) return@setOnSendClickListener

            // Taps are ignored while a write is in progress or when the text is blank.
            if (text.trim().isBlank()) return@setOnSendClickListener

            Tracker.track(PostDetailCommentWrite) // 댓글 등록
            // Reply mode is resolved again at send time, from state first and then arguments.
            viewModel.writeComment(text, currentReplyMode())
            // 전송 후 즉시 입력창을 닫음
            pendingDismissBundle = bundleOf(
                KEY_INPUT_TEXT to "",
                KEY_REPLY_MODE_CLEARED to true,
            )
            // The staged result makes onDismiss report an empty draft and a cleared reply mode
            // instead of the text just sent.
            dismiss()
        }

        replyBinding?.clearReplyButton?.setOnClickListener {
            // The argument is removed too; otherwise currentReplyMode would fall back to it and
            // the banner would reappear on the next state emission.
            arguments?.remove(ARG_REPLY_MODE)
            viewModel.clearReplyMode()
            updateReplyContainer(null)
            updatePlaceholderText(null)
        }
    }

    /**
     * State wins over arguments: the argument is used only while the view-model reply mode is
     * null. The default parameter reads the current state value.
     */
    private fun currentReplyMode(replyMode: CommentReplyMode? = viewModel.inputUiState.value.replyMode): CommentReplyMode? =
        replyMode ?: arguments?.getParcelable<CommentReplyMode>(ARG_REPLY_MODE)

    private fun hideKeyboard() {
        SoftInputHelper.hideSoftInput(requireContext(), binding.inputContainer.commentInputBox.editText)
    }

    /**
     * 답글 컨테이너 UI 업데이트
     */
    private fun updateReplyContainer(replyMode: CommentReplyMode?) {
        // Returns early once the view, and with it replyBinding, is gone.
        val replyBinding = this.replyBinding ?: return

        if (replyMode != null) {
            replyBinding.replyContainer.visibility = View.VISIBLE
            replyBinding.replyNickname.text = getString(R.string.social_comment_reply_to_nickname, replyMode.parentNickname)
            replyBinding.replyContent.text = replyMode.parentContent
        } else {
            replyBinding.replyContainer.visibility = View.GONE
        }
    }

    /**
     * 플레이스홀더 텍스트 업데이트
     */
    private fun updatePlaceholderText(replyMode: CommentReplyMode?) {
        val placeholder = if (replyMode != null) {
            getString(R.string.social_comment_reply_hint)
        } else {
            getString(R.string.social_comment_write_hint)
        }
        binding.inputContainer.commentInputBox.setHint(placeholder)
    }

    // endregion

    // region Event Collection

    private fun collectUiState() {
        // Both flows are collected only while the view is at least STARTED, and collection
        // restarts each time the view restarts. The two child launches let the flows run side by
        // side.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.inputUiState.collect { state ->
                        val replyMode = currentReplyMode(state.replyMode)
                        updateReplyContainer(replyMode)
                        updatePlaceholderText(replyMode)

                        // 작성 중일 때 전송 버튼 비활성화
                        if (state.isWriting) {
                            binding.inputContainer.commentInputBox.setSendButtonEnabled(false)
                        } else {
                            // 작성 중이 아닐 때 텍스트 기반 활성화 상태로 복원
                            val hasText = !binding.inputContainer.commentInputBox.getText().isNullOrBlank()
                            // Once writing ends, the button is re-derived from the current text.
                            binding.inputContainer.commentInputBox.setSendButtonEnabled(hasText)
                        }
                    }
                }

                launch {
                    // A null or empty URL shows the default profile image.
                    viewModel.channelProfileImageUrl.collect { url ->
                        binding.inputContainer.commentInputBox.setProfileImage(url)
                    }
                }
            }
        }
    }

    private fun collectInputUiEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.inputUiEvent.collect { event ->
                    when (event) {
                        is CommentInputUiEvent.DismissWithAlert -> {
                            // The alert text is resolved here as in showCommentErrorPresentation,
                            // but it is handed to the result listener instead of shown.
                            // dismissOnConfirm travels as KEY_DISMISS_ALERT_NEED_CLOSE.
                            val message = event.presentation.serverMessage ?: requireContext().getString(event.presentation.fallbackMessageResId)
                            pendingDismissBundle = bundleOf(
                                KEY_INPUT_TEXT to "",
                                KEY_REPLY_MODE_CLEARED to true,
                                KEY_DISMISS_ALERT_MESSAGE to message,
                                KEY_DISMISS_ALERT_NEED_CLOSE to event.presentation.dismissOnConfirm,
                            )
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    // endregion

    // region Lifecycle
    override fun onDismiss(dialog: DialogInterface) {
        // Precedence: a staged bundle first, then the live draft plus whether state has no reply
        // mode, then an empty draft when the view is already gone. For example, a back press with
        // "hi" typed and nothing staged returns "hi".
        val bundle = pendingDismissBundle ?: _binding?.let { binding ->
            bundleOf(
                KEY_INPUT_TEXT to binding.inputContainer.commentInputBox.getText(),
                KEY_REPLY_MODE_CLEARED to (viewModel.inputUiState.value.replyMode == null),
            )
        } ?: bundleOf(
            KEY_INPUT_TEXT to "",
            KEY_REPLY_MODE_CLEARED to (viewModel.inputUiState.value.replyMode == null),
        )

        // The staged bundle is cleared after publishing, so a later dismissal of a reused instance
        // does not repeat it.
        setFragmentResult(KEY_INPUT_REQUEST, bundle)
        pendingDismissBundle = null

        super.onDismiss(dialog)
    }

    // endregion

    companion object {
        const val TAG = "CommentInputBottomSheetFragment"
        /**
         * Result keys are public for the listener side; the argument keys stay private to
         * newInstance and the fragment.
         */
        const val KEY_INPUT_REQUEST = "comment_input_request"
        const val KEY_INPUT_TEXT = "input_text"
        const val KEY_REPLY_MODE_CLEARED = "reply_mode_cleared"
        const val KEY_DISMISS_ALERT_MESSAGE = "dismiss_alert_message"
        const val KEY_DISMISS_ALERT_NEED_CLOSE = "dismiss_alert_need_close"
        private const val ARG_REPLY_MODE = "arg_reply_mode"
        private const val ARG_INPUT_TEXT = "arg_input_text"

        /**
         * 새 인스턴스 생성
         */
        fun newInstance(replyMode: CommentReplyMode? = null, inputText: String = ""): CommentInputBottomSheetFragment = CommentInputBottomSheetFragment().apply {
            // Input text is always stored. Reply mode is stored only when given, so its absence
            // reads back as null.
            arguments = Bundle().apply {
                replyMode?.let { putParcelable(ARG_REPLY_MODE, it) }
                putString(ARG_INPUT_TEXT, inputText)
            }
        }
    }
}
