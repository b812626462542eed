/*
 * Screen where the user writes a prompt for an AI message and may attach one post or one coupon.
 * It then either hands the prompt and attachment back to the caller as an activity result or opens
 * the message sender. Intent extras seed the text field and the view model. The view model's
 * bottomListUiState feeds the template list and the enabled state of the create button. Its
 * uiState rearranges the layout once the field is focused, and its error flow opens a retry
 * dialog. The flags isClickedInfoButton and isShowExitDialog control whether regaining window
 * focus pops the keyboard again.
 */
package com.kakao.rocket.aimessage

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.R
import com.kakao.rocket.aimessage.adapter.AiMessagePromptTemplateAdapter
import com.kakao.rocket.aimessage.model.AIMessagePromptTemplate
import com.kakao.rocket.aimessage.model.AiMessageUiState
import com.kakao.rocket.aimessage.model.AttachmentSelection
import com.kakao.rocket.aimessage.viewmodel.AiMessageError
import com.kakao.rocket.aimessage.viewmodel.AiMessageViewModel
import com.kakao.rocket.aimessage.viewmodel.AttachSelectTab
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.databinding.ActivityAiMessageBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.setMargin
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.feature.mystore.ui.ScreenTouchKeyboardController
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.preference.PfAppPreference
import com.kakao.rocket.tracker.AiMessageBackClickEvent
import com.kakao.rocket.tracker.AiMessageErrorPopUpCancelClickEvent
import com.kakao.rocket.tracker.AiMessageErrorPopUpRetryClickEvent
import com.kakao.rocket.tracker.AiMessageCreateClickEvent
import com.kakao.rocket.tracker.AiMessageTooltipClickEvent
import com.kakao.rocket.tracker.AiMessageContentInputClickEvent
import com.kakao.rocket.tracker.AiMessagePostCouponAttachClickEvent
import com.kakao.rocket.tracker.AiMessageTemplateClickEvent
import com.kakao.rocket.tracker.AiMessageTooltipCloseEvent
import com.kakao.rocket.tracker.AiMessageLeavePopUpCancelClickEvent
import com.kakao.rocket.tracker.AiMessageLeavePopUpExitClickEvent
import com.kakao.rocket.tracker.AiMessagePage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.tracker.channelId
import com.kakao.rocket.tracker.channelProviderId
import com.kakao.rocket.ui.decoration.HorizontalSpaceItemDecoration
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.Strings
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity
import com.kakao.tiara.data.Meta
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AiMessageActivity : Hilt_AiMessageActivity() {

    companion object {
        /**
         * Compared against the trimmed text, so "  hello  " counts as 5 characters and does not
         * enable creation on its own; an attachment still does.
         */
        const val MINIMUM_LENGTH_FOR_CREATE_MESSAGE = 10

        /**
         * Menu item id assigned in onCreateOptionsMenu and matched again in onOptionsItemSelected.
         */
        const val MENU_ID_CREATE = 1

        /**
         * Intent with no "from" extra, so onClickCreate takes the MessageSenderActivity branch and
         * the create button starts disabled because "enable_create_button" defaults to false.
         */
        fun newIntent(context: Context): Intent = Intent(context, AiMessageActivity::class.java)

        /**
         * The "from" extra set to "ai_message" makes onClickCreate return a result instead of
         * opening the sender; the button starts enabled if the prompt is non-empty or either
         * attachment is present, so "" with no post and no coupon starts disabled.
         */
        fun newIntent(
            context: Context, prompt: String, post: PublishedPost?, coupon: Coupon?,
        ) = Intent(context, AiMessageActivity::class.java).apply {
            putExtra(StringKeySet.from, "ai_message")
            putExtra("ai_message", prompt)
            putExtra("post", post)
            putExtra("coupon", coupon)
            putExtra("enable_create_button", prompt.isNotEmpty() || post != null || coupon != null)
        }

        /**
         * Only RESULT_OK reaches onResult, so a cancelled screen is ignored; a missing message
         * becomes "" and a missing or mistyped attachment becomes null.
         */
        fun createAiMessageActivityLauncher(
            activity: ComponentActivity,
            onResult: (aiMessage: String, post: PublishedPost?, coupon: Coupon?) -> Unit
        ): ActivityResultLauncher<Intent> =
            activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    onResult(
                        result.data?.getStringExtra("ai_message") ?: "",
                        result.data?.getSerializableExtra("post") as? PublishedPost,
                        result.data?.getSerializableExtra("coupon") as? Coupon
                    )
                }
            }
    }

    /**
     * Holds the "AI message seen" flag read by initNotFirstSeen and checkAndShowKeyboard.
     */
    @Inject
    lateinit var pfAppPreference: PfAppPreference
    override val viewModel: AiMessageViewModel by viewModels()
    private val binding: ActivityAiMessageBinding by lazy { ActivityAiMessageBinding.inflate(layoutInflater) }

    /**
     * Stays null until onCreateOptionsMenu runs, so earlier calls to
     * checkAndUpdateCreateButtonEnabled leave the menu untouched and only update the back
     * callback.
     */
    private var headerCreateButton: MenuItem? = null
    /**
     * Set when the guide sheet is opened so the next window-focus gain, on returning from the
     * sheet, skips the automatic keyboard once; cleared in checkAndShowKeyboard.
     */
    private var isClickedInfoButton: Boolean = false
    /**
     * Set by the dialog buttons so the focus change that follows a dialog closing is consumed
     * without reopening the keyboard.
     */
    private var isShowExitDialog: Boolean = false

    private val aiMessageGuideBottomSheet: AiMessageGuideBottomSheet by lazy {
        AiMessageGuideBottomSheet.newInstance()
    }

    /**
     * Starts disabled so system back finishes normally; checkAndUpdateCreateButtonEnabled enables
     * it when there is content, and back then asks for confirmation.
     */
    private val aiMessageBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() { handleBackPressed() }
    }

    /**
     * The template list is passed as an excluded view, and the current focus is read at call time
     * rather than captured once.
     */
    private val screenTouchKeyboardController by lazy {
        ScreenTouchKeyboardController(
            excludeViews = listOf(binding.rvTemplates),
            getCurrentFocus = { currentFocus },
        )
    }

    private val adapter: AiMessagePromptTemplateAdapter by lazy {
        AiMessagePromptTemplateAdapter(
            onClickItem = { item ->
                when (item) {
                    is AIMessagePromptTemplate.AddText -> {
                        // Appends the template on a new line, e.g. "Hi" plus "Sale" gives
                        // "Hi\nSale"; an empty field takes the template text alone.
                        val newText = if (binding.textField.getText().toString().isNotEmpty()) {
                            "${binding.textField.getText()}\n${item.content}"
                        } else item.content

                        binding.textField.setText(newText)
                        showKeyboardAndFocusEditText()
                        Tracker.track(AiMessageTemplateClickEvent(item.id.toString()))
                    }

                    is AIMessagePromptTemplate.AddPostCoupon -> {
                        // Opens the coupon tab only when coupons exist and posts do not; every
                        // other case, including neither, opens the post tab.
                        val selectedTab = if (viewModel.bottomListUiState.value.hasCoupon &&
                            !viewModel.bottomListUiState.value.hasPost
                        ) {
                            AttachSelectTab.COUPON
                        } else {
                            AttachSelectTab.POST
                        }
                        attachSelectLauncher.launch(AttachSelectActivity.newIntent(this@AiMessageActivity, selectedTab))
                        Tracker.track(AiMessagePostCouponAttachClickEvent(false))
                    }

                    is AIMessagePromptTemplate.AttachedPost,
                    is AIMessagePromptTemplate.AttachedCoupon -> {
                        // Reopens the picker on the tab that matches the current attachment so the
                        // user can change it.
                        val selectedTab = when (viewModel.bottomListUiState.value.attachmentSelection) {
                            is AttachmentSelection.AttachedPost -> AttachSelectTab.POST
                            is AttachmentSelection.AttachedCoupon -> AttachSelectTab.COUPON
                            else -> AttachSelectTab.POST
                        }
                        attachSelectLauncher.launch(AttachSelectActivity.newIntent(this@AiMessageActivity, selectedTab))
                        Tracker.track(AiMessagePostCouponAttachClickEvent(true))
                    }
                }
            },
            onClickRemoveAttachment = { removeAttachment() },
        )
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts. After a pick the field is refocused and the create rule is checked
     * again, since an attachment alone can enable creation.
     */
    private val attachSelectLauncher: ActivityResultLauncher<Intent> = with(AttachSelectActivity) {
        createAttachSelectActivityLauncher(
            onPostSelected = { post -> viewModel.updateAttachmentSelection(post) },
            onCouponSelected = { coupon -> viewModel.updateAttachmentSelection(coupon) },
            onSelected = {
                showKeyboardAndFocusEditText()
                checkAndUpdateCreateButtonEnabled()
            }
        )
    }

    /**
     * Last visible frame height seen by adjustTextFieldHeight; resetting it to 0 forces the next
     * call to recompute.
     */
    private var previousScreenHeight = 0

    /**
     * Limits the input box to between 102dp and 200dp, but never taller than the gap between the
     * title or guide and the template list. With density 3 the limits are 600px and 306px; a gap
     * of 400px gives max 400 and min 306, and a gap of 250px gives 250 for both.
     */
    private fun adjustTextFieldHeight() {
        // Uses the system display density, not the activity's resources.
        val maxFieldHeightPx = (200 * Resources.getSystem().displayMetrics.density).toInt()
        val minFieldHeightPx = (102 * Resources.getSystem().displayMetrics.density).toInt()

        // 1. 현재 키보드 제외한 실제 가시 영역(화면 높이) 계산
        val visibleFrame = Rect().also { rect ->
            window.decorView.getWindowVisibleDisplayFrame(rect)
        }
        val visibleScreenHeight = visibleFrame.height()

        // 이전 계산과 화면 높이가 같으면 리턴
        if (visibleScreenHeight == previousScreenHeight) return
        // Cached before measuring, so layout passes that do not change the visible height, such as
        // those caused by setting the new limits, return early.
        previousScreenHeight = visibleScreenHeight

        // 2. 상단 영역의 요소들 위치 확인
        val tvTitleBottom = binding.tvTitle.bottom

        // 3. AI 메시지 가이드 뷰 위치 확인
        val aiGuideViewMarginTopValue =
            (binding.lavAiMessageGuide.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin ?: 0

        // 4. 텍스트 필드 상단 마진
        val textFieldMarginTopValue =
            (binding.textField.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin ?: 0

        // The character counter sits above the template list, so its height is taken off the space
        // left for the input box.
        val countTextHeight = binding.textField.getCountTextHeight()

        // The guide only takes up space while visible; once ClickedTextField hides it, its height
        // and margin count as 0 and the box may grow.
        val aiMessageGuideViewHeight = if (binding.lavAiMessageGuide.isVisible) {
            binding.lavAiMessageGuide.height + aiGuideViewMarginTopValue
        } else 0

        // 5. 상단 Y 좌표 합산
        val anchorYPosition = tvTitleBottom + aiMessageGuideViewHeight + textFieldMarginTopValue

        // 6. 프로모션 섹션 시작 Y 좌표
        val promotionSectionY = binding.rvTemplates.top - countTextHeight

        // 7. 실제 사용 가능한 높이 및 조절
        val availableHeight = promotionSectionY - anchorYPosition

        // Each limit is the smaller of the fixed limit and the available gap.
        val finalMaxFieldHeight = if (availableHeight < maxFieldHeightPx) availableHeight else maxFieldHeightPx

        val finalMinFieldHeight = if (availableHeight < minFieldHeightPx) availableHeight else minFieldHeightPx

        binding.textField.setInputBoxMaxHeight(finalMaxFieldHeight)
        binding.textField.setInputBoxMinHeight(finalMinFieldHeight)
    }

    private fun initDynamicTextFieldHeight() {
        // Runs on every layout pass, including those caused by the keyboard opening or closing,
        // which change the visible frame height.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener { adjustTextFieldHeight() }
    }

    /**
     * A blank or missing prompt is not put into the field and does not focus it; the post and
     * coupon extras go to the view model together with the current profile id.
     */
    private fun initData() {
        // 초기 값 지정
        val initialAiMessage = intent.getStringExtra("ai_message")
        val initialCoupon = intent.getSerializableExtra("coupon") as? Coupon
        val initialPost = intent.getSerializableExtra("post") as? PublishedPost

        // 전달받은 AI 메시지에 값이 있는 경우, 바로 텍스트필드에 넣고 포커스 유지 시키기
        if (Strings.isNotBlankOrNull(initialAiMessage)) {
            binding.textField.setText(initialAiMessage)
            showKeyboardAndFocusEditText()
        }

        viewModel.initIntroData(ProfileManager.currentProfileId, initialPost, initialCoupon)
    }

    private fun initRecyclerView() {
        binding.rvTemplates.adapter = adapter
        // No item animator, so list changes are applied without animation.
        binding.rvTemplates.itemAnimator = null

        // 10dp horizontal spacing between template chips.
        binding.rvTemplates.addItemDecoration(
            HorizontalSpaceItemDecoration(
                Metrics.getDimenToPixel(R.dimen.dp_10)
            )
        )
    }

    private fun initListeners() {
        // Focus from any source goes through showKeyboardAndFocusEditText, which also notifies the
        // view model.
        binding.textField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showKeyboardAndFocusEditText()
        }

        binding.textField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Passes the new text directly, because reading the field back could differ from s
            // while the change is being applied.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                checkAndUpdateCreateButtonEnabled(text)
            }
        })

        // Returns false so the touch is not consumed and editing still works; the click is tracked
        // once, on ACTION_UP.
        binding.textField.setTextInputFrameTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) Tracker.track(AiMessageContentInputClickEvent)
            false
        }

        binding.ivInfo.setOnClickListener {
            // The keyboard is closed first so the guide sheet does not open behind it.
            hideKeyboardThen {
                aiMessageGuideBottomSheet.show(supportFragmentManager)
            }
            // Marks that the next focus gain comes from this sheet; see checkAndShowKeyboard.
            isClickedInfoButton = true
            Tracker.track(AiMessageTooltipClickEvent)
        }
        aiMessageGuideBottomSheet.setOnDismissListener { Tracker.track(AiMessageTooltipCloseEvent) }
    }

    /**
     * Builds the action bar title from two spaces: the first is replaced by the icon span and the
     * second stays as the gap before the title text.
     */
    private fun initHeader() {
        val headerTitle = getString(R.string.ai_message_label)

        val drawable: Drawable? = AppCompatResources.getDrawable(this, R.drawable.ico_kanana_bold)
        val spannableBuilder = SpannableStringBuilder("  ")

        drawable?.let {
            // Scaled density follows the font size setting, e.g. 3.0 gives a 48px square icon.
            val size = (16 * resources.displayMetrics.scaledDensity).toInt()
            it.setBounds(0, 0, size, size)
            val imageSpan = ImageSpan(it, ImageSpan.ALIGN_CENTER)
            spannableBuilder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        spannableBuilder.append(headerTitle)

        supportActionBar?.title = spannableBuilder
    }

    /**
     * Returning users get the keyboard at once; first-time users do not, and checkAndShowKeyboard
     * records them as having seen the screen.
     */
    private fun initNotFirstSeen() {
        // 이미 본 적이 있으면 바로 키보드 표시
        if (pfAppPreference.isAiMessageSeen) {
            showKeyboardAndFocusEditText()
        }
    }

    /**
     * Three collectors run side by side, one each for screen state, list state and errors;
     * collectLatest drops the handling of a value when a newer one arrives.
     */
    private fun observeViewModel() {
        repeatOnStarted {
            launch {
                viewModel.uiState.collectLatest { uiState -> handleUiState(uiState) }
            }

            launch {
                viewModel.bottomListUiState.collectLatest { uiState ->
                    val attachment = parseAIMessagePromptTemplate(uiState.attachmentSelection)

                    // An empty template list clears the adapter, so the attachment item is hidden
                    // as well.
                    val newList = if (uiState.templates.isEmpty()) {
                        null
                    } else {
                        // The attachment item always comes first, e.g. [AddPostCoupon, t1, t2] or
                        // [AttachedCoupon, t1, t2].
                        listOfNotNull(attachment) + uiState.templates
                    }
                    // Runs after the diff is applied: decorations are refreshed for the new first
                    // item, the list scrolls back to the start, and the height cache is reset so
                    // the input box is measured again against the new list position.
                    adapter.submitList(newList) {
                        binding.rvTemplates.invalidateItemDecorations()
                        binding.rvTemplates.scrollToPosition(0)
                        previousScreenHeight = 0
                        adjustTextFieldHeight()
                    }

                    // An attachment change can switch creation on or off even when the text stays
                    // the same.
                    checkAndUpdateCreateButtonEnabled()
                }
            }

            launch {
                viewModel.aiMessageError.collectLatest { aiMessageError ->
                    when (aiMessageError) {
                        is AiMessageError.NormalError -> showErrorDialog(aiMessageError)
                    }
                }
            }
        }
    }

    /**
     * The when over AttachmentSelection has no else branch, so every selection maps to exactly one
     * list item.
     */
    private fun parseAIMessagePromptTemplate(attachmentSelection: AttachmentSelection): AIMessagePromptTemplate {
        return when (attachmentSelection) {
            is AttachmentSelection.AttachedPost -> AIMessagePromptTemplate.AttachedPost(attachmentSelection.post)
            is AttachmentSelection.AttachedCoupon -> AIMessagePromptTemplate.AttachedCoupon(attachmentSelection.coupon)
            is AttachmentSelection.AddPostCoupon -> AIMessagePromptTemplate.AddPostCoupon
        }
    }

    /**
     * The button is checked again because removing the attachment may leave text shorter than the
     * minimum.
     */
    private fun removeAttachment() {
        viewModel.removeAttachment()
        checkAndUpdateCreateButtonEnabled()
    }

    /**
     * On ClickedTextField the guide is hidden, the title changes, and only the top margin is set
     * to 18dp; the other margins are copied from the current params.
     */
    private fun handleUiState(uiState: AiMessageUiState) {
        when (uiState) {
            is AiMessageUiState.NotClickedTextField -> {
                // Do nothing
            }

            is AiMessageUiState.ClickedTextField -> {
                binding.lavAiMessageGuide.gone()
                binding.tvTitle.text = getString(R.string.ai_message_prompt_description_title_2)

                binding.textField.setMargin(
                    start = (binding.textField.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0,
                    top = Metrics.getDimenToPixel(R.dimen.dp_18),
                    end = (binding.textField.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0,
                    bottom = (binding.textField.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
                )

                // After 500ms the field is refocused only if focus has not already returned to it.
                binding.textField.postDelayed({
                    if (!binding.textField.isFocused) {
                        showKeyboardAndFocusEditText()
                    }
                }, 500)
            }
        }
    }

    /**
     * The dialog cannot be dismissed: retry hands control to the error's onRetry, and cancel sets
     * isShowExitDialog before finishing so the focus change does not reopen the keyboard.
     */
    private fun showErrorDialog(aiMessageError: AiMessageError.NormalError) {
        RocketDialogUtils.showTwoButtonDialog(
            context = this,
            messageRes = R.string.ai_message_normal_error_dialog_message,
            okTextRes = R.string.retry,
            ok = {
                aiMessageError.onRetry()
                Tracker.track(AiMessageErrorPopUpRetryClickEvent)
            },
            cancelable = false,
            negativeTextRes = R.string.cancel,
            negative = {
                isShowExitDialog = true
                finish()
                Tracker.track(AiMessageErrorPopUpCancelClickEvent)
            },
        )
    }

    /**
     * The default argument reads the field, while the TextWatcher passes the text it has just
     * seen.
     */
    private fun checkAndUpdateCreateButtonEnabled(text: String = binding.textField.getText().toString()) {
        val isCreateButtonEnabled = checkCreateButtonEnabled(text)
        headerCreateButton?.isEnabled = isCreateButtonEnabled
        // Back confirmation is active exactly when creation is possible, since both mean there is
        // content to lose.
        aiMessageBackPressedCallback.isEnabled = isCreateButtonEnabled
    }

    /**
     * hasAttachment is true only for AttachedPost or AttachedCoupon; the AddPostCoupon placeholder
     * does not count. For example, "short" with a coupon gives true, and "short" alone gives
     * false.
     */
    private fun checkCreateButtonEnabled(text: String = binding.textField.getText().toString()): Boolean {
        val isTextLengthEnough = text.trim().length >= MINIMUM_LENGTH_FOR_CREATE_MESSAGE
        val hasAttachment = !(viewModel.bottomListUiState.value.attachmentSelection !is
        AttachmentSelection.AttachedPost && viewModel.bottomListUiState.value.attachmentSelection !is
        AttachmentSelection.AttachedCoupon)
        return isTextLengthEnough || hasAttachment
    }

    /**
     * When the keyboard is accepting text, focus is cleared, the keyboard is hidden, and the
     * action runs after 300ms in lifecycleScope; otherwise the action runs at once.
     */
    private fun hideKeyboardThen(action: () -> Unit) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isAcceptingText) {
            binding.textField.clearFocus()
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            lifecycleScope.launch {
                delay(300)
                action()
            }
        } else {
            action()
        }
    }

    /**
     * Also reached from the toolbar home button, which does not go through the callback's enabled
     * state, so the content check is repeated here.
     */
    private fun handleBackPressed() {
        val isCreateButtonEnabled = checkCreateButtonEnabled()
        if (isCreateButtonEnabled) {
            hideKeyboardThen { showExitDialog() }
            return
        }
        finish()
    }

    /**
     * The confirm button finishes and the cancel button keeps the screen open; both set
     * isShowExitDialog so the focus gain after the dialog closes is skipped.
     */
    private fun showExitDialog() {
        RocketDialogUtils.showTwoButtonDialog(
            context = this,
            messageRes = R.string.ai_message_exit_dialog_message,
            titleRes = R.string.ai_message_exit_dialog_title,
            okTextRes = R.string.text_delete,
            ok = {
                isShowExitDialog = true
                finish()
                Tracker.track(AiMessageLeavePopUpExitClickEvent)
            },
            cancelable = false,
            negativeTextRes = R.string.cancel,
            negative = {
                isShowExitDialog = true
                Tracker.track(AiMessageLeavePopUpCancelClickEvent)
            },
        )
    }

    /**
     * When offline, a dialog is shown and nothing is sent or returned.
     */
    private fun onClickCreate() {
        // 요청 전에 네트워크 연결을 확인해야 한다.
        if (!GlobalApplication.getInstance().isOnline()) {
            RocketDialogUtils.showDialog(this, R.string.label_internet_connection_error, cancelable = true)
            return
        }

        // A caller that set "from" to "ai_message" gets the text and at most one attachment back;
        // the other extra is null.
        if (intent.getStringExtra(StringKeySet.from) == "ai_message") {
            val intent = Intent()
            intent.putExtra("ai_message", binding.textField.getText().toString())
            intent.putExtra("post", (viewModel.bottomListUiState.value.attachmentSelection as? AttachmentSelection.AttachedPost)?.post)
            intent.putExtra("coupon", (viewModel.bottomListUiState.value.attachmentSelection as? AttachmentSelection.AttachedCoupon)?.coupon)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            // Every other caller gets the message sender opened with the same data, and this
            // screen then closes.
            startActivity(
                MessageSenderActivity.getIntentForAIMessage(this, ProfileManager.currentProfileId,
                    binding.textField.getText().toString(),
                    (viewModel.bottomListUiState.value.attachmentSelection as? AttachmentSelection.AttachedPost)?.post,
                    (viewModel.bottomListUiState.value.attachmentSelection as? AttachmentSelection.AttachedCoupon)?.coupon,
                )
            )
            finish()
        }
    }

    /**
     * The controller records the focus before dispatch and handles the event after it, so it sees
     * focus both before and after children react.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        screenTouchKeyboardController.setPrevFocusView(ev)
        val result = super.dispatchTouchEvent(ev)
        screenTouchKeyboardController.onTouchEvent(ev)

        return result
    }

    /**
     * The content view is set before the init steps read binding views; the lazy adapter is
     * created in initRecyclerView; collection starts only after listeners and the header are in
     * place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trackPageOnStartToResume {
            val profileId = ProfileManager.currentProfileId.toString()
            Tracker.track(
                AiMessagePage,
                Meta.Builder().channelId(profileId).type("채널")
                    .channelProviderId(profileId).providerType("채널")
                    .build(),
            )
        }

        setContentView(binding.root)

        // Tied to this activity's lifecycle, so it is removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, aiMessageBackPressedCallback)

        initData()
        initRecyclerView()
        initListeners()
        initHeader()
        initNotFirstSeen()
        initDynamicTextFieldHeight()

        observeViewModel()
        screenTouchKeyboardController.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The initial enabled state comes from the launch extra; later changes arrive through
        // checkAndUpdateCreateButtonEnabled once headerCreateButton is set.
        val isCreateButtonEnabled = intent.getBooleanExtra("enable_create_button", false)
        headerCreateButton = menu.add(0, MENU_ID_CREATE, 0, R.string.ai_message_create_menu).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            isEnabled = isCreateButtonEnabled
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MENU_ID_CREATE -> {
                onClickCreate()
                Tracker.track(AiMessageCreateClickEvent)
                return true
            }
            // The toolbar up arrow follows the same confirm-or-finish rule as system back.
            android.R.id.home -> {
                handleBackPressed()
                Tracker.track(AiMessageBackClickEvent)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * One focus change after a dialog closes is consumed by resetting the flag; only later focus
     * gains may show the keyboard.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (isShowExitDialog) {
            isShowExitDialog = false
        } else {
            if (hasFocus) checkAndShowKeyboard()
        }
    }

    /**
     * On the first visit, or just after the guide sheet, the keyboard stays closed and the seen
     * flag is set; later focus gains show it again.
     */
    private fun checkAndShowKeyboard() {
        if (pfAppPreference.isAiMessageSeen && !isClickedInfoButton) {
            showKeyboardAndFocusEditText()
        } else {
            pfAppPreference.setIsAiMessageSeen(true)
            isClickedInfoButton = false
        }
    }

    /**
     * Tells the view model first, then focuses the field and puts the cursor at the end, e.g. at
     * 12 for a 12-character text, before requesting the keyboard.
     */
    fun showKeyboardAndFocusEditText() {
        viewModel.onFocusTextField()
        binding.textField.requestFocusOnEditText()
        binding.textField.apply {
            setSelection(binding.textField.getText()?.length ?: 0)
            showSoftInputGuaranteed()
        }
    }
}
