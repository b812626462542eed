package com.kakao.rocket.v3.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.R
import com.kakao.rocket.aimessage.data.AiMessageRepository
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageStatus
import com.kakao.rocket.message.TestMessage
import com.kakao.rocket.message.sender.layout.write.data.WriteButtonDetailViewData
import com.kakao.rocket.message.sender.layout.write.data.WriteDecorationViewData
import com.kakao.rocket.message.sender.model.PaymentData
import com.kakao.rocket.message.sender.model.SendMessageData
import com.kakao.rocket.message.sender.model.TargetData
import com.kakao.rocket.message.sender.model.WriteData
import com.kakao.rocket.message.sender.model.time.TimeData
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.model.LocalMedia
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.TargetGroup
import com.kakao.rocket.model.TargetMessageCondition
import com.kakao.rocket.model.TargetMessageGroup
import com.kakao.rocket.model.Voucher
import com.kakao.rocket.model.cash.ProfileWalletSummary
import com.kakao.rocket.pf.repository.MessageInitData
import com.kakao.rocket.pf.repository.MessageSenderRepository
import com.kakao.rocket.ui.fragment.MessageMediaSelectType
import com.kakao.rocket.ui.picker.utils.ImageUtils
import com.kakao.rocket.util.StringUtils
import com.kakao.rocket.util.Strings
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.MessageTemplateImageEntity
import com.kakao.rocket.v3.ui.viewmodel.applyTemplateImage as applyTemplateImageSuspend
import com.kakao.rocket.v3.ui.viewmodel.uploadImage as uploadImageSuspend
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withTimeout

/**
 * Shared by MessageSenderActivity and its step fragments and bottom sheets (all take it from the
 * activity's store). It holds the draft as write, target, time and payment data, moves between the
 * steps, and saves, sends and test-sends the message.
 */
class MessageSenderViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val messageSenderRepository: MessageSenderRepository,
    val aiMessageRepository: AiMessageRepository
) : PlusFriendBaseViewModel() {

    /**
     * The steps of the sender. NONE is the state before the first step; END sends the message.
     */
    enum class MessageSenderLevel {
        NONE, WRITE, TARGET, PAYMENT, SEND_TIME, END
    }

    sealed class StepDirection(val level: MessageSenderLevel) {
        class Next(level: MessageSenderLevel) : StepDirection(level)
        class Prev(level: MessageSenderLevel) : StepDirection(level)
    }

    val sendMessageDataController = SendMessageDataController()

    var profileId: Long = 0L
        private set

    /**
     * Id of the message being edited, or -1 for a new one.
     */
    var modifyMessageId: Long = -1L
        private set

    /**
     * Id of the message as last loaded or saved; 0 until then.
     */
    var messageId: Long = 0L

    private var fromScheme: Boolean = false

    private var level: MessageSenderLevel = MessageSenderLevel.NONE

    var messageInitData: MessageInitData? = null
        private set

    var timeData: TimeData? = null
        private set

    var isAdFlag: Boolean = true
    var isShareFlag: Boolean = true
    var forwardVisible: Boolean = true
    var forwardEnabled: Boolean = true

    /**
     * The csInfo value before the last sendCsInfo, restored when that request fails.
     */
    var beforeCsInfo: String = ""

    val maxCount: Int = MAX_TEXT_COUNT

    val stepDirection: PlusFriendNullableLiveData<StepDirection> = PlusFriendNullableLiveData.create()
    val currentStepInfo: PlusFriendLiveData<Pair<Int, Int>> = PlusFriendLiveData.create(Pair(0, 0))
    val goSendTimeSetting: PlusFriendNullableLiveData<Boolean?> = PlusFriendNullableLiveData.create()
    val finishActivity: PlusFriendLiveData<Pair<Boolean, Long>> = PlusFriendLiveData.create(Pair(false, -1L))
    val snackbarMessage: PlusFriendLiveData<Int> = PlusFriendLiveData.create(0)

    val onSucceedSendMessage: PlusFriendNullableLiveData<Message?> = PlusFriendNullableLiveData.create()
    val onSavedMessage: PlusFriendNullableLiveData<Pair<Message, Boolean>?> = PlusFriendNullableLiveData.create()

    val profile: PlusFriendNullableLiveData<Profile?> = PlusFriendNullableLiveData.create()
    val csInfo: PlusFriendLiveData<String> = PlusFriendLiveData.create("")

    val writeData: PlusFriendLiveData<WriteData> = PlusFriendLiveData.create(WriteData())
    val doUpdatePreview: PlusFriendLiveData<Boolean> = PlusFriendLiveData.create(false)
    val onAdFlagChanged: PlusFriendLiveData<Boolean> = PlusFriendLiveData.create(false)

    val targetData: PlusFriendLiveData<TargetData> = PlusFriendLiveData.create(TargetData())
    val totalReceiveCount: PlusFriendLiveData<Int> = PlusFriendLiveData.create(0)

    val paymentData: PlusFriendNullableLiveData<PaymentData?> = PlusFriendNullableLiveData.create()
    val paymentStepInitError: PlusFriendLiveData<Int> = PlusFriendLiveData.create(0)
    val profileWalletSummary: PlusFriendNullableLiveData<ProfileWalletSummary?> = PlusFriendNullableLiveData.create()

    /**
     * Media chosen in the media sheet and the selected media type, kept apart from the draft until
     * saveTemporaryMedia.
     */
    internal val _temporaryMedia = MutableStateFlow<Pair<WriteDecorationViewData?, MessageMediaSelectType>>(
        Pair(null, MessageMediaSelectType.None)
    )
    val temporaryMedia: StateFlow<Pair<WriteDecorationViewData?, MessageMediaSelectType>> = _temporaryMedia.asStateFlow()

    internal val _aiUiState = MutableStateFlow<AiUiState>(AiUiState.None)
    val aiUiState: StateFlow<AiUiState> = _aiUiState.asStateFlow()

    internal val _aiError = MutableStateFlow<AiError?>(null)
    val aiError: StateFlow<AiError?> = _aiError.asStateFlow()

    internal var aiMessageCreatingJob: Job? = null

    val message: Message?
        get() = sendMessageDataController.messageForOrigin

    val messageStatus: MessageStatus?
        get() = sendMessageDataController.messageForOrigin?.statusCode

    /**
     * The media of the draft. Setting it changes the draft only; observers are not told.
     */
    var writeMedia: WriteDecorationViewData?
        get() = writeData.value().writeDecorationViewData
        set(value) {
            writeData.value().writeDecorationViewData = value
        }

    /**
     * Reading this starts a new recipient count query for the current target data.
     */
    val totalCount: Job
        get() = requestTotalCount()

    /**
     * Saving is possible with no media type, or when the chosen media matches the selected type.
     */
    val isMediaSaveButtonActive: Boolean
        get() {
            val (media, selectType) = _temporaryMedia.value
            return selectType == MessageMediaSelectType.None || media?.mediaType == selectType
        }

    override fun resetDelegator(apiLifeCycle: PlusFriendApiLifeCycle) {
        super.resetDelegator(apiLifeCycle)
        messageSenderRepository.lifeCycle = apiLifeCycle
    }

    fun setProfileId(profileId: Long) {
        this.profileId = profileId
    }

    fun setModifyMessageId(messageId: Long) {
        modifyMessageId = messageId
    }

    fun setFromScheme(fromScheme: Boolean) {
        this.fromScheme = fromScheme
    }

    fun setTimeData(timeData: TimeData) {
        this.timeData = timeData
    }

    internal fun setMessageInitData(data: MessageInitData) {
        messageInitData = data
    }

    fun isNewMessage(): Boolean = messageId <= 0

    fun isS2Targeted(): Boolean = targetData.value().isS2Targeted()

    // -----------------------------------------------------------------------------------------------------------
    // Steps
    // -----------------------------------------------------------------------------------------------------------

    /**
     * A stopped (CS4) message can only change its content and send time, so it skips target and
     * payment.
     */
    private fun levelOrder(): List<MessageSenderLevel> =
        if (messageStatus == MessageStatus.CS4) {
            listOf(MessageSenderLevel.WRITE, MessageSenderLevel.SEND_TIME, MessageSenderLevel.END)
        } else {
            listOf(MessageSenderLevel.WRITE, MessageSenderLevel.TARGET, MessageSenderLevel.PAYMENT, MessageSenderLevel.END)
        }

    fun resetInitStepLevel() {
        level = MessageSenderLevel.NONE
    }

    fun nextLevel() {
        val order = levelOrder()
        val next = if (level == MessageSenderLevel.NONE) {
            order.first()
        } else {
            // A level outside the order, or the last one, has no next level.
            val index = order.indexOf(level)
            if (index < 0) return
            order.getOrNull(index + 1) ?: return
        }
        level = next
        updateStepInfo()
        set(stepDirection, StepDirection.Next(next))
    }

    fun prevLevel() {
        val order = levelOrder()
        val index = order.indexOf(level)
        // The first step has nowhere to go back to.
        if (index <= 0) return
        level = order[index - 1]
        updateStepInfo()
        set(stepDirection, StepDirection.Prev(level))
    }

    /**
     * A failed send leaves END and returns to the step that sent it, without moving the screen.
     */
    internal suspend fun changeLevelByFailedSend() {
        if (level != MessageSenderLevel.END) return
        val order = levelOrder()
        val index = order.indexOf(MessageSenderLevel.END)
        if (index > 0) {
            level = order[index - 1]
        }
    }

    private fun updateStepInfo() {
        val order = levelOrder()
        val index = order.indexOf(level)
        // END is no visible step; a step outside the order leaves the progress as it is.
        if (index < 0 || level == MessageSenderLevel.END) return
        set(currentStepInfo, Pair(index + 1, order.size - 1))
    }

    /**
     * Opens the advanced send time setting above the target step; the level is not changed.
     */
    fun goSendTimeSetting() {
        post(goSendTimeSetting, true)
    }

    /**
     * Returns from the advanced send time setting to the step below it.
     */
    fun backSendTimeSetting() {
        set(stepDirection, StepDirection.Prev(level))
    }

    // -----------------------------------------------------------------------------------------------------------
    // Loading
    // -----------------------------------------------------------------------------------------------------------

    fun loadInitData(profileId: Long) = launch {
        messageSenderRepository.loadInitData(profileId, scope)
            .showLoading(true)
            .onSuccess { loadInitDataSuccess(it) }
            .onError { loadInitDataError(it) }
            .execute()
    }

    fun loadProfileData() = launch {
        messageSenderRepository.loadProfileData(profileId, scope)
            .onSuccess { loadProfileDataSuccess(it) }
            .execute()
    }

    fun loadMessageData(profileId: Long, messageId: Long, isForCopy: Boolean) = launch {
        messageSenderRepository.loadMessageData(profileId, messageId, isForCopy)
            .showLoading(true)
            .onSuccess { loadMessageDataSuccess(it) }
            .onError { loadMessageDataError(it, messageId) }
            .execute()
    }

    fun loadMessagesTemplateData(profileId: Long, templateId: Long) = launch {
        messageSenderRepository.getMessagesTemplate(profileId, templateId)
            .showLoading(true)
            .onSuccess { loadMessagesTemplateDataSuccess(it) }
            .execute()
    }

    fun loadMessagesTemplateDataByCoupon(profileId: Long, couponId: Long) = launch {
        messageSenderRepository.getMessageTemplateByCoupon(profileId, couponId)
            .showLoading(true)
            .onSuccess { loadMessagesTemplateDataByCouponSuccess(it) }
            .execute()
    }

    /**
     * A loaded message, copy or template becomes the origin and fills the draft; then the first
     * step opens.
     */
    internal fun processMessageData(message: Message) {
        sendMessageDataController.setMessageForOrigin(message)
        messageId = message.messageId
        setMessageData(message, false)
        nextLevel()
    }

    /**
     * An AI message replaces only the content and keeps the ad and share settings; any other
     * message replaces the whole draft.
     */
    fun setMessageData(message: Message, isAi: Boolean) {
        val newWriteData = WriteData(message, isAi)
        if (isAi) {
            newWriteData.isAdFlag = isAdFlag
            newWriteData.isShareFlag = isShareFlag
        } else {
            isAdFlag = newWriteData.isAdFlag
            isShareFlag = newWriteData.isShareFlag
            set(targetData, TargetData(message))
            timeData = TimeData(message)
            set(paymentData, PaymentData(message))
        }
        set(writeData, newWriteData)
    }

    /**
     * After a save the draft takes the server's version of the content, target and time. Payment
     * data stays, since it is computed on the payment step.
     */
    fun setSendMessageData(message: Message) {
        val newWriteData = WriteData(message)
        isAdFlag = newWriteData.isAdFlag
        isShareFlag = newWriteData.isShareFlag
        set(writeData, newWriteData)
        set(targetData, TargetData(message))
        timeData = TimeData(message)
    }

    // -----------------------------------------------------------------------------------------------------------
    // Write step
    // -----------------------------------------------------------------------------------------------------------

    /**
     * Re-emits the draft so that its observers redraw.
     */
    fun requestWriteData() {
        set(writeData, writeData.value())
    }

    fun setWriteMessage(message: String) {
        val data = writeData.value()
        data.textMessage = message
        set(writeData, data)
    }

    fun setWriteButton(buttons: MutableList<WriteButtonDetailViewData>) {
        val data = writeData.value()
        data.writeButtonDetailViewDatas = buttons
        set(writeData, data)
    }

    fun onAdFlagChanged(adFlag: Boolean) {
        isAdFlag = adFlag
        set(onAdFlagChanged, adFlag)
    }

    /**
     * Stores the given parts in the draft without telling observers, and returns the draft.
     */
    fun mergeWriteData(
        decor: WriteDecorationViewData?,
        textMessage: String,
        buttonDetail: List<WriteButtonDetailViewData>?,
        adFlag: Boolean,
        shareFlag: Boolean
    ): WriteData {
        val data = writeData.value()
        data.merge(decor, textMessage, buttonDetail, adFlag, shareFlag)
        return data
    }

    /**
     * Null when the text is valid, otherwise the message to show: empty text, text over maxCount,
     * or a web link in the text, checked in that order.
     */
    fun validateWriteMessage(): String? {
        val context = GlobalApplication.getInstance()
        val text = writeData.value().textMessage
        return when {
            Strings.isBlankOrNull(text) -> context.getString(R.string.message_sender_write_message_error_text_emtpy)
            text.length > maxCount -> context.getString(R.string.message_sender_write_message_error_text_over, maxCount.toString())
            StringUtils.checkWebSchemeFormat(text) -> context.getString(R.string.message_sender_write_message_error_web_link)
            else -> null
        }
    }

    /**
     * Every button must pass its own check; a button with nothing chosen passes.
     */
    fun validateButtonView(): Boolean =
        writeData.value().writeButtonDetailViewDatas.all { it.childViewData?.validationCheck() ?: true }

    /**
     * The draft as it would be sent now, with the current ad and share settings.
     */
    fun createSendMessageData(): SendMessageData {
        val current = writeData.value()
        val write = WriteData().apply {
            merge(current.writeDecorationViewData, current.textMessage, current.writeButtonDetailViewDatas, isAdFlag, isShareFlag)
            isAdult = current.isAdult
        }
        val origin = sendMessageDataController.messageForOrigin
        val target = targetData.value()
        val time = timeData ?: TimeData(origin)
        val payment = paymentData.value() ?: PaymentData(origin)
        return object : SendMessageData {
            override val writeData: WriteData = write
            override val targetData: TargetData = target
            override val timeData: TimeData = time
            override val paymentData: PaymentData = payment
        }
    }

    private fun createSendMessage(sendFlag: Boolean): Message =
        sendMessageDataController.createSendMessage(profileId, createSendMessageData(), sendFlag)

    fun sendCsInfo(value: String) = launch {
        beforeCsInfo = csInfo.value()
        set(csInfo, value)
        messageSenderRepository.putCsInfo(profileId, value)
            .showLoading(true)
            .onSuccess { SendCsInfoCollector(this@MessageSenderViewModel)(it) }
            .onError { SendCsInfoErrorHandler(this@MessageSenderViewModel)(it) }
            .execute()
    }

    // -----------------------------------------------------------------------------------------------------------
    // Media
    // -----------------------------------------------------------------------------------------------------------

    fun initTemporaryMedia() {
        val media = writeMedia
        _temporaryMedia.value = Pair(media, media?.mediaType ?: MessageMediaSelectType.None)
    }

    fun setMediaSelectType(selectType: MessageMediaSelectType) {
        _temporaryMedia.value = _temporaryMedia.value.copy(second = selectType)
    }

    fun removeThumbnail() {
        _temporaryMedia.value = _temporaryMedia.value.copy(first = null)
    }

    /**
     * With no media type selected the draft loses its media.
     */
    fun saveTemporaryMedia() {
        val (media, selectType) = _temporaryMedia.value
        writeMedia = if (selectType == MessageMediaSelectType.None) null else media
        set(doUpdatePreview, true)
    }

    fun uploadImage(localImage: LocalImageMedia) {
        launch { uploadImageSuspend(localImage) }
    }

    fun applyTemplateImage(imageEntity: MessageTemplateImageEntity) {
        launch { applyTemplateImageSuspend(imageEntity) }
    }

    /**
     * Only JPEG and PNG files within the size and aspect limits may be uploaded.
     */
    internal fun checkImageValidationForUpload(file: File): Boolean {
        if (file.length() > DECOR_IMG_MAX_SIZE) {
            showAlertMessageId.post(R.string.message_sender_image_error_cause_over_size)
            return false
        }

        val ext = ImageUtils.getImageFormat(file.path)
        if (!listOf(ImageUtils.ImageFormat.JPEG, ImageUtils.ImageFormat.PNG).contains(ext)) {
            showAlertMessageId.post(R.string.message_sender_image_error_unknown)
            return false
        }

        val point = ImageUtils.getSizeWithExif(file.path)
        if (point.x < DECOR_IMG_MIN_WIDTH) {
            showAlertMessageId.post(R.string.message_sender_image_error_cause_min_width)
            return false
        } else if ((point.x * 2.5f) < point.y) {
            showAlertMessageId.post(R.string.message_sender_image_error_cause_width_height_rate)
            return false
        }
        return true
    }

    internal fun checkImageValidationForUpload(media: LocalMedia): Boolean {
        val uri = media.uri
        val fileSize = media.length
        if (uri == null || fileSize <= 0) {
            showAlertMessageId.post(R.string.message_sender_image_error_unknown)
            return false
        }

        if (fileSize > DECOR_IMG_MAX_SIZE) {
            showAlertMessageId.post(R.string.message_sender_image_error_cause_over_size)
            return false
        }

        val imageSize = ImageUtils.getSizeWithExif(uri)
        if (imageSize.x < DECOR_IMG_MIN_WIDTH) {
            showAlertMessageId.post(R.string.message_sender_image_error_cause_min_width)
            return false
        } else if ((imageSize.x * 2.5f) < imageSize.y) {
            showAlertMessageId.post(R.string.message_sender_image_error_cause_width_height_rate)
            return false
        }
        return true
    }

    // -----------------------------------------------------------------------------------------------------------
    // Target step
    // -----------------------------------------------------------------------------------------------------------

    fun setTarget(data: TargetData) {
        set(targetData, data)
    }

    /**
     * Changing the type drops the conditions of the old type; the age verification flag stays.
     */
    fun setTargetType(type: TargetData.Type?) {
        val old = targetData.value()
        val data = TargetData().apply {
            this.type = type
            authenticatedAgeFlag = old.authenticatedAgeFlag
        }
        set(targetData, data)
        requestTotalCount()
    }

    /**
     * A group chosen on one side is taken off the other side and reported in overlapTargetGroups.
     */
    fun setTargetGroup(isExclude: Boolean, groups: ArrayList<TargetGroup>) {
        val data = targetData.value()
        val other = if (isExclude) data.selectedTargetGroups else data.excludeSelectedTargetGroups
        val overlap = other.filter { o -> groups.any { it.id == o.id } }
        other.removeAll(overlap)
        if (isExclude) {
            data.excludeSelectedTargetGroups = groups
            data.groupType = TargetData.GroupType.nin
        } else {
            data.selectedTargetGroups = groups
            data.groupType = TargetData.GroupType.`in`
        }
        data.overlapTargetGroups = ArrayList(overlap)
        set(targetData, data)
        requestTotalCount()
    }

    /**
     * The select screen returns country names; they are stored as ISO codes.
     */
    fun setCountryNameList(names: ArrayList<String>) {
        val countries = messageInitData?.targetCountries?.items ?: return
        val data = targetData.value()
        data.selectedCountryList = ArrayList(names.mapNotNull { name -> countries.firstOrNull { it.countryName == name }?.countryIso })
        set(targetData, data)
        requestTotalCount()
    }

    fun setAgeList(ageList: ArrayList<Int>) {
        val data = targetData.value()
        data.selectedAgeList = ageList
        data.selectedAge = if (ageList.isNotEmpty()) 1 else 0
        set(targetData, data)
        requestTotalCount()
    }

    fun setGender(gender: Int) {
        val data = targetData.value()
        data.selectedGender = gender
        set(targetData, data)
        requestTotalCount()
    }

    fun setOs(os: Int) {
        val data = targetData.value()
        data.selectedOs = os
        set(targetData, data)
        requestTotalCount()
    }

    fun setAuthenticatedAgeFlag(flag: Boolean) {
        val data = targetData.value()
        if (data.authenticatedAgeFlag == flag) return
        data.authenticatedAgeFlag = flag
        set(targetData, data)
    }

    /**
     * With no type every friend of the profile receives the message; groups and conditions are
     * counted by the server.
     */
    private fun requestTotalCount(): Job = launch {
        val data = targetData.value()
        when (data.type) {
            null -> set(totalReceiveCount, profile.value()?.friendCount ?: 0)
            TargetData.Type.group -> {
                val group = TargetMessageGroup(
                    ArrayList(data.selectedTargetGroups.map { it.id }),
                    ArrayList(data.excludeSelectedTargetGroups.map { it.id })
                )
                messageSenderRepository.getTargetGroupComplex(profileId, group)
                    .onSuccess { RequestGroupTypeCountCollector(this@MessageSenderViewModel)(it) }
                    .execute()
            }
            TargetData.Type.counting -> {
                val condition = TargetMessageCondition().apply {
                    ageband = ArrayList(data.selectedAgeList)
                    country = ArrayList(data.selectedCountryList)
                    gender = when (data.selectedGender) {
                        1 -> "M"
                        2 -> "F"
                        else -> null
                    }
                    os = if (data.selectedOs == 0) null else data.selectedOs.toString()
                }
                messageSenderRepository.getTargetCountS2Graph(profileId, condition)
                    .onSuccess { RequestEtcTypeCountCollector(this@MessageSenderViewModel)(it) }
                    .execute()
            }
        }
    }

    // -----------------------------------------------------------------------------------------------------------
    // Payment step
    // -----------------------------------------------------------------------------------------------------------

    /**
     * Builds the payment data from the init data, the target count and the send time, then asks
     * the server for the estimated amount.
     */
    fun loadInitPaymentData(showLoading: Boolean) = launch {
        val initData = messageInitData
        if (initData == null) {
            post(paymentStepInitError, R.string.message_payment_fail_for_unexpected)
            return@launch
        }
        val current = paymentData.value() ?: PaymentData(sendMessageDataController.messageForOrigin)
        val localPaymentData = PaymentData().apply {
            freeCouponId = current.freeCouponId
            expiredAtForFreeCoupon = current.expiredAtForFreeCoupon
            sendTargetCount = totalReceiveCount.value()
            autoSendCountForAdd = timeData?.autoSendCount ?: current.autoSendCountForAdd
            freeMessageCount = initData.walletSummary.messageFreeCount.toInt()
            totalCash = initData.walletSummary.totalCashAmount
            isHasVoucher = initData.vouchers.items.isNotEmpty()
            isExpensiveMessage = targetData.value().isExpensive()
            setUnitPrice(initData.messageCpms.normal, initData.messageCpms.targeting)
        }
        messageSenderRepository.requestEstimateAmount(profileId, localPaymentData.unitPrice, localPaymentData.payMessageCount.toInt())
            .showLoading(showLoading)
            .onSuccess { RequestEstimateAmountHandler(localPaymentData, this@MessageSenderViewModel).handle(it) }
            .onError { RequestEstimateAmountErrorHandler(this@MessageSenderViewModel).handle(it) }
            .execute()
    }

    fun setInitPaymentStepError() {
        set(paymentStepInitError, 0)
    }

    fun changeVoucher(voucher: Voucher) {
        val data = paymentData.value() ?: return
        data.freeCouponId = voucher.id
        data.expiredAtForFreeCoupon = voucher.expiredAt
        set(paymentData, data)
    }

    fun requestProfileWalletSummary() = launch {
        messageSenderRepository.requestProfileWalletSummary(profileId)
            .onSuccess { RequestProfileWalletSummaryCollector(this@MessageSenderViewModel)(it) }
            .onError { RequestProfileWalletSummaryErrorHandler(this@MessageSenderViewModel)(it) }
            .execute()
    }

    // -----------------------------------------------------------------------------------------------------------
    // Save and send
    // -----------------------------------------------------------------------------------------------------------

    fun saveMessage(isFinish: Boolean) = launch {
        messageSenderRepository.postMessage(profileId, createSendMessage(false))
            .showLoading(true)
            .onSuccess { SaveMessageCollector(this@MessageSenderViewModel, isFinish)(it) }
            .onError { SaveMessageErrorHandler(this@MessageSenderViewModel)(it) }
            .execute()
    }

    fun sendMessage() = launch {
        messageSenderRepository.postMessage(profileId, createSendMessage(true))
            .showLoading(true)
            .onSuccess { onSendMessageSucceeded(it) }
            .onError { onSendMessageFailed(it) }
            .execute()
    }

    /**
     * The draft is saved first, since a test message is sent by message id.
     */
    fun prepareTestMessage(phoneNumber: String) = launch {
        messageSenderRepository.testSend(profileId, createSendMessage(false))
            .showLoading(true)
            .onSuccess { PrepareTestMessageHandler(this@MessageSenderViewModel, phoneNumber).handle(it) }
            .onError { onSendTestMessageFailed(it) }
            .execute()
    }

    fun sendTestMessage(message: Message, phoneNumber: String) = launch {
        val testMessage = TestMessage().apply { this.phoneNumber = phoneNumber }
        messageSenderRepository.sendTestMessage(profileId, message.messageId, testMessage)
            .showLoading(true)
            .onSuccess { onSendTestMessageSucceeded() }
            .onError { onSendTestMessageFailed(it) }
            .execute()
    }

    fun setInitSnackbar() {
        set(snackbarMessage, 0)
    }

    // -----------------------------------------------------------------------------------------------------------
    // AI message
    // -----------------------------------------------------------------------------------------------------------

    fun initAiMessageState() {
        _aiUiState.value = AiUiState.None
        _aiError.value = null
    }

    /**
     * A request still running is cancelled first. The write step shows a longer wait text after
     * half of the time limit; at the limit the request ends with a timeout.
     */
    fun requestAiMessage(userPrompt: String, linkedPostId: Int?, linkedCouponId: Long?) {
        aiMessageCreatingJob?.cancel()
        _aiUiState.value = AiUiState.Waiting
        aiMessageCreatingJob = launch {
            try {
                withTimeout(AI_MESSAGE_TIMEOUT_MILLIS) {
                    RequestAiMessageJob(this@MessageSenderViewModel, linkedPostId, linkedCouponId, userPrompt)()
                }
            } catch (e: TimeoutCancellationException) {
                _aiUiState.value = AiUiState.None
                _aiError.value = AiError.TimeOut
                aiMessageCreatingJob = null
            }
        }
    }

    fun cancelCreatingAiMessage() {
        aiMessageCreatingJob?.cancel()
        aiMessageCreatingJob = null
    }

    fun clearAiError() {
        _aiError.value = null
    }

    companion object {
        private const val MAX_TEXT_COUNT = 1000
        private const val DECOR_IMG_MAX_SIZE = 10 * 1024 * 1024
        private const val DECOR_IMG_MIN_WIDTH = 80
        private const val AI_MESSAGE_TIMEOUT_MILLIS = 10_000L
    }
}
