/*
 * Edits a store's representative phone number and a list of extra numbers, keeping the screen in
 * step with view-model state and sending user input back to it. Collectors started in
 * observeViewModel redraw the representative field, the safe-number button and the add button, and
 * one-shot events refresh the list, show error dialogs or close the screen. The safe-number button
 * opens a web page, and its result returns through one of two activity-result launchers that then
 * update the view model. updateSaveButtonState does nothing while saveButton is still null, which
 * is the case until onCreateOptionsMenu has run.
 */
package com.kakao.rocket.feature.mystore.phonenum.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.designsystem.component.topshadow.setTopShadowScrollChangeListener
import com.kakao.rocket.extension.visible
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.databinding.ActivityMyStoreEditPhoneNumBinding
import com.kakao.rocket.extension.disable
import com.kakao.rocket.extension.enable
import com.kakao.rocket.extension.enableOrDisable
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.setMargin
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.feature.mystore.phonenum.model.PhoneNumberInputState
import com.kakao.rocket.feature.mystore.phonenum.model.RepresentationPhoneNumberUiState
import com.kakao.rocket.feature.mystore.phonenum.model.SafeNumberState
import com.kakao.rocket.feature.mystore.ui.ScreenTouchKeyboardController
import com.kakao.rocket.feature.webview.MyStoreWebViewActivity
import com.kakao.rocket.tracker.MyStorePhoneNumberBackClickEvent
import com.kakao.rocket.tracker.MyStorePhoneNumberSaveClickEvent
import com.kakao.rocket.tracker.MyStorePhoneNumberMainNumberClickEvent
import com.kakao.rocket.tracker.MyStorePhoneNumberDedicatedNumberUseClickEvent
import com.kakao.rocket.tracker.MyStorePhoneNumberDedicatedNumberCancelClickEvent
import com.kakao.rocket.tracker.MyStorePhoneNumberDedicatedNumberCallManagementClickEvent
import com.kakao.rocket.tracker.MyStorePhoneNumberAddClickEvent
import com.kakao.rocket.tracker.MyStorePhoneNumberPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.isNotEmptyOrNull
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.util.toast
import com.kakao.rocket.widget.inputfilter.DigitHyphenInputFilter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject

@AndroidEntryPoint
class MyStoreEditPhoneNumActivity : Hilt_MyStoreEditPhoneNumActivity() {
	companion object {
		fun getIntent(context: Context) = Intent(context, MyStoreEditPhoneNumActivity::class.java)

		/**
		 * Cap on extra numbers: the add button is disabled once the list reaches this size, and
		 * the value is also passed into the add button's label.
		 */
		private const val MAX_NORMAL_PHONE_NUMBERS_SIZE = 4
	}

	override val viewModel: MyStoreEditPhoneNumViewModel by viewModels()
	/**
	 * Inflated on first access, which happens in onCreate when setContentView(binding.root) runs.
	 */
	internal val binding: ActivityMyStoreEditPhoneNumBinding by lazy { ActivityMyStoreEditPhoneNumBinding.inflate(layoutInflater) }
	/**
	 * The adapter is given the view model, so list rows can report edits to it directly.
	 */
	internal val adapter: MyStorePhoneNumberListAdapter by lazy { MyStorePhoneNumberListAdapter(viewModel) }
	/**
	 * The lambda reads currentFocus each time it is called, so the controller sees the view
	 * focused at the moment of each touch, not at creation.
	 */
	private val screenTouchKeyboardController: ScreenTouchKeyboardController by lazy {
		ScreenTouchKeyboardController { currentFocus }
	}

	/**
	 * Receives the result of the safe-number creation page. Only on RESULT_OK, and only when the
	 * "result" extra holds a JSON object with "auth_id", is that id decoded as a string and passed
	 * to registerSafeNumber. A missing extra or key leaves the state unchanged. Parsing throws if
	 * the string is not a JSON object or the id is not a JSON string.
	 */
	private val createSafeNumberLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
			// 안심번호 생성 결과 값 처리
			if (it.resultCode == RESULT_OK) {
				it.data?.getStringExtra("result")
					?.let { jsonString ->
						val jsonObject = Json.parseToJsonElement(jsonString).jsonObject
						jsonObject["auth_id"]?.let { authIdElement ->
							val authId = RocketJson.get()
								.decodeFromJsonElement<String>(authIdElement)
							viewModel.registerSafeNumber(authId)
						}
					}
			}
		}

	/**
	 * Receives the result of the safe-number management page. Only a "safe_num_task" equal to
	 * "delete" changes state, moving it back to NotUsingSafeNumber. Any other task value is
	 * ignored.
	 */
	private val manageSafeNumberLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
			// 안심번호 관리 결과 값 처리
			if (it.resultCode == RESULT_OK) {
				it.data?.getStringExtra("result")
					?.let { jsonString ->
						val jsonObject = Json.parseToJsonElement(jsonString).jsonObject
						jsonObject["safe_num_task"]?.let { taskElement ->
							val task = RocketJson.get().decodeFromJsonElement<String>(taskElement)
							if (task == "delete") {
								viewModel.setNotUsingSafeNumber()
							}
						}
					}
			}
		}

	/**
	 * Appends each pair as key=value, with "?" before the first and "&" before the rest. For
	 * example, addParams("u", "a" to "1", "b" to "2") gives "u?a=1&b=2", and with no pairs the url
	 * is returned unchanged. Values are appended exactly as given.
	 */
	private fun addParams(url: String, vararg params: Pair<String, String>): String {
		val urlBuilder = StringBuilder(url)
		params.forEachIndexed { index, param ->
			val (key, value) = param
			// Expects url to have no query yet, because the first separator is always "?".
			urlBuilder.append(if (index == 0) "?" else "&")
			urlBuilder.append("$key=$value")
		}
		return urlBuilder.toString()
	}

	private fun doActionSafeNum() {
		// Branches on a snapshot of the current safe-number state. Each branch opens a different
		// flow, and its button label is set by updateSafeNumView.
		when (viewModel.representationNumber.value.safeNumberState) {
			is SafeNumberState.NotUsingSafeNumber -> {
				// Validation is a suspend call, so it runs in a coroutine. The tracking call after
				// this block fires at once on every click, even when validation later fails.
				lifecycleScope.launch {
					val validation = viewModel.validateRepresentationNumber()
					// A representative number that fails the basic check stops the flow with the
					// generic invalid-field dialog.
					if (!validation.valid) {
						RocketDialogUtils.showDialog(
							this@MyStoreEditPhoneNumActivity,
							R.string.mystore_edit_phone_essential_field_invalid_error
						)
						return@launch
					}
					// The number is valid but cannot get a safe number, so a dialog with its own
					// title is shown instead of opening the page.
					if (!validation.validSafeNum) {
						RocketDialogUtils.showDialog(
							this@MyStoreEditPhoneNumActivity,
							R.string.mystore_edit_phone_unable_use_safe_num_message,
							R.string.mystore_edit_phone_unable_use_safe_num_title
						)
						return@launch
					}

					// Builds the safe-number page URL from ownPlaceId, the typed phoneNumber and
					// from=modification. The page's answer comes back through
					// createSafeNumberLauncher.
					val manageCall = addParams(
						PhaseConfig.MYSTORE_MANAGE_CALL,
						"ownPlaceId" to viewModel.ownPlaceId.toString(),
						"phoneNumber" to viewModel.representationNumber.value.phoneNumber,
						StringKeySet.from to "modification"
					)
					createSafeNumberLauncher.launch(
						MyStoreWebViewActivity.newIntent(
							this@MyStoreEditPhoneNumActivity,
							manageCall
						)
					)
				}
				with(Tracker) { MyStorePhoneNumberDedicatedNumberUseClickEvent.track() }
			}

			is SafeNumberState.WaitingSafeNumber -> {
				val title =
					getString(R.string.mystore_edit_phone_cancel_representation_number_dialog_title)
				// The state returns to NotUsingSafeNumber only if the user confirms, and
				// dismissing the dialog keeps the waiting state.
				RocketDialogUtils.showTwoButtonDialog(
					this,
					message = getString(R.string.mystore_edit_phone_cancel_representation_number_dialog_message),
					title = title,
					ok = { viewModel.setNotUsingSafeNumber() }
				)
				with(Tracker) { MyStorePhoneNumberDedicatedNumberCancelClickEvent.track() }
			}

			is SafeNumberState.UsingSafeNum -> {
				// Uses the same page as creation, but passes the existing safe number instead of
				// phoneNumber. Its answer is handled by manageSafeNumberLauncher.
				val manageCall = addParams(
					PhaseConfig.MYSTORE_MANAGE_CALL,
					"ownPlaceId" to viewModel.ownPlaceId.toString(),
					"safeNumber" to (viewModel.representationNumber.value.safeNumberState as SafeNumberState.UsingSafeNum).safeNum,
					StringKeySet.from to "modification"
				)
				manageSafeNumberLauncher.launch(
					MyStoreWebViewActivity.newIntent(
						this@MyStoreEditPhoneNumActivity,
						manageCall
					)
				)
				with(Tracker) { MyStorePhoneNumberDedicatedNumberCallManagementClickEvent.track() }
			}
		}
	}

	private fun initListener() {
		binding.tfRepresentationPhoneNum.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
			// Each edit pushes the whole text to the view model and enables the safe-number button
			// only for non-empty text. Text set from code, as in the UpdateRepresentationNumber
			// event and updateSafeNumView, also reaches this watcher.
			override fun afterTextChanged(s: Editable?) {
				val inputPhoneNum = s.toString()
				viewModel.setRepresentationPhoneNumber(inputPhoneNum)
				binding.btnActionSafeNum.enableOrDisable(inputPhoneNum.isNotEmptyOrNull())
			}
		})

		// Tracks only when focus is gained, not when it is lost.
		binding.tfRepresentationPhoneNum.setOnFocusChangeListener { _, isFocus ->
			if (!isFocus) return@setOnFocusChangeListener

			with(Tracker) { MyStorePhoneNumberMainNumberClickEvent.track() }
		}

		binding.btnAddPhoneNum.setOnClickListener {
			// Only asks the view model for a new empty entry. The list redraws when the
			// UpdateNormalNumbersView event arrives.
			viewModel.addEmptyNormalNumber()
			with(Tracker) { MyStorePhoneNumberAddClickEvent.track() }
		}

		// Clearing the representative number needs confirmation, and
		// resetRepresentationPhoneNumber runs only from the ok button.
		binding.btnDeleteRepresentationPhoneNum.setOnGentleClickListener {
			val title =
				getString(R.string.mystore_edit_phone_remove_representation_number_dialog_title)
			RocketDialogUtils.showTwoButtonDialog(
				this,
				message = getString(R.string.mystore_edit_phone_remove_representation_number_dialog_message),
				title = title,
				ok = { viewModel.resetRepresentationPhoneNumber() },
			)
		}

		binding.btnActionSafeNum.setOnGentleClickListener { doActionSafeNum() }
	}

	private fun initRecyclerView() {
		binding.rvPhoneNums.addItemDecoration(
			object : RecyclerView.ItemDecoration() {
				override fun getItemOffsets(
					outRect: Rect,
					view: View,
					parent: RecyclerView,
					state: RecyclerView.State
				) {
					// Adds a top gap to every row except the first. NO_POSITION, given for views
					// being removed, also gets no gap.
					val position = parent.getChildAdapterPosition(view)
					if (position == RecyclerView.NO_POSITION || position == 0) return
					outRect.top = resources.getDimensionPixelSize(
						R.dimen.mystore_text_field_with_button_item_distance
					)
				}
			}
		)

		binding.rvPhoneNums.adapter = adapter
		// With no item animator, list changes from submitList apply without change animations.
		binding.rvPhoneNums.itemAnimator = null
	}

	private fun initView() {
		binding.tfRepresentationPhoneNum.apply {
			// += appends to the existing filter array, so filters already on the field stay in
			// place.
			filters += DigitHyphenInputFilter()
			setLeadingIconScaleType(ImageView.ScaleType.CENTER)
		}
		binding.svRoot.setTopShadowScrollChangeListener(binding.topShadow)
	}

	private fun observeViewModel() {
		// Three collectors run side by side: representative state, list size and one-shot events.
		repeatOnStarted {
			launch {
				// collectLatest drops work for a state that a newer one replaces. Each state
				// redraws the safe-number area, the help text and the save button.
				viewModel.representationNumber.collectLatest {
					updateSafeNumView(it)
					updateRepresentationNumberValidationView(it.phoneNumberInputState)
					updateSaveButtonState()
				}
			}

			// Only the size matters here. For example, size 3 keeps the add button enabled and
			// size 4 disables it. A size change also rechecks whether saving is allowed.
			launch {
				viewModel.normalPhoneNumbers
					.map { normalNumbers -> normalNumbers.size }
					.collectLatest { size ->
						binding.btnAddPhoneNum.enableOrDisable(
							size < MAX_NORMAL_PHONE_NUMBERS_SIZE
						)

						binding.btnAddPhoneNum.text = getString(
							R.string.mystore_edit_phone_number_add_number,
							size,
							MAX_NORMAL_PHONE_NUMBERS_SIZE
						)
						updateSaveButtonState()

						// 번호 개수에 따라 번호 추가 버튼의 여백 조정
						if (size == 0) {
							binding.btnAddPhoneNum.setMargin(top = 0)
						} else {
							binding.btnAddPhoneNum.setMargin(
								top = resources.getDimensionPixelSize(R.dimen.dp_16)
							)
						}
					}
			}

			launch {
				// Uses collect rather than collectLatest, so each event is handled fully and in
				// order.
				viewModel.event.collect { event ->
					when (event) {
						is MyStoreEditPhoneNumViewModel.Event.UpdateNormalNumbersView -> {
							// Submits the flow's current list, not a payload from the event.
							adapter.submitList(viewModel.normalPhoneNumbers.value)
						}

						is MyStoreEditPhoneNumViewModel.Event.UpdateRepresentationNumber -> {
							// Setting the text runs the text watcher, which sends the same number
							// back to the view model.
							binding.tfRepresentationPhoneNum.text =
								viewModel.representationNumber.value.phoneNumber
						}

						is MyStoreEditPhoneNumViewModel.Event.FinishWithResult -> {
							// Subscribers on the event bus are notified before the screen closes.
							EventBusManager.post(BusinessEvent.Update)
							toast(R.string.mystore_business_hours_edited)
							finish()
						}

						is MyStoreEditPhoneNumViewModel.Event.ClearFocus -> {
							binding.tfRepresentationPhoneNum.clearFocus()
							binding.rvPhoneNums.clearFocus()
						}

						is MyStoreEditPhoneNumViewModel.Event.ShowInvalidPhoneNumberDialog -> {
							RocketDialogUtils.showDialog(
								this@MyStoreEditPhoneNumActivity,
								R.string.mystore_edit_phone_essential_field_invalid_error
							)
						}

						is MyStoreEditPhoneNumViewModel.Event.ShowDuplicatedPhoneNumberDialog -> {
							RocketDialogUtils.showDialog(
								this@MyStoreEditPhoneNumActivity,
								R.string.mystore_edit_phone_dublicated_number_error_message,
								R.string.mystore_edit_phone_dublicated_number_error_title
							)
						}
					}
				}
			}
		}
	}

	internal fun updateRepresentationNumberValidationView(inputState: PhoneNumberInputState) {
		// Only INVALID_INPUT shows help text and the error style. EMPTY,
		// DUPLICATED_EXTERNAL_MEDIA_NUMBER and VALID all clear both.
		when (inputState) {
			PhoneNumberInputState.EMPTY,
			PhoneNumberInputState.DUPLICATED_EXTERNAL_MEDIA_NUMBER,
			PhoneNumberInputState.VALID -> {
				binding.tfRepresentationPhoneNum.setHelpText("")
				binding.tfRepresentationPhoneNum.hideError()
			}

			PhoneNumberInputState.INVALID_INPUT -> {
				binding.tfRepresentationPhoneNum.setHelpText(getString(R.string.mystore_edit_phone_number_wrong_number_help_text))
				binding.tfRepresentationPhoneNum.showError()
			}
		}
	}

	internal fun updateSafeNumView(representationPhoneNumber: RepresentationPhoneNumberUiState) {
		// The field is editable, and the delete button hidden, only in NotUsingSafeNumber. The
		// waiting and using states lock the field, show the leading icon and rewrite the text from
		// state. Only UsingSafeNum puts the safe number into tvSafeNumber, and the other states
		// pass an empty string.
		when (val safeNumberState = representationPhoneNumber.safeNumberState) {
			is SafeNumberState.NotUsingSafeNumber -> {
				binding.btnActionSafeNum.text =
					getString(R.string.mystore_edit_phone_number_use_representation_number_button)

				binding.btnDeleteRepresentationPhoneNum.gone()
				binding.tfRepresentationPhoneNum.apply {
					enable()
					setLeadingIconVisibility(View.GONE)
				}
				binding.tvSafeNumber.text =
					getString(R.string.mystore_edit_phone_number_use_safe_number, "")
				binding.tvSafeNumberDescription.text = getString(R.string.mystore_edit_phone_number_safe_number_use_description)
				binding.tvRepresentationPhoneNumDescription.visible()
			}

			is SafeNumberState.WaitingSafeNumber -> {
				binding.btnActionSafeNum.text =
					getString(R.string.mystore_edit_phone_number_cancel_representation_number_button)

				binding.tfRepresentationPhoneNum.text = representationPhoneNumber.phoneNumber

				binding.btnDeleteRepresentationPhoneNum.visible()
				binding.tfRepresentationPhoneNum.apply {
					disable()
					setLeadingIconVisibility(View.VISIBLE)
				}
				binding.tvSafeNumber.text =
					getString(R.string.mystore_edit_phone_number_use_safe_number, "")
				binding.tvSafeNumberDescription.text = getString(R.string.mystore_edit_phone_number_safe_number_wait_description)
				binding.tvRepresentationPhoneNumDescription.gone()
			}

			is SafeNumberState.UsingSafeNum -> {
				binding.tfRepresentationPhoneNum.text = representationPhoneNumber.phoneNumber

				binding.btnActionSafeNum.text =
					getString(R.string.mystore_edit_phone_number_manage_representation_number_button)

				binding.btnDeleteRepresentationPhoneNum.visible()
				binding.tfRepresentationPhoneNum.apply {
					disable()
					setLeadingIconVisibility(View.VISIBLE)
				}
				binding.tvSafeNumber.text =
					getString(
						R.string.mystore_edit_phone_number_use_safe_number,
						safeNumberState.safeNum
					)
				binding.tvSafeNumberDescription.text = getString(R.string.mystore_edit_phone_number_safe_number_manage_description)
				binding.tvRepresentationPhoneNumDescription.gone()
			}
		}
	}

	/**
	 * Null until onCreateOptionsMenu stores the save item.
	 */
	private var saveButton: MenuItem? = null

	internal fun updateSaveButtonState() {
		// Save is enabled only when the view model reports that data changed since loading.
		saveButton?.isEnabled = viewModel.checkIsDataChanged()
	}

	override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
		// setPrevFocusView runs before the touch reaches the views and onTouchEvent runs after, so
		// the controller sees focus both before and after the touch is handled.
		screenTouchKeyboardController.setPrevFocusView(ev)
		return super.dispatchTouchEvent(ev).also {
			screenTouchKeyboardController.onTouchEvent(ev)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		trackPageOnStartToResume { with(Tracker) { MyStorePhoneNumberPage.trackWithProfileId() } }

		setContentView(binding.root)

		// Loading starts before the views, listeners, list and collectors are set up, and the
		// controller is attached last.
		viewModel.loadPhoneNumber()
		initView()
		initListener()
		initRecyclerView()
		observeViewModel()

		screenTouchKeyboardController.attach(this)
	}

	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		// The item is added with id 0 and then fetched back by that id.
		val item = menu?.add(Menu.NONE, 0, Menu.NONE, getString(R.string.save))
		item?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
		saveButton = menu?.findItem(0)
		// Returning true consumes the click after save is requested and tracked.
		saveButton?.setOnMenuItemClickListener {
			viewModel.savePhoneNumber()

			with(Tracker) { MyStorePhoneNumberSaveClickEvent.track() }
			true
		}
		return super.onCreateOptionsMenu(menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			// Only the home button is tracked. Navigation itself is left to the superclass.
			android.R.id.home -> {
				with(Tracker) { MyStorePhoneNumberBackClickEvent.track() }
			}
		}
		return super.onOptionsItemSelected(item)
	}
}
