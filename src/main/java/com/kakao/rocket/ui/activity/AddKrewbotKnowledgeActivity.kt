/*
 * Screen where the user enters a question and an answer, with live character counters, and saves
 * them through the view model. onCreate inflates the binding, sets up text watchers and starts two
 * collectors on the view model. Each text change refreshes its counter and invalidates the options
 * menu, so onPrepareOptionsMenu asks the view model whether the pair is valid and enables or
 * disables the save item. Tapping save passes both texts to register, and a true success result
 * shows a toast and closes the screen.
 */
package com.kakao.rocket.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.databinding.ActivityAddKrewbotKnowledgeBinding
import com.kakao.rocket.extension.afterTextChanged
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.tracker.AddKrewbotKnowledgeBackClickEvent
import com.kakao.rocket.tracker.AddKrewbotKnowledgeSaveClickEvent
import com.kakao.rocket.tracker.AddKrewbotKnowledgePage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.viewmodel.AddKrewbotKnowledgeViewModel
import com.kakao.rocket.util.isNotBlankOrNull
import com.kakao.rocket.v4.BaseActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

class AddKrewbotKnowledgeActivity : BaseActivity() {

    companion object {
        /**
         * Id of the only item this activity adds, which is why onPrepareOptionsMenu can look it up
         * at index 0.
         */
        private const val menuSaveId = Menu.FIRST + 9

        /**
         * The answer extra is put only when non-null, so a null answer leaves no "answer" key in
         * the extras.
         */
        fun newIntent(context: Context, profileId: Long, answer: String?): Intent {
            val intent = Intent(context, AddKrewbotKnowledgeActivity::class.java).apply {
                putExtra(StringKeySet.profile_id, profileId)
                answer?.let { putExtra("answer", it) }
            }
            return intent
        }
    }

    @Inject
    lateinit var viewModelFactory: AddKrewbotKnowledgeViewModel.Factory

    // The view model is built by the assisted factory from the saved state handle,
    // seeded with the intent extras.
    override val viewModel: AddKrewbotKnowledgeViewModel by lazy {
        // Passing intent.extras as default arguments makes profile_id and answer readable from the
        // SavedStateHandle.
        val factory = object : AbstractSavedStateViewModelFactory(this, intent.extras) {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {
                @Suppress("UNCHECKED_CAST")
                return viewModelFactory.create(handle) as T
            }
        }
        ViewModelProvider(this, factory).get(AddKrewbotKnowledgeViewModel::class.java)
    }

    internal val binding: ActivityAddKrewbotKnowledgeBinding by lazy {
        ActivityAddKrewbotKnowledgeBinding.inflate(layoutInflater)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        val questionMax = resources.getInteger(R.integer.krewbot_knowledge_question_max_count)
        val answerMax = resources.getInteger(R.integer.krewbot_knowledge_answer_max_count)

        // Counters start at zero, for example "0/100" when the limit resource is 100, and are
        // rewritten on each edit.
        binding.questionCountText.text = "0/$questionMax"
        binding.answerCountText.text = "0/$answerMax"

        // Keep the parent from stealing touches so the text field can scroll itself.
        binding.questionEditText.setOnTouchListener { v, _ ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Returning false does not consume the touch, so the text field still handles it
            // normally.
            false
        }
        binding.questionEditText.afterTextChanged {
            binding.questionCountText.text = "${it.length}/$questionMax"
            // Invalidating the menu makes onPrepareOptionsMenu run again, so the save item follows
            // every keystroke.
            invalidateOptionsMenu()
        }

        binding.answerEditText.setOnTouchListener { v, _ ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        binding.answerEditText.afterTextChanged {
            binding.answerCountText.text = "${it.length}/$answerMax"
            invalidateOptionsMenu()
        }

        // This runs after the answer watcher is attached, so the prefilled text also updates the
        // answer counter and the menu state.
        if (viewModel.autoInputAnswer.isNotBlankOrNull()) {
            binding.answerEditText.setText(viewModel.autoInputAnswer)
        }

        // The image and the label trigger the same action, and the checked state comes back
        // through collectIsSelectedOrderForm.
        binding.orderFormCheckImg.onClick {
            viewModel.orderFormClick()
        }
        binding.orderFormText.onClick {
            viewModel.orderFormClick()
        }
    }

    private fun observeViewModel() {
        repeatOnStarted {
            // Each collector gets its own coroutine, so neither collection blocks the other.
            launch {
                viewModel.collectIsRegisterSuccess {
                    // A false result is ignored, and the screen stays open with its input.
                    if (it) {
                        Toast.makeText(this@AddKrewbotKnowledgeActivity, R.string.krewbot_knowledge_added, Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            }
            launch {
                viewModel.collectIsSelectedOrderForm {
                    binding.orderFormCheckImg.isChecked = it
                    binding.answerEditText.setHint(if (it) getString(R.string.krewbot_knowledge_answer_order_hint) else getString(R.string.krewbot_knowledge_answer_hint))
                    // Layout is requested again so the field remeasures for the new hint text.
                    binding.answerEditText.requestLayout()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.add(Menu.NONE, menuSaveId, Menu.NONE, getString(R.string.text_save))
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Save does not return here, so it also falls through to the superclass call at the
            // end.
            menuSaveId -> {
                Tracker.track(AddKrewbotKnowledgeSaveClickEvent)
                viewModel.register(
                    binding.questionEditText.text.toString(),
                    binding.answerEditText.text.toString()
                )
            }
        }
        // The toolbar home button is tracked as a back click and closes the screen without saving.
        if (item.itemId == android.R.id.home) {
            Tracker.track(AddKrewbotKnowledgeBackClickEvent)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val isValidData = viewModel.isValidData(
            binding.questionEditText.text.toString(),
            binding.answerEditText.text.toString()
        )
        // When the menu is null, nothing is enabled or disabled.
        menu?.getItem(0)?.isEnabled = isValidData
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onStart() {
        super.onStart()
        // This is tracked on every start, so returning to the screen from the background logs the
        // page again.
        Tracker.track(AddKrewbotKnowledgePage)
    }
}
