/*
 * Holds the state of a screen where the store's business license and extra documents are picked
 * and then uploaded. Three state flows carry the chosen license, the extra files and the required
 * review documents, and a shared flow sends one-shot events to the screen. loadReviewDocList fills
 * the review list, either from the caller's array or from the store's main info. uploadFiles sends
 * all files in one private upload and then either submits a basic-info change or asks for
 * re-examination, chosen by purpose. Failures go to the inherited error flow, and success emits
 * FinishWithDialog.
 */
package com.kakao.rocket.feature.mystore.basicinfo.documents.ui

import com.kakao.rocket.feature.mystore.basicinfo.documents.model.MyStoreAddDocumentPurpose
import com.kakao.rocket.feature.mystore.basicinfo.documents.model.MyStoreDocumentFile
import com.kakao.rocket.feature.mystore.basicinfo.documents.model.MyStoreSendableDocumentFile
import com.kakao.rocket.feature.mystore.core.ItemType
import com.kakao.rocket.feature.mystore.core.MyStoreModifyRequestBody
import com.kakao.rocket.feature.mystore.core.model.BasicInfo
import com.kakao.rocket.feature.mystore.core.model.EventRecord
import com.kakao.rocket.feature.mystore.core.model.MyStoreUploadFileType
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.feature.mystore.data.MyStoreRepository
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The caller supplies the assisted values through Factory; oldData and newData need separate
 * qualifiers because both have the type BasicInfo.
 */
class MyStoreAddDocumentsViewModel @AssistedInject constructor(
    private val myStoreRepository: MyStoreRepository,
    @Assisted val purpose: MyStoreAddDocumentPurpose,
    @Assisted("oldData") val oldData: BasicInfo?,
    @Assisted("newData") val newData: BasicInfo?,
    @Assisted val inputReviewDocList: Array<String>?,
) : BaseViewModel() {
    @AssistedFactory
    interface Factory {
        fun create(
            purpose: MyStoreAddDocumentPurpose,
            @Assisted("oldData") oldData: BasicInfo?,
            @Assisted("newData") newData: BasicInfo?,
            inputReviewDocList: Array<String>?,
        ): MyStoreAddDocumentsViewModel
    }


    /**
     * A default MyStoreDocumentFile means no license is chosen, and clearBusinessLicenseFile puts
     * this value back.
     */
    private val _businessLicenseFile = MutableStateFlow(MyStoreDocumentFile())
    val businessLicenseFile = _businessLicenseFile.asStateFlow()

    private val _extraDocumentFiles = MutableStateFlow<List<MyStoreDocumentFile>>(emptyList())
    val extraDocumentFiles = _extraDocumentFiles.asStateFlow()

    private val _reviewDocList = MutableStateFlow<List<String>>(emptyList())
    val reviewDocList = _reviewDocList.asStateFlow()

    private val _event = MutableSharedFlow<Event>()
    val event = _event.asSharedFlow()

    /**
     * The basic info is wrapped in Store so it can go straight into MyStoreModifyRequestBody as
     * the old and new data.
     */
    private var oldDataStore: Store? = Store(basicInfo = oldData)
    private var newDataStore: Store? = Store(basicInfo = newData)

    fun setBusinessLicenseFile(file: MyStoreDocumentFile) {
        _businessLicenseFile.value = file
    }

    /**
     * A new list is assigned rather than changed in place, so the StateFlow sees a different value
     * and emits; new files go after the existing ones.
     */
    fun addExtraDocumentFiles(file: List<MyStoreDocumentFile>) {
        _extraDocumentFiles.value = _extraDocumentFiles.value + file
    }

    /**
     * The index must lie within the current list, since removeAt on the copy throws otherwise.
     */
    fun removeExtraDocumentFile(index: Int) {
        _extraDocumentFiles.value = _extraDocumentFiles.value.toMutableList().apply {
            removeAt(index)
        }
    }

    fun clearBusinessLicenseFile() {
        _businessLicenseFile.value = MyStoreDocumentFile()
    }

    /**
     * Runs under launchWithLoading, so the loading state covers the network call on the fetch
     * branch.
     */
    fun loadReviewDocList() = launchWithLoading {

        val checkCategoryChanged = checkCategoryChanged()

        // Only fetch the review documents from the store info when none were given and the category is unchanged
        if (inputReviewDocList.isNullOrEmpty() && !checkCategoryChanged) {
            myStoreRepository.getInformation(storeId = BizSpaceManager.getCurrentStoreId(), ItemType.MAININFO)
                .onSuccess {
                    _reviewDocList.value = it.basicInfo?.category?.reviewDocList ?: emptyList()
                }
                .onFailure {
                    error.emit(it)
                }
        } else {
            // Caller-given documents win, and a category change also takes this branch; a null
            // array gives an empty list.
            _reviewDocList.value = inputReviewDocList?.toList() ?: emptyList()
        }
    }


    /**
     * Example: old cateId null and new "A" gives true; "A" and "A" gives false; a null new cateId
     * always gives false.
     */
    private fun checkCategoryChanged(): Boolean {
        if (oldDataStore == null || newDataStore == null) return false
        val oldCategoryId = oldDataStore?.basicInfo?.category?.cateId
        val newCategoryId = newDataStore?.basicInfo?.category?.cateId ?: return false
        return oldCategoryId == null || oldCategoryId != newCategoryId
    }

    fun uploadFiles(
        businessLicenseFile: MyStoreSendableDocumentFile,
        extraDocumentFiles: List<MyStoreSendableDocumentFile>,
    ) = launchWithLoading {
        try {
            // The license is placed first in the request, ahead of the extra files, and all of
            // them go as PRIVATE.
            val uploadedFiles = myStoreRepository.uploadFiles(
                arrayListOf(
                    businessLicenseFile.toMultiPartData(),
                    *extraDocumentFiles.map { it.toMultiPartData() }.toTypedArray(),
                ),
                MyStoreUploadFileType.PRIVATE,
            )

            // The first returned entry becomes the main record; first() throws on an empty list,
            // which the catch below turns into an error.
            val main = uploadedFiles.fileList.first()

            // Any entry whose url equals the main url is left out of the extra files.
            val files = uploadedFiles.fileList.filter { it.url != main.url }
            val uploaded = EventRecord(main, files)

            // Purposes other than these two give null, which is not a Fail, so the screen still
            // finishes with the dialog.
            val result = when (purpose) {
                MyStoreAddDocumentPurpose.EDIT_BASIC_INFO -> myStoreRepository.modifyInformationWithNoResult(
                    storeId = BizSpaceManager.getCurrentStoreId(),
                    body = MyStoreModifyRequestBody(
                        itemList = listOf(ItemType.MAININFO),
                        oldData = oldDataStore,
                        newData = newDataStore,
                        eventRecord = uploaded,
                    )
                )

                MyStoreAddDocumentPurpose.RE_EXAMINATION -> myStoreRepository.requestReExamination(BizSpaceManager.getCurrentStoreId(), uploaded)
                else -> null
            }
            if (result is Result.Fail) {
                error.emit(result.error)
            } else {
                _event.emit(Event.FinishWithDialog)
            }
        } catch (ex: Exception) {
            // Exceptions thrown by the upload or by first() are mapped through handleError before
            // being emitted.
            error.emit(ex.handleError())
        }
    }

    sealed interface Event {
        data object FinishWithDialog : Event
    }
}
