/*
 * Shows a scrollable comment list with an input box, driven by the comment view model that the
 * parent fragment's SisViewModel owns. LiveData observers registered in onViewCreated rebuild the
 * list, show or hide the empty and error layers, and refresh emoticon rows. A text watcher
 * rewrites the input to keep length, leading-blank and line-count rules. A window-insets listener
 * infers whether the keyboard is open: it hides the empty and error layers while typing and
 * restores them afterwards through the needRestore flags. onCreateView must set binding before
 * anything else touches it, and onDestroyView removes the insets listener.
 */
package com.kakao.tv.sis.bridge.viewer.original.comment

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.kakao.tv.player.widget.image.KTVImageView
import com.kakao.tv.sis.KakaoTVSis
import com.kakao.tv.sis.R
import com.kakao.tv.sis.binding.shortFormText
import com.kakao.tv.sis.bridge.viewer.original.SisViewModel
import com.kakao.tv.sis.bridge.viewer.original.ViewEvent
import com.kakao.tv.sis.data.repository.Comment
import com.kakao.tv.sis.data.repository.CommentErrorState
import com.kakao.tv.sis.databinding.KtvFragmentOriginalCommentBinding
import com.kakao.tv.sis.extension.safeInflate
import com.kakao.tv.sis.extension.safeInflateClick
import com.kakao.tv.sis.sheet.CommentDialogManager
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.sis.utils.hideKeyboard
import com.kakao.tv.tool.util.ToastManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Acts as the adapter's owner, so each row forwards link-time taps, last-comment paging, emoticon
 * loading and context-menu requests back through this fragment to the view model.
 */
internal class CommentFragment : Fragment(), CommentAdapter.Owner {
    companion object {
        /**
         * Caps input at five lines. Text with five or more newlines is folded so that only four
         * line breaks remain.
         */
        private const val MAX_INPUT_COMMENT_LINE_COUNTS = 5
    }

    private lateinit var binding: KtvFragmentOriginalCommentBinding
    /**
     * Scoped to the parent fragment, so this fragment and its siblings share one SisViewModel; it
     * needs a parent fragment to exist.
     */
    private val sisViewModel by viewModels<SisViewModel>(ownerProducer = { requireParentFragment() })
    private val viewModel by lazy { sisViewModel.commentViewModel }
    /**
     * Created on first use because it needs a context and the child fragment manager, which are
     * only valid once the fragment is attached.
     */
    private val commentDialogManager: CommentDialogManager by lazy {
        CommentDialogManager(requireContext(), childFragmentManager, viewModel)
    }

    /**
     * Id of the first comment last rendered. 0 means nothing has been shown yet, so the first load
     * never forces a scroll.
     */
    private var headCommentId: Long = 0L

    /**
     * Records whether the empty or error layer should reappear when the keyboard closes.
     */
    private var needRestoreEmptyLayer = false
    private var needRestoreErrorLayer = false

    private val commentObserver = Observer<List<Comment>> { comments ->
        if (comments.isEmpty()) {
            // The empty layer depends on the state, so it appears only when no error is recorded.
            // Otherwise the error observer owns the screen.
            if (viewModel.commentState.value.let { it == null || it == CommentErrorState.NULL }) {
                // state 에 의존하기 때문에 success 인 경우에만 empty 보여준다
                hideError()
                showEmpty()
            }
        } else {
            hideEmpty()
            hideError()
        }

        // 수정사항 발생 강제 갱신
        binding.listComments.stopScroll()
        binding.swipeComments.isRefreshing = false

        // Recycler View 갱신
        with(binding.listComments) {
            if (comments.isEmpty()) {
                // Dropping the adapter on an empty list means the next non-empty list builds a
                // fresh CommentAdapter.
                adapter = null
            } else {
                val adapter = (adapter as? CommentAdapter) ?: CommentAdapter(viewLifecycleOwner, this@CommentFragment)
                    .apply { adapter = this }

                // 첫번째 댓글에 변화가 생겼을 경우 (= 새로운 댓글이 생성됨) 강제로 목록의 첫부분으로 이동시킨다
                val newHeadCommentId = comments.firstOrNull()?.id ?: 0L
                // For example, if the head was 10 and is now 12, a new comment arrived and the
                // list jumps to the top. If the head was 0, this is the first load and the list
                // stays put.
                val needScrollHead = headCommentId != 0L && headCommentId != newHeadCommentId

                headCommentId = newHeadCommentId

                // Collects every non-empty emoticon id in this batch so the view model can fetch
                // them together.
                val emoticons = comments.mapNotNull {
                    it.emoticon
                }.filter {
                    it.isNotEmpty()
                }
                if (emoticons.isNotEmpty()) {
                    viewModel.bundleEmoticon(emoticons)
                }

                adapter.setItems(comments)

                if (needScrollHead) {
                    scrollToPosition(0)
                }
            }
        }
    }

    /**
     * Maps write failures to toasts; an Unknown failure replaces the list with the error layer.
     */
    private val commentErrorStateObserver = Observer<CommentErrorState> { state ->
        val context = requireContext()
        when (state) {
            is CommentErrorState.Written -> {
                val message = when (state.code) {
                    // For example, code 429 or 503 gives the timeout message and 201 gives the
                    // inappropriate-content message. Any other code uses the server message, or a
                    // fallback string when that is null.
                    408, 429, in 500..599 ->
                        context.getString(R.string.ktv_sis_comments_input_error_timeout)

                    472 -> context.getString(R.string.ktv_sis_comments_input_error_continues)
                    473 -> context.getString(R.string.ktv_sis_comments_input_error_limit)
                    201 -> context.getString(R.string.ktv_sis_comments_input_error_inappropriate)
                    else -> state.message ?: context.getString(R.string.sis_original_error_like_conflict)
                }
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }

            CommentErrorState.Unknown -> {
                binding.swipeComments.isRefreshing = false
                binding.listComments.adapter = null
                showError()
            }

            else -> {
            }
        }
    }

    /**
     * Read only from afterTextChanged on the UI thread, so no synchronisation is needed.
     */
    private val maxInputLength by lazy(LazyThreadSafetyMode.NONE) {
        requireContext().resources.getInteger(R.integer.sis_comment_input_max)
    }

    private val toastManager by lazy {
        ToastManager.Factory.create()
    }

    private fun hideEmpty(makeItRestore: Boolean = false) {
        with(binding.viewStubCommentEmpty) {
            // With makeItRestore true the flag is kept, so the layer comes back when the keyboard
            // closes. With the default false the flag is cleared, so it stays hidden.
            needRestoreEmptyLayer = makeItRestore && needRestoreEmptyLayer
            visibility = View.GONE
        }
    }

    private fun hideError(makeItRestore: Boolean = false) {
        with(binding.viewStubCommentError) {
            needRestoreErrorLayer = makeItRestore && needRestoreErrorLayer
            visibility = View.GONE
        }
    }

    private fun onClearInputComment() {
        binding.inputComment.setText("")
    }

    /**
     * The error layer takes priority. The empty layer is restored only when no error is pending.
     */
    private fun onKeyboardClosed() {
        if (needRestoreErrorLayer) {
            showError()
        } else if (needRestoreEmptyLayer) {
            showEmpty()
        }
    }

    private fun onKeyboardOpened() {
        hideEmpty(makeItRestore = true)
        hideError(makeItRestore = true)
    }

    private fun showEmpty() {
        needRestoreEmptyLayer = true
        binding.viewStubCommentEmpty.apply {
            safeInflate(this)
            visibility = View.VISIBLE
        }
    }

    /**
     * Calls hideEmpty with the default first, which clears the empty flag so that only the error
     * layer returns after the keyboard closes. The refresh button inside the error layer reloads
     * comments.
     */
    private fun showError() {
        hideEmpty()
        binding.viewStubCommentError.apply {
            safeInflateClick(this, R.id.btn_refresh) {
                viewModel.refreshComments()
            }
            needRestoreErrorLayer = true
            visibility = View.VISIBLE
        }
    }

    override val linkTimeListener: LinkTimeListener
        get() = viewModel.getLinkTimeListener()

    override fun hitLastComment(commentId: Long) {
        viewModel.fetchLastComment(commentId)
    }

    override fun loadEmoticon(emoticonView: KTVImageView, id: String) {
        viewModel.loadEmoticon(emoticonView, id)
    }

    /**
     * Inflates through a theme wrapper so the layout uses the theme from KakaoTVSis options, not
     * the host activity's theme.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val wrappedContext = ContextThemeWrapper(requireContext(), KakaoTVSis.options.styleData.theme)
        binding = KtvFragmentOriginalCommentBinding.inflate(inflater.cloneInContext(wrappedContext), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clears the listener set on the activity's root view in onViewCreated; it captures this
        // fragment's binding and must not outlive the view.
        ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView.rootView, null)
        super.onDestroyView()
    }

    /**
     * Hiding discards any unsent text. Showing again asks the input box to lay itself out anew.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            onClearInputComment()
        } else {
            binding.inputBox.requestLayout()
        }
    }

    /**
     * Compares the event's x and y with the input box's global visible rectangle. It hides the
     * keyboard and returns true only when the tap lands outside the box.
     */
    fun onTapEventPlayer(e: MotionEvent): Boolean {
        val rect = Rect()
        binding.inputBox.getGlobalVisibleRect(rect)
        val hitOutsideInputBox = !rect.contains(
            e.x.toInt(),
            e.y.toInt(),
        )

        if (hitOutsideInputBox) {
            binding.inputComment.hideKeyboard()
        }

        return hitOutsideInputBox
    }

    @Suppress("ComplexMethod", "LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed.
        sisViewModel.viewEvent.onEach {
            when (it) {
                ViewEvent.OnRefreshComment -> {
                    scrollToTopComments()
                    showLoadingComments()
                }

                ViewEvent.CloseDialog -> {
                    commentDialogManager.hide()
                }

                ViewEvent.ClearInputComment -> {
                    onClearInputComment()
                }
                else -> { /* Nothing */
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        with(viewModel) {
            getCommentCounts().observe(viewLifecycleOwner) {
                binding.textCounts.shortFormText(it, null)
            }
            commentState.observe(viewLifecycleOwner, commentErrorStateObserver)
            commentList.observe(viewLifecycleOwner, commentObserver)

            commentAccount.observe(viewLifecycleOwner) {
                binding.textAccountName.text = it?.displayName
            }

            getKeyboardState().observe(viewLifecycleOwner) {
                binding.textAccountName.visibility = if (it == KeyboardState.OPENED) View.VISIBLE else View.GONE
            }

            getEnableSendButton().observe(viewLifecycleOwner) {
                binding.btnCommentSend.isEnabled = it
            }
            getVisibleSendButton().observe(viewLifecycleOwner) {
                binding.btnCommentSend.visibility = if (it) View.VISIBLE else View.GONE
            }

            // Only rows currently attached are checked. Each visible holder whose emoticon id
            // matches the first value of a pending pair is marked changed, so it rebinds with the
            // loaded emoticon.
            getPendingEmoticons().observe(viewLifecycleOwner) { list ->
                with(binding.listComments) {
                    if (childCount > 0) {
                        val adapterPositions = ArrayList<Int>()
                        children.forEach {
                            val holder = getChildViewHolder(it)
                            if (holder is CommentViewHolder) {
                                val commentEmoticonId = holder.getEmoticonId()
                                if (commentEmoticonId != null) {
                                    val pendingEmoticonIndex = list.indexOfFirst { pair ->
                                        pair.first == commentEmoticonId
                                    }
                                    if (pendingEmoticonIndex >= 0) {
                                        adapterPositions.add(holder.bindingAdapterPosition)
                                    }
                                }
                            }
                        }

                        if (adapterPositions.isNotEmpty()) {
                            val commentAdapter = (adapter as? CommentAdapter)
                            adapterPositions.forEach {
                                commentAdapter?.notifyItemChanged(it)
                            }
                        }
                    }
                }
            }
        }

        // Uses the server placeholder when there is one, else the built-in hint.
        binding.inputComment.hint = viewModel.commentPlaceholder
            ?: resources.getString(R.string.ktv_sis_comments_input_hint)

        binding.inputComment.clickWithDebounceFirst {
            viewModel.activeCommentInput(it)
        }

        binding.btnRefresh.clickWithDebounceFirst {
            viewModel.refreshComments()
        }

        binding.btnClose.clickWithDebounceFirst {
            viewModel.closeComment()
        }

        binding.swipeComments.setOnRefreshListener {
            viewModel.refreshComments()
        }

        binding.btnCommentSend.clickWithDebounceFirst {
            viewModel.sendInputComment(it)
        }

        binding.swipeComments.setColorSchemeResources(R.color.sis_original_comment_swipe_indicator)
        binding.swipeComments.setProgressBackgroundColorSchemeResource(
            R.color.sis_original_comment_swipe_indicator_background,
        )
        binding.listComments.addItemDecoration(CommentItemDecoration(view.context))
        binding.inputComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do not use this function
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do not use this function
            }

            // Calling setText below fires this watcher again. On that pass the text already equals
            // its corrected form, so no further rewrite happens and the loop ends.
            override fun afterTextChanged(s: Editable?) {
                // Clears the stored input for empty text. Execution continues, and an empty
                // editable passes "" again at the end.
                if (s == null || s.isEmpty()) {
                    viewModel.setCommentInput("")
                }

                s?.also { editable ->
                    val originText = editable.toString()
                    var correctedText: CharSequence = editable

                    // allowed max length
                    if (editable.length > maxInputLength) {
                        toastManager.show(
                            binding.inputComment.context,
                            R.string.ktv_sis_comments_input_error_max_length,
                        )
                        correctedText = editable.subSequence(0, maxInputLength)
                    }

                    // on start with blank character
                    if (editable.isNotEmpty()) {
                        val firstCharOfInput = editable.subSequence(0, 1)
                        if (firstCharOfInput.contains(" ") || firstCharOfInput.contains("\n")) {
                            correctedText = editable.subSequence(1, editable.length)
                        }
                    }

                    // allowed max line count
                    if (correctedText.count { it == '\n' } >= MAX_INPUT_COMMENT_LINE_COUNTS) {
                        // reduceIndexed starts at index 1, so only segments 1 to 4 keep a
                        // preceding newline. For example, "a\nb\nc\nd\ne\nf" becomes
                        // "a\nb\nc\nd\nef".
                        correctedText = correctedText.split("\n").reduceIndexed { index, acc, s1 ->
                            if (index < MAX_INPUT_COMMENT_LINE_COUNTS) {
                                "$acc\n$s1"
                            } else {
                                "$acc$s1"
                            }
                        }
                    }

                    if (correctedText.toString() != originText) {
                        // Clamps the cursor to the shortened text so setSelection stays within
                        // range.
                        val maxSelectionEnd = minOf(binding.inputComment.selectionEnd, correctedText.length)
                        binding.inputComment.setText(correctedText, TextView.BufferType.EDITABLE)
                        binding.inputComment.setSelection(maxSelectionEnd)
                    }

                    viewModel.setCommentInput(correctedText.toString())
                }
            }
        })

        // For example, a stable inset of 126 against a system inset of 900 counts as open. Equal
        // values count as closed, which restores any hidden layer.
        ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView.rootView) { v, insets ->
            // Keyboard is treated as open when the bottom system inset exceeds the stable inset
            viewModel.setKeyboardState(
                if (insets.systemWindowInsetBottom <= insets.stableInsetBottom) {
                    onKeyboardClosed()
                    KeyboardState.CLOSED
                } else {
                    onKeyboardOpened()
                    KeyboardState.OPENED
                },
            )
            // Passes the insets on to the view's own handling, so default inset behaviour still
            // applies. If no platform insets are available, the original object is returned.
            insets.toWindowInsets()?.let {
                WindowInsetsCompat.toWindowInsetsCompat(v.onApplyWindowInsets(it))
            } ?: insets
        }
    }

    /**
     * Also emits a "see_more" PCT event for the comment.
     */
    override fun popupCommentContextMenu(comment: Comment) {
        commentDialogManager.show(comment)
        sisViewModel.emitViewEvent(ViewEvent.SendPct("comment", "see_more"))
    }

    fun scrollToTopComments() {
        binding.listComments.scrollToPosition(0)
    }

    /**
     * Spins the refresh icon one full turn and resets rotation to 0 at the end; without the reset,
     * a later rotation to 360 would not move.
     */
    fun showLoadingComments() {
        binding.btnRefresh.animate()
            .rotation(360f)
            .withEndAction {
                binding.btnRefresh.rotation = 0f
            }
    }
}
