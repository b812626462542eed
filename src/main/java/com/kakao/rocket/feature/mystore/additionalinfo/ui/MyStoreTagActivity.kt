/*
 * Runs the screen for editing a store's tag list. Typing in the search field asks
 * MyStoreTagViewModel for suggestions, and picking a suggestion or pressing done adds a tag.
 * Tapping a listed tag removes it, and the save menu item sends the list. The activity keeps no
 * tag state of its own. It forwards user actions to the view model and redraws from three flows it
 * collects while started: the tag list, the suggestions, and one-shot events. Each tag-list
 * emission also refreshes the save item's enabled state through invalidateOptionsMenu and
 * onPrepareOptionsMenu.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.ActivityMyStoreTagBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.feature.mystore.ui.ScreenTouchKeyboardController
import com.kakao.rocket.tracker.MyStoreTagBackClickEvent
import com.kakao.rocket.tracker.MyStoreTagSaveClickEvent
import com.kakao.rocket.tracker.MyStoreTagSearchFieldClickEvent
import com.kakao.rocket.tracker.MyStoreTagDeleteClickEvent
import com.kakao.rocket.tracker.MyStoreTagPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.picker.utils.SoftInputHelper
import com.kakao.rocket.ui.picker.utils.isBlankOrNull
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.toast
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyStoreTagActivity : Hilt_MyStoreTagActivity() {
    override val viewModel: MyStoreTagViewModel by viewModels()
    private val binding by lazy { ActivityMyStoreTagBinding.inflate(layoutInflater) }
    /**
     * Shows the current tags. A tap records a delete-click event and then asks the view model to
     * drop that tag.
     */
    private val tagAdapter by lazy {
        MyStoreTagAdapter().apply {
            tagClickListener = {
                Tracker.track(MyStoreTagDeleteClickEvent)
                viewModel.removeTag(tag = it)
            }
        }
    }
    /**
     * Shows suggestions. Picking one adds its item and clears the field, and the cleared text
     * reaches afterTextChanged as blank, which calls clearSuggestTag.
     */
    private val suggestAdapter by lazy {
        MyStoreTagAdapter().apply {
            suggestTagClickListener = {
                viewModel.addTag(tag = it.item)
                binding.tagSearchEditText.setText("")
            }
        }
    }

    override val isAllowControlKeyboardOnScroll: Boolean = true

    /**
     * The lambda is evaluated each time the controller asks, so it reads the focused view at that
     * moment rather than at creation.
     */
    private val screenTouchKeyboardController by lazy {
        ScreenTouchKeyboardController {
            currentFocus
        }
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, MyStoreTagActivity::class.java)
        }
    }

    /**
     * The controller records focus before children handle the event and acts after they have. The
     * result of super is returned unchanged, so the controller never consumes touches.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        screenTouchKeyboardController.setPrevFocusView(ev)
        val result: Boolean = super.dispatchTouchEvent(ev)
        screenTouchKeyboardController.onTouchEvent(ev)
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageOnStartToResume {
            Tracker.trackWithProfileId(
                page = MyStoreTagPage,
            )
        }
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Views are set up before the controller is attached, and the content view is already set
        // by this point.
        init()
        screenTouchKeyboardController.attach(this)
    }

    private fun init() {
        initView()
        initData()
        observeViewModel()
    }

    private fun initData() {
        viewModel.fetchData()
    }

    private fun initView() {
        // Shows a count of 0 until the first tag-list emission replaces it.
        updateAddTagTitle()
        binding.tagSuggestLayout.apply {
            adapter = suggestAdapter
            layoutManager = LinearLayoutManager(this@MyStoreTagActivity)
            itemAnimator = null
        }
        binding.tagList.apply {
            adapter = tagAdapter
            layoutManager = LinearLayoutManager(this@MyStoreTagActivity)
        }
        // Returning false leaves normal touch handling in place, so focus and cursor placement
        // still work after the click is tracked.
        binding.tagSearchEditText.setEditTextTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                Tracker.track(MyStoreTagSearchFieldClickEvent)
            }
            return@setEditTextTouchListener false
        }

        // Assigning this array replaces any filters already on the field. An inserted chunk that
        // is not made entirely of the allowed characters is dropped whole, so pasting "ab c"
        // inserts nothing because of the space. A deletion has an empty source, which fails the +
        // pattern and returns "", so the deletion still goes through.
        binding.tagSearchEditText.filters = arrayOf(
            InputFilter { source, start, end, dest, dstart, dend ->
                val pattern = "^[a-zA-Z0-9ㄱ-ㅎㅏ-ㅣ가-힣ㆍᆢ]+$".toRegex()
                if (source.matches(pattern)) source else ""
            }
        )

        binding.tagSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                /* empty. */
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                /* empty. */
            }

            // Every non-blank edit queries suggestions with the whole field text, not just the
            // changed part.
            override fun afterTextChanged(s: Editable?) {
                if (s.isBlankOrNull()) {
                    viewModel.clearSuggestTag()
                    return
                }

                viewModel.suggestTag(s.toString())
            }
        })

        binding.tagSearchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE)
        // This pattern is stricter than the input filter because it leaves out the standalone jamo
        // and ㆍᆢ. Text such as "가ㄱ" can be typed but is rejected on done, and a dialog clears the
        // field once OK is pressed.
        val pattern = "^[a-zA-Z0-9가-힣]+$".toRegex()
        binding.tagSearchEditText.setOnEditorActionListener { v, actionId, event ->
            // IME actions may arrive without a key event
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            ) {
                val text = binding.tagSearchEditText.text?.toString()
                if (!text.isBlankOrNull()) {
                    if (!text.matches(pattern)) {
                        RocketDialogUtils.showDialog(
                            this,
                            messageRes = R.string.mystore_tag_alert_invalidate,
                            ok = { binding.tagSearchEditText.setText("") },
                            cancelable = false
                        )
                        return@setOnEditorActionListener false
                    }
                    // The field is cleared before the tag is added, which also clears suggestions
                    // through the watcher. Returning true consumes the action.
                    binding.tagSearchEditText.setText("")
                    viewModel.addTag(tag = text)
                    SoftInputHelper.hideSoftInput(this, v)
                    return@setOnEditorActionListener true
                } else {
                    // Blank text only shows an alert and then falls through to return false.
                    val message = getString(R.string.mystore_tag_alert_empty)
                    showAlertMessage(message = message)
                }
            }
            return@setOnEditorActionListener false
        }
    }

    private fun observeViewModel() {
        repeatOnStarted {
            launch {
                // Each list emission re-runs onPrepareOptionsMenu, updates the title count and
                // refreshes the adapter. Input is disabled at five tags: with 4 tags the field
                // stays enabled, and with 5 it is disabled.
                viewModel.collectTagList(
                    object : FlowCollector<List<Tag>> {
                        override suspend fun emit(value: List<Tag>) {
                            invalidateOptionsMenu()
                            updateAddTagTitle(value.size)
                            tagAdapter.submitList(value)
                            binding.tagSearchEditText.editTextEnabled = value.size < 5
                        }
                    }
                )
            }

            launch {
                viewModel.collectSuggestTagList(
                    object : FlowCollector<List<SuggestTag>> {
                        override suspend fun emit(value: List<SuggestTag>) {
                            // If the field is empty when suggestions arrive, the adapter is left
                            // untouched and the tag layout is shown. This keeps a late result for
                            // cleared text from reopening the suggestion list.
                            val search = binding.tagSearchEditText.text
                            if (Strings.isEmptyOrNull(search)) {
                                showTagLayout()
                                return
                            }

                            suggestAdapter.submitList(value)

                            // An empty suggestion list falls back to showing the tag list.
                            if (value.isEmpty()) {
                                showTagLayout()
                            } else {
                                showTagSuggestLayout()
                            }
                        }
                    }
                )
            }

            launch {
                viewModel.collectFinishEvent(
                    object : FlowCollector<Event> {
                        override suspend fun emit(value: Event) {
                            when (value) {
                                is Event.Finish -> {
                                    // Subscribers to BusinessEvent.Update are notified before the
                                    // toast is shown and the screen closes.
                                    EventBusManager.post(event = BusinessEvent.Update)
                                    toast(resId = R.string.mystore_business_hours_edited)
                                    finish()
                                }
                                is Event.DuplicateTag -> {
                                    // A duplicate tag only shows an alert, and the screen stays
                                    // open.
                                    val message = getString(R.string.mystore_tag_alert_duplicate)
                                    showAlertMessage(message)
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The save item is added in code under R.id.save so that onPrepareOptionsMenu can look it
        // up by that id.
        menu?.add(Menu.NONE, R.id.save, Menu.NONE, R.string.save)?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener {
                Tracker.track(MyStoreTagSaveClickEvent)
                viewModel.updateTagList()
                true
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up button is tracked here, and super still performs the navigation.
        if (item.itemId == android.R.id.home) {
            Tracker.track(MyStoreTagBackClickEvent)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Save stays disabled until the view model reports a change. The menu is re-prepared after
        // every tag-list emission.
        menu?.findItem(R.id.save)?.isEnabled = viewModel.isModified()
        return super.onPrepareOptionsMenu(menu)
    }

    private fun showTagLayout() {
        Views.gone(binding.tagSuggestLayout)
        Views.visible(binding.tagLayout)
    }

    private fun showTagSuggestLayout() {
        Views.visible(binding.tagSuggestLayout)
        Views.gone(binding.tagLayout)
    }

    /**
     * Builds "<title> <count>". Index marks where the count starts, just after the trailing space,
     * so the title and that space get the gray900 span while the digits get gray570, and the whole
     * string is bold. For a title "T" and a count of 3, the text is "T 3", index is 2, and the
     * gray570 span covers 2 to 3.
     */
    private fun updateAddTagTitle(count: Int = 0) {
        val title = getString(R.string.mystore_add_tag_title) + " "
        val builder = SpannableStringBuilder(title)
        val index = builder.length
        builder.append("$count")
        builder.setSpan(
            ForegroundColorSpan(getColor(R.color.dayonly_gray900s)),
            0,
            index,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(getColor(R.color.dayonly_gray570s)),
            index,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(StyleSpan(Typeface.BOLD), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.titleAddTag.text = builder
    }
}
