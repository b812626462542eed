/*
 * Shows five offer-service groups (parking, pet, wheelchair access, nursery, smoking room), each
 * holding CheckBox children, and marks one child per group from the view model's state. onCreate
 * inflates the layout, attaches listeners, asks the view model to fetch data, and then collects
 * two flows while the screen is started. The state flow sets the checked child in each group. The
 * event flow either logs a click event or, on Finish, posts a business update, shows a toast and
 * closes the screen. The toolbar Save item calls update(), and it is enabled only while
 * viewModel.isModified is true.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.view.children
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.core.designsystem.component.CheckBox
import com.kakao.rocket.core.designsystem.component.topshadow.setTopShadowScrollChangeListener
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.ActivityMyStoreServiceBinding
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.feature.mystore.additionalinfo.ui.OfferService.FORDISABLED
import com.kakao.rocket.feature.mystore.additionalinfo.ui.OfferService.NURSERY
import com.kakao.rocket.feature.mystore.additionalinfo.ui.OfferService.PARKING
import com.kakao.rocket.feature.mystore.additionalinfo.ui.OfferService.PET
import com.kakao.rocket.feature.mystore.additionalinfo.ui.OfferService.SMOKINGROOM
import com.kakao.rocket.feature.mystore.core.model.AddInfoData
import com.kakao.rocket.tracker.MyStoreOfferServiceBackClickEvent
import com.kakao.rocket.tracker.MyStoreOfferServicePlayroomClickEvent
import com.kakao.rocket.tracker.MyStoreOfferServiceSmokingClickEvent
import com.kakao.rocket.tracker.MyStoreOfferServiceSaveClickEvent
import com.kakao.rocket.tracker.MyStoreOfferServiceParkingClickEvent
import com.kakao.rocket.tracker.MyStoreOfferServicePetClickEvent
import com.kakao.rocket.tracker.MyStoreOfferServiceWheelchairClickEvent
import com.kakao.rocket.tracker.MyStoreOfferServicePage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.toast
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyStoreOfferServiceActivity : Hilt_MyStoreOfferServiceActivity() {
    override val viewModel: MyStoreOfferServiceViewModel by viewModels()

    internal val binding by lazy { ActivityMyStoreServiceBinding.inflate(layoutInflater) }
    /**
     * Pairs each group view with its OfferService so that initView can tell the view model which
     * service changed. The list is lazy and reads binding, which also inflates lazily.
     */
    private val groupLists by lazy {
        listOf(
            binding.parkingGroup to PARKING,
            binding.petGroup to PET,
            binding.fordisabledGroup to FORDISABLED,
            binding.nurseryGroup to NURSERY,
            binding.smokingGroup to SMOKINGROOM,
        )
    }

    /**
     * setContentView must run before initView so the listeners attach to the views that are on
     * screen. Collection goes through repeatOnStarted, so state is applied only while the activity
     * is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageOnStartToResume {
            Tracker.trackWithProfileId(MyStoreOfferServicePage)
        }
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initView()
        viewModel.fetchData()
        observeViewModels()
    }

    /**
     * Returning true from the click listener consumes the Save tap, so onOptionsItemSelected only
     * sees other items such as Up.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.add(
            Menu.NONE,
            R.id.save,
            Menu.NONE,
            R.string.save
        )?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener {
                viewModel.update()
                Tracker.track(MyStoreOfferServiceSaveClickEvent)
                true
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            Tracker.track(MyStoreOfferServiceBackClickEvent)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The enabled state is read again whenever the menu is prepared. initView calls
     * invalidateOptionsMenu after every checked change, so Save follows isModified.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val save = menu?.findItem(R.id.save)
        save?.isEnabled = viewModel.isModified
        return super.onPrepareOptionsMenu(menu)
    }

    private fun initView() {
        binding.scrollView.setTopShadowScrollChangeListener(topShadow = binding.topShadow)
        groupLists.forEach { (view, item) ->
            val list = view.children.filter { it is CheckBox }
            view.setOnChildCheckedListener { checkBox, isChecked ->
                val index = if (isChecked) list.indexOf(checkBox) else null
                viewModel.select(item, index)
                invalidateOptionsMenu()
            }
        }
    }

    private fun observeViewModels() {
        repeatOnStarted {
            launch {
                // A group is updated only when its entry exists and getIndex is non-null. A
                // missing entry or a null ynFlag leaves that group's current check in place.
                viewModel.collectOfferServiceState { list ->
                    list.getParking()?.let { data ->
                        data.getIndex()?.let {
                            binding.parkingGroup.setCheck(it)
                        }
                    }
                    list.getPet()?.let { data ->
                        data.getIndex()?.let {
                            binding.petGroup.setCheck(it)
                        }
                    }

                    list.getForDisabled()?.let { data ->
                        data.getIndex()?.let {
                            binding.fordisabledGroup.setCheck(it)
                        }
                    }
                    list.getNursery()?.let { data ->
                        data.getIndex()?.let {
                            binding.nurseryGroup.setCheck(it)
                        }
                    }
                    list.getSmokingRoom()?.let { data ->
                        data.getIndex()?.let {
                            binding.smokingGroup.setCheck(it)
                        }
                    }
                }
            }
            launch {
                // Select events come back from the view model and are turned into tracking calls.
                // Finish ends the screen.
                viewModel.collectFinishEvent { event ->
                    when (event) {
                        is MyStoreOfferServiceViewModel.Event.Select -> {
                            val index = event.index
                            val type = event.type
                            track(type, index)
                        }

                        // Posting BusinessEvent.Update lets other EventBusManager listeners
                        // refresh before this screen finishes.
                        MyStoreOfferServiceViewModel.Event.Finish -> {
                            EventBusManager.post(BusinessEvent.Update)
                            toast(R.string.mystore_business_hours_edited)
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * The when is an expression without an else branch, so it has to cover every OfferService
     * value. Each value maps to its own click event carrying the selected index.
     */
    internal fun track(type: OfferService, index: Int?) {
        val action = when (type) {
            PARKING -> MyStoreOfferServiceParkingClickEvent(index = index)
            PET -> MyStoreOfferServicePetClickEvent(index = index)
            FORDISABLED -> MyStoreOfferServiceWheelchairClickEvent(index = index)
            NURSERY -> MyStoreOfferServicePlayroomClickEvent(index = index)
            SMOKINGROOM -> MyStoreOfferServiceSmokingClickEvent(index = index)
        }
        Tracker.track(action)
    }

    internal fun List<AddInfoData>.getParking(): AddInfoData? {
        // firstOrNull means that when several entries match the same service, only the first one
        // is used.
        return firstOrNull { PARKING.isSame(it.fieldId) }
    }

    internal fun List<AddInfoData>.getPet(): AddInfoData? {
        return firstOrNull { PET.isSame(it.fieldId) }
    }

    internal fun List<AddInfoData>.getForDisabled(): AddInfoData? {
        return firstOrNull { FORDISABLED.isSame(it.fieldId) }
    }

    internal fun List<AddInfoData>.getNursery(): AddInfoData? {
        return firstOrNull { NURSERY.isSame(it.fieldId) }
    }

    internal fun List<AddInfoData>.getSmokingRoom(): AddInfoData? {
        return firstOrNull { SMOKINGROOM.isSame(it.fieldId) }
    }

    // Parking: "유료" -> 0, other text -> 1, no text -> 2; others: "Y" -> 0, else 1
    internal fun AddInfoData.getIndex(): Int? {
        // For parking, ynFlag only has to be non-null. Its value is ignored and textData decides
        // the result: "유료" gives 0, "free text" gives 1, and null gives 2. For other services, "N"
        // gives 1. This branch compares fieldId to the literal "PARKING" instead of using isSame.
        val ynFlag = ynFlag ?: return null
        return if (fieldId == "PARKING") {
            textData?.let { if (it == "유료") 0 else 1 } ?: 2
        } else {
            if (ynFlag == "Y") 0 else 1
        }
    }

    companion object {
        /**
         * The intent carries no extras, and the screen loads its data through fetchData.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, MyStoreOfferServiceActivity::class.java)
        }
    }
}
