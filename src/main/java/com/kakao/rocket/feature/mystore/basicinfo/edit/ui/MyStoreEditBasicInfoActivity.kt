/*
 * Lets the user edit a store's basic info (name, street address, detail address, confirmed map
 * location and category) and save it. onCreate sets up the map SDK, asks the ViewModel to load the
 * current info, wires the input listeners that write edits into the ViewModel, and starts the
 * collectors that draw the ViewModel's state back onto the views. Three result launchers open the
 * address search, category search and location screens, decode what they return and push it into
 * the ViewModel. Saving re-validates the text, requires a confirmed location and checks for extra
 * documents before calling modifyBasicInfo. A FinishWithResult event then notifies other screens
 * through the event bus and closes this one.
 */
package com.kakao.rocket.feature.mystore.basicinfo.edit.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.core.view.doOnLayout
import com.bumptech.glide.Glide
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.Build
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.core.designsystem.component.topshadow.setTopShadowScrollChangeListener
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.databinding.ActivityMyStoreEditBasicInfoBinding
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.feature.mystore.basicinfo.documents.ui.MyStoreAddDocumentsActivity
import com.kakao.rocket.feature.mystore.basicinfo.edit.model.BasicInfoAddress
import com.kakao.rocket.feature.mystore.basicinfo.edit.model.MyStoreEditBasicInfoAddressCheckState
import com.kakao.rocket.feature.mystore.basicinfo.edit.model.MyStoreEditBasicInfoInputFieldValidationState
import com.kakao.rocket.feature.mystore.basicinfo.edit.model.MyStoreEditBasicInfoValidator
import com.kakao.rocket.feature.mystore.basicinfo.edit.model.StoreCategoryWithDocList
import com.kakao.rocket.feature.mystore.basicinfo.location.ui.MyStoreEditLocationActivity
import com.kakao.rocket.feature.mystore.core.model.StoreAddress
import com.kakao.rocket.feature.mystore.core.model.StoreCategory
import com.kakao.rocket.feature.mystore.core.model.StoreCoordinate
import com.kakao.rocket.feature.mystore.ui.ScreenTouchKeyboardController
import com.kakao.rocket.feature.webview.MyStoreWebViewActivity
import com.kakao.rocket.tracker.MyStoreBasicInfoBackClickEvent
import com.kakao.rocket.tracker.MyStoreBasicInfoSaveClickEvent
import com.kakao.rocket.tracker.MyStoreBasicInfoStoreNameClickEvent
import com.kakao.rocket.tracker.MyStoreBasicInfoAddressClickEvent
import com.kakao.rocket.tracker.MyStoreBasicInfoLocationEditClickEvent
import com.kakao.rocket.tracker.MyStoreBasicInfoBusinessTypeClickEvent
import com.kakao.rocket.tracker.MyStoreBasicInfoPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.util.CrashReporter
import com.kakao.rocket.util.Flavor
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.util.toast
import com.kakao.vectormap.KakaoMapPhase
import com.kakao.vectormap.KakaoMapSdk
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.serialization.json.JsonNamingStrategy
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hilt injects this activity. It also listens on the event bus: it registers in onCreate and
 * unregisters in onDestroy, and its only handler is onEvent.
 */
@AndroidEntryPoint
class MyStoreEditBasicInfoActivity : Hilt_MyStoreEditBasicInfoActivity(), EventBusManager.OnBusEventListener {

    /**
     * Inflated on first access; onCreate passes its root to setContentView, so the views exist
     * before any listener or collector touches them.
     */
    private val binding by lazy { ActivityMyStoreEditBasicInfoBinding.inflate(layoutInflater) }

    /**
     * Used only in onClickSaveButton, to re-check the current store name and detail address text.
     */
    private val validator by lazy { MyStoreEditBasicInfoValidator() }

    /**
     * Activity-scoped ViewModel that holds the basicInfo, validationState, changeState and event
     * flows this screen observes, plus reviewDocList, oldData and newBasicInfo.
     */
    override val viewModel: MyStoreEditBasicInfoViewModel by viewModels()

    /**
     * Takes a lambda so it can read the focused view whenever it needs to; dispatchTouchEvent
     * gives it every touch event.
     */
    private val screenTouchKeyboardController by lazy { ScreenTouchKeyboardController(getCurrentFocus = this::getCurrentFocus) }

    /**
     * Null until onCreateOptionsMenu runs, so the changeState collector uses a safe call and has
     * no effect before the menu exists.
     */
    private var saveButton: MenuItem? = null

    /**
     * Set once in onCreate from initKakaoMap. The address button and navigateToEditLocationScreen
     * check it, and when it is false they show a dialog instead of opening a map-based screen.
     */
    private var isKakaoMapAvailable: Boolean = false

    /**
     * Reads the app key from the manifest meta-data and starts the map SDK in the phase that
     * matches the build flavor; any flavor other than sandbox or beta runs as REAL. It returns
     * true on success. A missing meta-data bundle or key throws, and that is caught below like any
     * SDK error.
     */
    private fun initKakaoMap(): Boolean {
        return try {
            val ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            val appKey = ai.metaData?.getString("com.kakao.sdk.AppKey")
                ?: throw IllegalStateException("AppKey not found.")
            KakaoMapSdk.init(
                this, appKey, when {
                    Flavor.isSandbox() -> KakaoMapPhase.SANDBOX
                    Flavor.isBeta() -> KakaoMapPhase.BETA
                    Flavor.isProd() -> KakaoMapPhase.REAL
                    else -> KakaoMapPhase.REAL
                }
            )
            true
        } catch (throwable: Throwable) {
            // Every Throwable is reported and swallowed, so the screen still opens and only the
            // map-dependent actions are disabled.
            CrashReporter.report(throwable)
            false
        }
    }

    private fun initListeners() {
        // The tracking event fires even when navigateToEditLocationScreen returns early because
        // the map is unavailable.
        binding.btnCheckStoreLocation.setOnGentleClickListener {
            navigateToEditLocationScreen()
            Tracker.track(MyStoreBasicInfoLocationEditClickEvent)
        }

        // Unlike the location button, this one returns before tracking when the map is
        // unavailable, so the click event is only tracked when the search actually opens.
        binding.btnStoreAddress.setOnClickListener {
            if (!isKakaoMapAvailable) {
                showNotAvailableKakaoMapDialog()
                return@setOnClickListener
            }

            // Opens the web address search. addressLauncher decodes its result.
            addressLauncher.launch(
                MyStoreWebViewActivity.newIntent(
                    this@MyStoreEditBasicInfoActivity,
                    PhaseConfig.MY_STORE_SEARCH_ADDRESS
                )
            )
            Tracker.track(MyStoreBasicInfoAddressClickEvent)
        }

        binding.btnStoreCategory.setOnGentleClickListener {
            // Opens the web category search. categoryLauncher decodes its result.
            categoryLauncher.launch(
                MyStoreWebViewActivity.newIntent(
                    this@MyStoreEditBasicInfoActivity,
                    PhaseConfig.MY_STORE_SEARCH_CATEGORY
                )
            )
            Tracker.track(MyStoreBasicInfoBusinessTypeClickEvent)
        }

        with(binding.tfStoreName) {
            // Tracks only when the name field gains focus, not when it loses it.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    Tracker.track(MyStoreBasicInfoStoreNameClickEvent)
                }
            }

            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        // no-op
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        // no-op
                    }

                    // Runs after every edit: it pushes the full text to the ViewModel and updates
                    // the counter, so typing "Cafe" shows "4/30". A null Editable shows 0.
                    override fun afterTextChanged(text: Editable?) {
                        viewModel.setStoreName(text.toString())
                        binding.tvStoreNameLength.text = "${text?.length ?: 0}/30"
                    }
                }
            )
            setSingleLine(true)
        }

        with(binding.tfStoreAddressDetail) {
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        // no-op
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        // no-op
                    }

                    override fun afterTextChanged(text: Editable?) {
                        // Same pattern as the name field: each edit goes to setDetailAddress and
                        // the counter shows the length out of 30.
                        viewModel.setDetailAddress(text.toString())
                        binding.tvStoreAddressLength.text = "${text?.length ?: 0}/30"
                    }
                }
            )
            setSingleLine(true)
        }
    }

    private fun initView() {
        binding.tooltip.tvContent.text = getString(R.string.mystore_edit_basic_info_map_tooltip_message)

        // Ties the top shadow view to the scroll position of the root scroll view.
        binding.svRoot.setTopShadowScrollChangeListener(binding.topShadow)
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started. The address search returns snake_case JSON, so it is decoded
     * with a snake_case naming strategy.
     */
    private val addressLauncher = RocketJson.get(namingStrategy = JsonNamingStrategy.SnakeCase).let { snakeJson ->
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK with a "result" string extra is handled; a cancelled search
                // changes nothing.
                result.data?.let { intent ->
                    intent.getStringExtra("result")?.let { jsonString ->
                        val coordinate = snakeJson.decodeFromString<StoreCoordinate>(jsonString)
                        val streetAddress = coordinate.displayInfo?.displayAddress
                        val address = coordinate.addressInfo
                        // The result is applied only when it has both a display address and
                        // address info; otherwise it is ignored.
                        if (streetAddress != null && address != null) {
                            viewModel.setDisplayAddressName(streetAddress)
                            viewModel.setAddress(address)
                            // A newly picked address counts as unconfirmed. The location
                            // description turns red, and save is blocked until the location screen
                            // returns Checked.
                            viewModel.setIsAddressChecked(MyStoreEditBasicInfoAddressCheckState.NeedCheck)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the default JSON naming, unlike addressLauncher. The four category fields are copied
     * into a StoreCategory for the ViewModel's state.
     */
    private val categoryLauncher = RocketJson.get().let { json ->
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { intent ->
                    intent.getStringExtra("result")?.let { jsonString ->
                        val data = json.decodeFromString<StoreCategoryWithDocList>(jsonString)
                        val category = StoreCategory(
                            cateId = data.cateId,
                            rootCateId = data.rootCateId,
                            cateName = data.cateName,
                            cateFullName = data.cateFullName
                        )
                        viewModel.setCategory(category)
                        // Stored as a plain property, not in a flow.
                        // showNeedCheckSubmitDocumentDialog later passes it to the documents
                        // screen as an array.
                        viewModel.reviewDocList = data.reviewDocList
                    }
                }
            }
        }
    }

    /**
     * Loads a static map image centered on the address's WTM coordinates into ivStoreLocation. The
     * location block is made visible only when both coordinates are non-zero; this method never
     * hides it.
     */
    private fun moveCamera(address: StoreAddress) {
        if (address.wtmX != 0.0 && address.wtmY != 0.0) {
            binding.clStoreLocation.visible()
        }

        val widthPixels = binding.ivStoreLocation.width
        val heightPixels = binding.ivStoreLocation.height

        // The size calculation divides by the view height, so nothing is requested until the view
        // has real dimensions.
        if (widthPixels == 0 || heightPixels == 0) {
            // Retry once the image view has been laid out, using the latest address.
            if (address.wtmX != 0.0 && address.wtmY != 0.0) {
                binding.ivStoreLocation.doOnLayout { view ->
                    if (view.width != 0 && view.height != 0) {
                        // The retry re-reads the address from the ViewModel when it runs, so if
                        // the address changed after scheduling, the newer one is drawn.
                        moveCamera(viewModel.basicInfo.value.address)
                    }
                }
            }
            return
        }

        // Scales the requested image so its height is 250 while keeping the view's aspect ratio.
        // For example, a 800x500 view gives k = 0.5 and size "400x250".
        val k = 250f / heightPixels

        val size = "${(widthPixels * k).toInt()}x${(heightPixels * k).toInt()}"

        val centerWtmX = address.wtmX
        val centerWtmY = address.wtmY

        if (centerWtmX != null && centerWtmY != null) {
            // Requests a JPEG in the WTM coordinate system at level 2 and scale 3, using the
            // computed size.
            val apiBuilder = Uri.parse("http://map3.daum.net/staticmap/image").buildUpon()
                .appendQueryParameter("format", "jpg")
                .appendQueryParameter("srs", "WTM")
                .appendQueryParameter("size", size)
                .appendQueryParameter("lv", "2")
                .appendQueryParameter("scale", "3")
            // The center is sent as "x,y" and the logo is turned off.
            val apiUri = apiBuilder.appendQueryParameter("center", "${address.wtmX},${address.wtmY}")
                .appendQueryParameter("logo", "none")
                .build()

            // Glide is bound to this activity's lifecycle. Each basicInfo emission calls
            // moveCamera, so the image is requested again on every state change.
            Glide.with(this@MyStoreEditBasicInfoActivity)
                .load(apiUri)
                .into(binding.ivStoreLocation)
        }
    }

    /**
     * Handles the confirmed location. The parcelable is read with the typed API on Android 13 (T)
     * and above, and on older versions with the deprecated untyped call followed by a safe cast,
     * so a wrong type gives null.
     */
    private val locationResultLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { intent ->
                val address: BasicInfoAddress? = if (Build.isAtLeastT()) {
                    intent.getParcelableExtra(StringKeySet.address, BasicInfoAddress::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>(StringKeySet.address) as? BasicInfoAddress
                }

                // Defaults to false when the extra is absent, which keeps the current detail
                // address below.
                val isAddressChanged = intent.getBooleanExtra("isAddressChanged", false)

                if (address != null) {
                    val streetAddress = address.displayAddress

                    // A missing display address shows as an empty label.
                    viewModel.setDisplayAddressName(streetAddress ?: "")
                    // Marks the location as confirmed with showTooltip set to true, so the
                    // validation collector shows the tooltip.
                    viewModel.setIsAddressChecked(MyStoreEditBasicInfoAddressCheckState.Checked(true))

                    // Keep the entered detail address when only the location was confirmed
                    val storeAddress = address.addressInfo?.let {
                        // If the user only confirmed the pin, the returned address gets the detail
                        // text already typed. For example, with "2F" typed and isAddressChanged
                        // false, the new address keeps addrDetail "2F".
                        if (!isAddressChanged) {
                            it.copy(addrDetail = viewModel.basicInfo.value.address.addrDetail)
                        } else {
                            it
                        }
                    } ?: StoreAddress()
                    // If no address info came back, an empty StoreAddress() replaces the current
                    // one.
                    viewModel.setAddress(storeAddress)
                }
            }
        }
    }

    /**
     * Sends the current display address and address from the ViewModel's state to the location
     * screen. The need-check dialog also calls this, so the map availability check applies there
     * too.
     */
    private fun navigateToEditLocationScreen() {
        if (!isKakaoMapAvailable) {
            showNotAvailableKakaoMapDialog()
            return
        }

        // locationResultLauncher receives the result.
        locationResultLauncher.launch(
            MyStoreEditLocationActivity.getIntent(
                this@MyStoreEditBasicInfoActivity,
                BasicInfoAddress(
                    displayAddress = viewModel.basicInfo.value.displayAddress,
                    addressInfo = viewModel.basicInfo.value.address
                )
            )
        )
    }

    /**
     * Runs four collectors side by side while the activity is at least started. collectLatest
     * cancels any unfinished handling when a newer value arrives.
     */
    private fun observeViewModel() {
        repeatOnStarted {
            launch {
                // The text fields are only overwritten when they differ from the state. Otherwise
                // setText would fire afterTextChanged, send the same value back to the ViewModel
                // and re-emit again.
                viewModel.basicInfo.collectLatest { basicInfoEditState ->
                    if (binding.tfStoreName.text.toString() != basicInfoEditState.placeName) {
                        binding.tfStoreName.setText(basicInfoEditState.placeName)
                    }

                    binding.btnStoreAddress.text = basicInfoEditState.displayAddress

                    // A null addrDetail is shown as an empty field.
                    if (binding.tfStoreAddressDetail.text.toString() != basicInfoEditState.address.addrDetail) {
                        binding.tfStoreAddressDetail.setText(
                            basicInfoEditState.address.addrDetail ?: ""
                        )
                    }

                    moveCamera(basicInfoEditState.address)

                    binding.btnStoreCategory.text = basicInfoEditState.category.cateName

                    // Recomputes the change state from each emission. The changeState collector
                    // below uses it to enable or disable the save button.
                    viewModel.updateIsChangedState(basicInfoEditState)
                }
            }

            launch {
                // Both an empty name and an invalid name show an error, each with its own help
                // text; VALID clears the error and help text.
                viewModel.validationState.collectLatest { validationState ->
                    when (validationState.storeNameValidationState) {
                        MyStoreEditBasicInfoInputFieldValidationState.VALID -> {
                            binding.tfStoreName.hideError()
                            binding.tfStoreName.setHelpText("")
                        }

                        MyStoreEditBasicInfoInputFieldValidationState.EMPTY -> {
                            binding.tfStoreName.showError()
                            binding.tfStoreName.setHelpText(
                                getString(R.string.mystore_edit_basic_info_store_name_empty_error)
                            )
                        }

                        MyStoreEditBasicInfoInputFieldValidationState.INVALID_INPUT -> {
                            binding.tfStoreName.showError()
                            binding.tfStoreName.setHelpText(
                                getString(R.string.mystore_edit_basic_info_store_name_error)
                            )
                        }
                    }

                    // The detail address may be empty. Only INVALID_INPUT shows an error.
                    when (validationState.detailAddressValidationState) {
                        MyStoreEditBasicInfoInputFieldValidationState.VALID,
                        MyStoreEditBasicInfoInputFieldValidationState.EMPTY,
                        -> {
                            binding.tfStoreAddressDetail.hideError()
                            binding.tfStoreAddressDetail.setHelpText("")
                        }

                        MyStoreEditBasicInfoInputFieldValidationState.INVALID_INPUT -> {
                            binding.tfStoreAddressDetail.showError()
                            binding.tfStoreAddressDetail.setHelpText(
                                getString(R.string.mystore_edit_basic_info_detail_address_error)
                            )
                        }
                    }

                    // The description is red only for NeedCheck and gray for every other state.
                    when (validationState.isAddressChecked) {
                        is MyStoreEditBasicInfoAddressCheckState.NeedCheck -> binding.tvStoreLocationDescription.setTextColor(getColor(R.color.dayonly_red500s))
                        else -> binding.tvStoreLocationDescription.setTextColor(
                            getColor(
                                R.color.dayonly_gray550s
                            )
                        )
                    }

                    // The tooltip is shown only for Checked with showTooltip true, which
                    // locationResultLauncher sets.
                    binding.tooltip.root.visibleOrGone(
                        if (validationState.isAddressChecked is MyStoreEditBasicInfoAddressCheckState.Checked && validationState.isAddressChecked.showTooltip) {
                            true
                        } else {
                            false
                        }
                    )
                }
            }

            launch {
                // Save is enabled exactly when changeState reports a change.
                viewModel.changeState.collectLatest { changeState ->
                    saveButton?.isEnabled = changeState.isChanged()
                }
            }

            launch {
                // On FinishWithResult this screen notifies listeners with Update and a refresh
                // event that carries false, shows a toast, and closes. onEvent also finishes on
                // the Update posted here.
                viewModel.event.collectLatest { event ->
                    when (event) {
                        is MyStoreEditBasicInfoViewModel.Event.FinishWithResult -> {
                            EventBusManager.post(BusinessEvent.Update)
                            EventBusManager.post(MainActivity.RefreshBizSpaceAssetsEvent(false))
                            toast(R.string.mystore_business_hours_edited)
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-validates the on-screen text, not the ViewModel's copy, and stores the result. The checks
     * then run in a fixed order: valid fields, confirmed location, extra documents. The first one
     * that fails shows its dialog and stops, so modifyBasicInfo runs only when all three pass.
     */
    private fun onClickSaveButton() {
        viewModel.setValidation(
            viewModel.validationState.value.copy(
                storeNameValidationState = validator.validateStoreName(binding.tfStoreName.text.toString()),
                detailAddressValidationState = validator.validateDetailAddress(binding.tfStoreAddressDetail.text.toString())
            )
        )

        // Reads the validation state that was just set above.
        if (!viewModel.validationState.value.isValid) {
            showInvalidationDialog()
            return
        }

        if (viewModel.validationState.value.isAddressChecked is MyStoreEditBasicInfoAddressCheckState.NeedCheck) {
            showNeedCheckLocationDialog()
            return
        }

        // When extra documents are required, saving goes through MyStoreAddDocumentsActivity
        // instead of modifyBasicInfo here.
        if (viewModel.changeState.value.isNeedAdditionalDocument()) {
            showNeedCheckSubmitDocumentDialog()
            return
        }

        viewModel.modifyBasicInfo()
    }

    /**
     * Posted to the scroll view's queue so it runs after the dialog's callback returns. It scrolls
     * to the target view's top offset.
     */
    private fun scrollToView(view: View) {
        binding.svRoot.post {
            binding.svRoot.smoothScrollTo(0, view.top)
        }
    }

    /**
     * On OK it scrolls to the field to fix. The name takes priority: any non-VALID name scrolls to
     * the name title, otherwise an INVALID_INPUT detail address scrolls to the address title.
     */
    private fun showInvalidationDialog() {
        RocketDialog.Builder(this)
            .setMessage(R.string.mystore_edit_basic_info_check_essential_info_alert_message)
            .setPositiveButton(R.string.ok) { _, _ ->
                if (viewModel.validationState.value.storeNameValidationState != MyStoreEditBasicInfoInputFieldValidationState.VALID) {
                    scrollToView(view = binding.tvStoreNameTitle)
                } else if (viewModel.validationState.value.detailAddressValidationState == MyStoreEditBasicInfoInputFieldValidationState.INVALID_INPUT) {
                    scrollToView(view = binding.tvStoreAddressTitle)
                }
            }
            .show()
    }

    /**
     * OK leads straight to the location screen, so confirming there sets Checked and clears this
     * block on the next save.
     */
    private fun showNeedCheckLocationDialog() {
        RocketDialog.Builder(this)
            .setTitle(R.string.mystore_edit_basic_info_check_location_alert_message_title)
            .setMessage(R.string.mystore_edit_basic_info_check_location_alert_message)
            .setPositiveButton(R.string.ok) { _, _ ->
                navigateToEditLocationScreen()
            }
            .show()
    }

    /**
     * Opens the documents screen with the old info, the edited info and the review document list.
     * It is not started for a result; onEvent closes this screen when a BusinessEvent.Update is
     * posted.
     */
    private fun showNeedCheckSubmitDocumentDialog() {
        RocketDialog.Builder(this)
            .setTitle(R.string.mystore_edit_basic_info_need_submit_document_message_title)
            .setMessage(R.string.mystore_edit_basic_info_need_submit_document_message)
            .setPositiveButton(R.string.ok) { _, _ ->
                startActivity(
                    MyStoreAddDocumentsActivity.getIntentForEditBasicInfo(
                        this,
                        viewModel.oldData.basicInfo,
                        viewModel.newBasicInfo,
                        viewModel.reviewDocList.toTypedArray()
                    )
                )
            }
            .show()
    }

    private fun showNotAvailableKakaoMapDialog() {
        RocketDialogUtils.showDialog(
            context = this,
            messageRes = R.string.mystore_edit_basic_info_not_available_kakao_map_sdk_error_message
        )
    }

    /**
     * Records the focused view before the touch is dispatched, then hands the event to the
     * controller after the views have handled it. super's result is returned unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        screenTouchKeyboardController.setPrevFocusView(ev)
        val result = super.dispatchTouchEvent(ev)
        screenTouchKeyboardController.onTouchEvent(ev)
        return result
    }

    /**
     * The order matters: the map SDK is set up before the listeners that read isKakaoMapAvailable
     * are installed, and setContentView comes before anything touches the views. The load is
     * requested before the collectors start, and they pick up the state once the activity is
     * started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trackPageOnStartToResume {
            Tracker.trackWithProfileId(MyStoreBasicInfoPage)
        }

        // Registered for the whole lifetime of the activity; onDestroy unregisters.
        EventBusManager.register(this)

        isKakaoMapAvailable = initKakaoMap()

        setContentView(binding.root)

        viewModel.loadBasicInfo()

        initView()
        initListeners()
        observeViewModel()

        screenTouchKeyboardController.attach(this)
    }

    /**
     * Adds one Save item with id Menu.NONE and finds it again by that same id.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.add(Menu.NONE, Menu.NONE, Menu.NONE, getString(R.string.save))?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        saveButton = menu?.findItem(Menu.NONE)

        // The click is always consumed. The save click is tracked after onClickSaveButton returns,
        // whether or not saving went ahead.
        saveButton?.setOnMenuItemClickListener {
            onClickSaveButton()

            Tracker.track(MyStoreBasicInfoSaveClickEvent)

            true
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    /**
     * Delivered on the main thread. Any BusinessEvent.Update closes this screen, including the one
     * posted on FinishWithResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusinessEvent) {
        when (event) {
            BusinessEvent.Update -> finish()
        }
    }

    /**
     * The Up button is only tracked here; super handles the navigation itself.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                Tracker.track(MyStoreBasicInfoBackClickEvent)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * No extras are needed, because the ViewModel loads the store info itself in onCreate.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, MyStoreEditBasicInfoActivity::class.java)
        }
    }
}
