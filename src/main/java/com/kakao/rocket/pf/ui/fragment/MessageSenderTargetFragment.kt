/*
 * Drives the target step of the message-sending flow, where the user picks no target, group
 * targeting or condition targeting, and writes every choice into the activity-scoped
 * MessageSenderViewModel. Observers on targetData, totalReceiveCount and profile redraw the two
 * option panels, the age-verification area and the receiver count. Group, country and age pickers
 * are separate activities started with request codes, and their results come back through
 * onActivityResult into view-model setters. onViewCreated registers observers, then listeners,
 * then loads the saved target, so the initial radio checks reach listeners that see no type change
 * and return early. Moving forward requires checkValidation to pass, and checkForSave adjusts the
 * target data before a save.
 */
package com.kakao.rocket.pf.ui.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.databinding.MessageSenderTargetNewLayoutBinding
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.message.sender.MessageSenderTargetGroupSelectActivity
import com.kakao.rocket.message.sender.model.AgeBand
import com.kakao.rocket.message.sender.model.TargetData
import com.kakao.rocket.model.TargetGroup
import com.kakao.rocket.pf.ui.CommonSelectActivity
import com.kakao.rocket.tracker.MessageWriteTargetSettingClickEvent
import com.kakao.rocket.tracker.MessageWriteAdvancedSettingClickEvent
import com.kakao.rocket.tracker.MessageWriteAgeVerifiedMessageClickEvent
import com.kakao.rocket.tracker.MessageWriteNextToCashSettingClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.ui.activity.Condition
import com.kakao.rocket.v3.ui.activity.Conditions
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel
import com.kakao.rocket.v3.ui.viewmodel.WebViewNavEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@AndroidEntryPoint
class MessageSenderTargetFragment : Hilt_MessageSenderTargetFragment(), MessageStep, MessageCheckForSave {
    /**
     * Identifies this fragment as the TARGET level of the stepped flow driven by prevLevel and
     * nextLevel.
     */
    override val level = MessageSenderViewModel.MessageSenderLevel.TARGET

    // 액티비티 범위의 뷰모델을 한 번만 생성하고, 액티비티가 PlusFriendBaseActivity면 델리게이터를 연결함
    override val VM: MessageSenderViewModel by object : ReadOnlyProperty<PlusViewModelReceiver, MessageSenderViewModel> {
        // Holds the Lazy after the first lookup, so the view model is resolved and the delegator
        // is reset only once per fragment instance.
        private var lazyVM: Lazy<MessageSenderViewModel>? = null

        override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): MessageSenderViewModel {
            // Later reads return the cached instance and do not touch the activity again.
            lazyVM?.value?.let { return it }
            val fragment = this@MessageSenderTargetFragment
            // The store, extras and factory all come from the host activity, so the instance lives
            // in the activity's store and is shared with anything else that asks that store for
            // MessageSenderViewModel.
            val viewModelLazy = fragment.createViewModelLazy(
                MessageSenderViewModel::class,
                { fragment.requireActivity().viewModelStore },
                { fragment.requireActivity().defaultViewModelCreationExtras },
                { fragment.requireActivity().defaultViewModelProviderFactory }
            )
            // The Lazy is cached before its value is read, so the delegator reset below runs only
            // on this first path.
            lazyVM = viewModelLazy
            val model = viewModelLazy.value
            (fragment.activity as? PlusFriendBaseActivity)?.let { model.resetDelegator(it) }
            return model
        }
    }
    /**
     * Assigned in onCreateView; any member that touches it before then fails with an
     * uninitialized-lateinit error.
     */
    private lateinit var VB : MessageSenderTargetNewLayoutBinding

    private fun bindAction() {
        VB.prevBtn.onClick { goPrev() }

        VB.nextBtn.onClick {
            goNextCheckIfNeed()
            // The click event is tracked even when validation blocks the move to the next step.
            Tracker.track(MessageWriteNextToCashSettingClickEvent)
        }

        VB.clAdvancedSetting.onClick {
            goSendTime()
            Tracker.track(MessageWriteAdvancedSettingClickEvent)
        }

        VB.tvLabelAuthenticatedAgeMessage.onClick {
            startActivity(
                PlusFriendWebViewActivity.newIntent(
                    requireContext(),
                    PhaseConfig.ROCKET_AGE_GUIDE_MESSAGE,
                    Conditions(Condition(uiEvent = WebViewNavEvent.Finish)),
                    "",
                    getString(R.string.message_sender_label_for_authenticated_age_message)
                )
            )
        }

        // The switch listener must be attached before loadInitData, which removes it while
        // restoring the saved flag and then attaches it again.
        toggleSwitchAuthenticatedAge(true)

        // Each radio acts only when it becomes checked; the sibling that is unchecked also fires
        // with checked false and is ignored. The none radio passes a null type.
        VB.radioNoneTarget.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                changeTargetRadioType(null)
                Tracker.track(MessageWriteTargetSettingClickEvent)
            }
        }

        VB.radioGroupTarget.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                changeTargetRadioType(TargetData.Type.group)
                Tracker.track(MessageWriteTargetSettingClickEvent)
            }
        }

        VB.radioTypesTarget.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                changeTargetRadioType(TargetData.Type.counting)
                Tracker.track(MessageWriteTargetSettingClickEvent)
            }
        }

        // Passes the current selection so the picker opens with it checked; starting through the
        // activity's startActivityFromFragment routes the result back to this fragment's
        // onActivityResult.
        VB.includeGroup.textSelectGroup.onClick {
            val targetData = VM.targetData.value()
            activity?.startActivityFromFragment(
                this,
                MessageSenderTargetGroupSelectActivity.getIntent(
                    requireContext(),
                    TargetData.GroupType.`in`,
                    targetData.selectedTargetGroups
                ),
                REQUEST_CODE_TARGET_GROUP
            )
        }

        // Same picker in exclusion mode (nin); its result comes back under the exclude request
        // code.
        VB.includeGroup.textExceptSelectGroup.onClick {
            val targetData = VM.targetData.value()
            activity?.startActivityFromFragment(
                this,
                MessageSenderTargetGroupSelectActivity.getIntent(
                    requireContext(),
                    TargetData.GroupType.nin,
                    targetData.excludeSelectedTargetGroups
                ),
                REQUEST_CODE_TARGET_EXCLUDE_GROUP
            )
        }

        VB.includeTypes.textCountrySelectGroup.onClick {
            // Nothing happens when init data or its country list is missing, and an empty list
            // only shows a toast.
            val countries = VM.messageInitData?.targetCountries ?: return@onClick
            val items = countries.items.map { it.countryName }
            if (items.isEmpty()) {
                toast(R.string.message_sender_targeting_country_empty_message)
                return@onClick
            }
            val context = context ?: return@onClick

            val targetData = VM.targetData.value()
            // Selections are stored as ISO codes and turned back into display names, so the picker
            // compares names on both sides; a code with no matching country becomes an empty
            // string.
            val selectItems =
                targetData?.selectedCountryList?.map { countryIso -> VM.messageInitData?.targetCountries?.items?.firstOrNull { it.countryIso ==  countryIso}?.countryName ?: "" } ?: arrayListOf()

            activity?.startActivityFromFragment(
                this,
                CommonSelectActivity.getIntent(
                    context,
                    getString(R.string.message_sender_targeting_select_country_text),
                    ArrayList(items),
                    ArrayList(selectItems),
                    CommonSelectActivity.SelectType.country
                ),
                REQUEST_CODE_TARGET_COUNTRY
            )
        }

        VB.includeTypes.textSelectAge.onClick {
            val context = context ?: return@onClick
            val targetData = VM.targetData.value()
            // Stored age values are turned into band labels with findAgeString so they match the
            // labels offered below.
            val selectedAgeList = targetData?.selectedAgeList?.map { findAgeString(it.toInt()) } ?: arrayListOf()
            // Every band except unknown is offered, in enum order.
            val ageList = AgeBand.values().filter { it != AgeBand.unknown }.map { getString(it.strResId) }
            activity?.startActivityFromFragment(
                this,
                CommonSelectActivity.getIntent(
                    context,
                    getString(R.string.message_sender_targeting_select_age_text),
                    ArrayList(ageList),
                    ArrayList(selectedAgeList),
                    CommonSelectActivity.SelectType.age
                ),
                REQUEST_CODE_TARGET_AGE
            )
        }

        // Reuses the exclude request code of the group panel, so both exclusion pickers land in
        // the same result branch.
        VB.includeTypes.textExceptSelectGroup.onClick {
            context ?: return@onClick
            val targetData = VM.targetData.value()
            activity?.startActivityFromFragment(
                this,
                MessageSenderTargetGroupSelectActivity.getIntent(
                    requireContext(),
                    TargetData.GroupType.nin,
                    targetData?.excludeSelectedTargetGroups),
                REQUEST_CODE_TARGET_EXCLUDE_GROUP
            )
        }

        // The radios map to 0, 1 and 2 here, and refreshEtcData maps the same numbers back to the
        // radios, so the two mappings must change together.
        VB.includeTypes.radioOsGroupMain.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                VB.includeTypes.radioOsNone.id -> VM.setOs(0)
                VB.includeTypes.radioOsIos.id -> VM.setOs(1)
                VB.includeTypes.radioOsAndroid.id -> VM.setOs(2)
            }
        }

        VB.includeTypes.radioGenderGroupMain.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                VB.includeTypes.radioGenderNone.id -> VM.setGender(0)
                VB.includeTypes.radioGenderMale.id -> VM.setGender(1)
                VB.includeTypes.radioGenderFemale.id -> VM.setGender(2)
            }
        }
    }

    /**
     * When the type is the same it returns at once, which stops the programmatic radio checks in
     * loadInitData and the age-switch dialog from starting another switch. With no previous type
     * the switch is immediate; otherwise, when needConfirm is true, a non-cancelable dialog runs
     * the switch only on confirm.
     */
    private fun changeTargetRadioType(newType: TargetData.Type?, needConfirm: Boolean = true) {
        val preType = VM.targetData.value()?.type
        if (preType == newType) {
            return
        }

        // Updates the view-model type and the visible panel in one step.
        val runnable = Runnable {
            VM.setTargetType(newType)
            setConditionVisible(newType)
        }

        if (preType == null) {
            runnable.run()
        } else if (needConfirm) {
            RocketDialogUtils.showTwoButtonDialog(
                requireContext(),
                getString(R.string.message_sender_targeting_type_change_warning_massage),
                null,
                { runnable.run() },
                cancelable = false,
                negative = {
                    when (preType) {
                        // Re-checking the old radio fires its listener, which finds the type
                        // unchanged and returns early, so no second dialog appears.
                        TargetData.Type.group -> VB.radioGroupTargetMain.check(VB.radioGroupTarget.id)
                        TargetData.Type.counting -> VB.radioGroupTargetMain.check(VB.radioTypesTarget.id)
                    }
                }
            )
        } else {
            runnable.run()
        }
    }

    /**
     * Thresholds on the receiver count: no type and group each need more than 0, counting needs
     * more than 5. For example, counting with 5 receivers fails and 6 passes. On false,
     * goNextCheckIfNeed does nothing and shows no message.
     */
    private fun checkValidation(): Boolean {
        val targetData = VM.targetData.value()

        if (targetData.type == null && VM.totalReceiveCount.value() <= 0) {
            return false
        }
        when (targetData.type) {
            TargetData.Type.counting -> {
                if (VM.totalReceiveCount.value() <= 5) {
                    return false
                }
            }
            TargetData.Type.group -> {
                val count = VM.totalReceiveCount.value()
                if (count <= 0) {
                    return false
                }
            }
            else -> {}
        }
        return true
    }

    private fun findAgeString(startAge: Int): String {
        // Maps a stored start age to its band label; if the string lookup throws, the result is an
        // empty string.
        val strResId = AgeBand.fromAtS2Graph(startAge).strResId
        return try {
            getString(strResId)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The caller must pass a non-empty list, because the first group's name is always read. One
     * group uses the singular string; more than one uses the plural string with the first name and
     * the total size.
     */
    private fun getOverlapTargetGroupMessage(overlapTargetGroups: ArrayList<TargetGroup>, groupType: TargetData.GroupType): String {
        val message = if (overlapTargetGroups.size == 1) {
            getString(
                if (groupType == TargetData.GroupType.`in`) {
                    R.string.message_sender_targeting_selected_group_overlap_text_one
                } else {
                    R.string.message_sender_targeting_exclude_selected_group_overlap_text_one
                },
                overlapTargetGroups[0].name
            )
        } else {
            getString(
                if (groupType == TargetData.GroupType.`in`) {
                    R.string.message_sender_targeting_selected_group_overlap_text_more
                } else {
                    R.string.message_sender_targeting_exclude_selected_group_overlap_text_more
                },
                overlapTargetGroups[0].name,
                overlapTargetGroups.size
            )
        }
        // The list belongs to the emitted TargetData, so clearing it stops the same overlap dialog
        // from showing again on the next emission.
        overlapTargetGroups.clear()
        return message
    }
    private fun goNextCheckIfNeed() {
        if (checkValidation()) {
            // Saves a 0/1 age flag and the latest receiver total into the stored target before
            // advancing; two selected ages give 1, none gives 0.
            VM.targetData.value().apply {
                selectedAge = if(selectedAgeList.isNotEmpty()) 1 else 0
                setTotalCount(VM.totalReceiveCount.value())
            }
            VM.nextLevel()
        }
    }

    private fun goPrev() {
        VM.prevLevel()
    }

    private fun goSendTime() {
        VM.goSendTimeSetting()
    }

    private fun loadInitData() {
        // Inside run, authenticatedAgeFlag, type and hasOldAgeInfo are fields of the stored target
        // data.
        VM.targetData.value().run {
            // 초기값을 넣는 동안에는 스위치 리스너를 해제함
            toggleSwitchAuthenticatedAge(false)
            VB.swAuthenticatedAge.isChecked = authenticatedAgeFlag
            VM.setAuthenticatedAgeFlag(authenticatedAgeFlag)
            toggleSwitchAuthenticatedAge(true)

            // These checks fire the radio listeners, which see the type unchanged and return
            // without a dialog.
            when (type) {
                TargetData.Type.group -> VB.radioGroupTargetMain.check(VB.radioGroupTarget.id)
                TargetData.Type.counting -> VB.radioGroupTargetMain.check(VB.radioTypesTarget.id)
                else -> {
                    // do nothing
                }
            }

            // Visibility is set here directly because the listeners above returned early; a null
            // type hides both panels.
            setConditionVisible(type)
            VM.setTarget(this)
            // The dialog is not cancelable, so the user must dismiss it through its button.
            if (hasOldAgeInfo) {
                RocketDialogUtils.showDialog(
                    requireContext(),
                    R.string.message_targeting_age_reset_msg,
                    cancelable = false
                )
            }
        }
    }

    private fun observeViewModel() {
        // 타겟 데이터가 바뀌면 화면 갱신
        VM.targetData(this) {
            when(it.type) {
                TargetData.Type.group -> {
                    if (it.overlapTargetGroups.isNotEmpty()) {
                        val message = getOverlapTargetGroupMessage(it.overlapTargetGroups, it.groupType)
                        RocketDialogUtils.showDialog(requireContext(), message)
                    }
                    refreshGroupData(it)
                }
                TargetData.Type.counting -> refreshEtcData(it)
                else -> {}
            }
            VM.totalCount
            VB.tvAuthenticatedAgeNotice.visibleOrGone(it.authenticatedAgeFlag)
        }

        // Each new receiver total redraws the count display.
        VM.totalReceiveCount(this) {
            setTotalCount(it)
        }

        VM.profile(this, false) {
            it?.let { profile ->
                // 성인 프로필은 연령인증 영역을 보여주지 않음
                VB.clAuthenticatedAge.visibleOrGone(!profile.isAdult)
                // The count is requested again only while no targeting type is chosen.
                if (VM.targetData.value().type == null) {
                    VM.totalCount
                }
            }
        }
    }

    /**
     * For example, two selected countries show the first name with "2" in the formatted string,
     * and one shows just its name.
     */
    private fun refreshEtcData(it: TargetData) {
        if (it.selectedCountryList.isEmpty()) {
            VB.includeTypes.textCountrySelected.visibility = View.GONE
        } else {
            VB.includeTypes.textCountrySelected.visibility = View.VISIBLE
            val countryName =
                VM.messageInitData?.targetCountries?.items?.firstOrNull { countryItem -> countryItem.countryIso == it.selectedCountryList[0] }?.countryName ?: ""
            VB.includeTypes.textCountrySelected.text =
                if (it.selectedCountryList.size > 1) getString(
                    R.string.message_sender_targeting_selected_country_text,
                    countryName,
                    it.selectedCountryList.size.toString()
                )
                else countryName
        }

        // Checking a radio fires the group listener, which sends the same number back through
        // setOs or setGender.
        when (it.selectedOs) {
            0 -> VB.includeTypes.radioOsGroupMain.check(VB.includeTypes.radioOsNone.id)
            1 -> VB.includeTypes.radioOsGroupMain.check(VB.includeTypes.radioOsIos.id)
            2 -> VB.includeTypes.radioOsGroupMain.check(VB.includeTypes.radioOsAndroid.id)
        }

        when (it.selectedGender) {
            0 -> VB.includeTypes.radioGenderGroupMain.check(VB.includeTypes.radioGenderNone.id)
            1 -> VB.includeTypes.radioGenderGroupMain.check(VB.includeTypes.radioGenderMale.id)
            2 -> VB.includeTypes.radioGenderGroupMain.check(VB.includeTypes.radioGenderFemale.id)
        }
        if (it.selectedAgeList.isNullOrEmpty()) {
            VB.includeTypes.textSelectedAge.visibility = View.GONE
        } else {
            VB.includeTypes.textSelectedAge.visibility = View.VISIBLE
            // A single age shows its label; three ages show the first label with "3" in the
            // formatted string.
            VB.includeTypes.textSelectedAge.text =
                if (it.selectedAgeList.size <= 1) findAgeString(it.selectedAgeList[0].toInt())
                else getString(R.string.message_sender_targeting_selected_age_text, findAgeString(it.selectedAgeList[0].toInt()), it.selectedAgeList.size.toString())
        }

        // The exclusion label shows a count of excluded groups, or the default prompt when there
        // are none.
        if (it.excludeSelectedTargetGroups.isNullOrEmpty()) {
            VB.includeTypes.textExceptSelectGroup.text = getString(R.string.message_sender_targeting_select_group)
        } else {
            VB.includeTypes.textExceptSelectGroup.text = getString(R.string.message_sender_targeting_selected_group_text, it.excludeSelectedTargetGroups.size.toString())
        }
    }

    /**
     * Both labels show a group count when the list is non-empty and the default prompt otherwise.
     */
    private fun refreshGroupData(it: TargetData) {
        if (it.selectedTargetGroups.isNotEmpty()) {
            VB.includeGroup.textSelectGroup.text = getString(R.string.message_sender_targeting_selected_group_text, it.selectedTargetGroups.size.toString())

        } else {
            VB.includeGroup.textSelectGroup.text = getString(R.string.message_sender_targeting_select_group)
        }

        if (it.excludeSelectedTargetGroups.isNotEmpty()) {
            VB.includeGroup.textExceptSelectGroup.text = getString(R.string.message_sender_targeting_selected_group_text, it.excludeSelectedTargetGroups.size.toString())
        } else {
            VB.includeGroup.textExceptSelectGroup.text = getString(R.string.message_sender_targeting_select_group)
        }
    }

    private fun setConditionVisible(newType: TargetData.Type?) {
        when(newType) {
            TargetData.Type.group -> {
                VB.includeGroup.root.visibility = View.VISIBLE
                VB.includeTypes.root.visibility = View.GONE
            }
            TargetData.Type.counting -> {
                VB.includeGroup.root.visibility = View.GONE
                VB.includeTypes.root.visibility = View.VISIBLE
            }
            else -> {
                VB.includeGroup.root.visibility = View.GONE
                VB.includeTypes.root.visibility = View.GONE
            }
        }
    }

    private fun setTotalCount(sumReceivedCount: Int) {
        val type = VM.targetData.value().type
        // When no profile is loaded, friendCount falls back to 1, so the last argument is true
        // only for a loaded profile with zero or fewer friends.
        val friendCount = VM.profile.value()?.friendCount ?: 1
        VB.sendTarget.setTargetCount(sumReceivedCount, type, friendCount <= 0)
    }

    /** 연령 인증 스위치의 리스너를 연결하거나 해제함 */
    private fun toggleSwitchAuthenticatedAge(bindListener: Boolean) {
        if (bindListener) {
            // Turning the switch on asks for confirmation; confirming forces condition targeting
            // and replaces the age selection with the adult-only bands.
            VB.swAuthenticatedAge.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    RocketDialogUtils.showTwoButtonDialog(
                        requireContext(),
                        getString(R.string.message_sender_alert_authenticated_age_check_on),
                        null,
                        {
                            // needConfirm false skips the type-change dialog; if counting is
                            // already selected, the call returns at once.
                            changeTargetRadioType(TargetData.Type.counting, false)
                            // This fires the counting radio's listener, which finds the type
                            // already set and returns early.
                            VB.radioTypesTarget.isChecked = true
                            VM.setAuthenticatedAgeFlag(true)
                            VM.setAgeList(ArrayList(AgeBand.ADULT_ONLY_LIST.map { it.valueForS2graph }))
                        },
                        cancelable = false,
                        negative = {
                            VB.swAuthenticatedAge.isChecked = false
                            VM.setAuthenticatedAgeFlag(false)
                        }
                    )
                } else {
                    VM.setAuthenticatedAgeFlag(false)
                }

                // Every change of the switch is tracked, including the one made when the dialog's
                // negative button unchecks it.
                Tracker.track(MessageWriteAgeVerifiedMessageClickEvent(isChecked))
            }
        } else {
            VB.swAuthenticatedAge.setOnCheckedChangeListener(null)
        }
    }

    /**
     * The stored target gets the 0/1 age flag and the current receiver total. When the counting
     * radio is checked but no age, country, gender or OS is set, the excluded groups are cleared.
     * The method always returns true.
     */
    override fun checkForSave(): Boolean {
        val targetData = VM.targetData.value() ?: TargetData()

        targetData.selectedAge =  if(targetData.selectedAgeList.isNotEmpty()) 1 else 0
        targetData.totalCount = VM.totalReceiveCount.value()

        if (VB.radioGroupTargetMain.checkedRadioButtonId == VB.radioTypesTarget.id) {
            if (targetData.selectedAge == 0 && targetData.selectedCountryList.isEmpty() && targetData.selectedGender == 0 && targetData.selectedOs == 0) {
                targetData.excludeSelectedTargetGroups.clear()
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK is ignored.
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    REQUEST_CODE_TARGET_GROUP,
                    REQUEST_CODE_TARGET_EXCLUDE_GROUP -> {
                        data?.run {
                            val targetGroups = getSerializableExtra("target_groups")

                            if (targetGroups is ArrayList<*>) {
                                @Suppress("UNCHECKED_CAST")
                                VM.setTargetGroup(requestCode != REQUEST_CODE_TARGET_GROUP, targetGroups as ArrayList<TargetGroup>)
                            }
                        }
                    }

                    REQUEST_CODE_TARGET_COUNTRY -> {
                        data?.run {
                            // A missing extra becomes an empty list, which clears the country
                            // selection.
                            val countries = getStringArrayListExtra(StringKeySet.list) ?: arrayListOf<String>()
                            VM.setCountryNameList(countries)
                        }
                    }

                    REQUEST_CODE_TARGET_AGE -> {
                        data?.run {
                            // Without an attached context the age result is dropped.
                            val ctx = context ?: return@run
                            val selectAgeList = getStringArrayListExtra(StringKeySet.list) ?: arrayListOf<String>()
                            // Picker labels are turned back into stored band values and sorted
                            // before saving.
                            val aList = selectAgeList.map { AgeBand.fromAtString(it, ctx).valueForS2graph }
                            VM.setAgeList(ArrayList(aList.sorted()))
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater and no parent, so the root is not
        // attached here.
        VB = MessageSenderTargetNewLayoutBinding.inflate(layoutInflater)
        return VB.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers come first so that the target set in loadInitData is drawn; listeners come
        // before loadInitData so that its programmatic checks meet listeners that return early.
        observeViewModel()
        bindAction()
        loadInitData()
        VM.totalCount // 발송 가능 인원 조회
    }

    companion object {
        /**
         * Four different codes let onActivityResult tell which picker returned.
         */
        private const val REQUEST_CODE_TARGET_GROUP = 1200
        private const val REQUEST_CODE_TARGET_EXCLUDE_GROUP = 1201
        private const val REQUEST_CODE_TARGET_COUNTRY = 1202
        private const val REQUEST_CODE_TARGET_AGE = 1203
    }
}
