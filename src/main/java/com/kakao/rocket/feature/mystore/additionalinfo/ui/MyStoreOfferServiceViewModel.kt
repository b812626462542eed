/*
 * Keeps a store's offer-service entries as editable state, loaded from the information use case,
 * changed by select and sent back by update. fetchData fills both the oldStore snapshot and the
 * state list. select edits that same list in place and republishes it. isModified compares the
 * list with the snapshot. update posts old and new data together and emits Finish on success.
 * Select events go out only after a load has returned offer-service data.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.ui

import com.kakao.rocket.feature.mystore.core.ItemType
import com.kakao.rocket.feature.mystore.core.MyStoreModifyRequestBody
import com.kakao.rocket.feature.mystore.core.model.AddInfo
import com.kakao.rocket.feature.mystore.core.model.AddInfoData
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.feature.mystore.data.MyStoreRepository
import com.kakao.rocket.feature.mystore.domain.GetInformationUseCase
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class MyStoreOfferServiceViewModel @Inject constructor(
    private val getInformationUseCase: GetInformationUseCase,
    private val repository: MyStoreRepository,
) : BaseViewModel() {

    /**
     * Snapshot of the loaded offer services only; while it is null, isModified treats the old list
     * as empty.
     */
    private var oldStore: Store? = null

    /**
     * select mutates this list object directly, so value always reflects the latest edits.
     */
    private val offerServiceState = MutableStateFlow<MutableList<AddInfoData>>(mutableListOf())

    private val event = MutableSharedFlow<Event>()

    /**
     * Set only when the fetched store carries an offer-service list, and never reset.
     */
    private var isInitialized = false

    val isModified: Boolean
        get() = isModified(oldStore, offerServiceState.value)

    /**
     * Compares entries by fieldId with data-class equality, ignoring order; for example, old
     * [PARKING/Y] against new [] returns true, and old [] against one new entry fails the size
     * check and returns true.
     */
    internal fun isModified(
        store: Store?,
        offerServiceList: List<AddInfoData>,
    ): Boolean {
        val oldOfferService = store?.addInfo?.offerService ?: emptyList()
        val offerService = offerServiceList

        if (oldOfferService.isEmpty() && offerService.isEmpty()) {
            return false
        }

        if (oldOfferService.isNotEmpty() && offerService.isEmpty()) {
            return true
        }

        if (oldOfferService.size != offerService.size) {
            return true
        }

        // Sizes already match here, so every old entry must find an equal entry with the same
        // fieldId.
        oldOfferService.forEach { oldInfo ->
            val info = offerService.firstOrNull { it.fieldId == oldInfo.fieldId }
            if (info == null) {
                return true
            } else {
                if (oldInfo != info) {
                    return true
                }
            }
        }

        return false
    }

    suspend fun collectFinishEvent(collector: FlowCollector<Event>) {
        event.collect(collector)
    }

    suspend fun collectOfferServiceState(collector: FlowCollector<List<AddInfoData>>) {
        offerServiceState.collect { collector.emit(it) }
    }

    /**
     * The state receives freshly built AddInfoData copies in a new list, so select's edits never
     * touch the entries held in oldStore.
     */
    fun fetchData() = launchWithLoading {
        getInformationUseCase(BizSpaceManager.getCurrentStoreId(), *arrayOf(ItemType.OFFERSERVICE))
            .onSuccess { store ->
                oldStore = Store(
                    addInfo = AddInfo(
                        offerService = store.addInfo?.offerService
                    )
                )

                store.addInfo?.offerService?.map {
                    AddInfoData(
                        fieldId = it.fieldId,
                        textData = it.textData,
                        ynFlag = it.ynFlag,
                        grantId = it.grantId,
                    )
                }?.also { newData ->
                    offerServiceState.emit(newData as MutableList<AddInfoData>)
                    isInitialized = true
                }
            }
            .onFailure { error.emit(it) }
    }


    /**
     * A null index removes the entry for type; any other index builds or replaces it.
     */
    fun select(type: OfferService, index: Int?) {
        // 초기화 데이터가 로딩된 이후에만 이벤트 발생
        launch { if (isInitialized) event.emit(Event.Select(type, index)) }

        val newList = offerServiceState.value

        if (index == null) {
            val removedInfoData = newList.firstOrNull { it.fieldId == type.name }
            if (removedInfoData != null) {
                newList.remove(removedInfoData)
            }
            offerServiceState.update { newList }
            return
        }

        // Only PARKING carries text: index 0 or 1 picks a text, and any other index leaves it
        // null.
        val textData = when (type) {
            OfferService.PARKING -> when (index) {
                0 -> "유료"
                1 -> "무료"
                else -> null
            }
            else -> null
        }

        // PARKING is "Y" unless index is 2; every other type is "Y" only for index 0.
        val ynFlag = when (type) {
            OfferService.PARKING -> if (index != 2) "Y" else "N"
            else -> if (index == 0) "Y" else "N"
        }

        // Default for new entries; an existing entry keeps its own grantId below.
        val grantId = 1
        val newData = AddInfoData(
            fieldId = type.name,
            textData = textData,
            ynFlag = ynFlag,
            grantId = grantId
        )
        val selectedInfoData = newList.firstOrNull { it.fieldId == type.name }
        if (selectedInfoData != null) {
            newData.grantId = selectedInfoData.grantId
            newList[newList.indexOf(selectedInfoData)] = newData
        } else {
            newList.add(newData)
        }

        offerServiceState.update { newList }
    }

    /**
     * Entries whose ynFlag is null, which can only come from loaded data, are left out of the new
     * data.
     */
    fun update() = launchWithLoading {
        repository.modifyInformation(
            storeId = BizSpaceManager.getCurrentStoreId(),
            body = MyStoreModifyRequestBody(
                itemList = listOf(ItemType.OFFERSERVICE),
                oldData = oldStore,
                newData = Store(
                    addInfo = AddInfo(offerServiceState.value.filter { it.ynFlag != null })
                )
            )
        )
            .onSuccess { event.emit(Event.Finish) }
            .onFailure { error.emit(it) }
    }

    /**
     * Finish follows a successful update; Select echoes each choice after loading.
     */
    sealed interface Event {

        object Finish : Event

        data class Select(val type: OfferService, val index: Int?) : Event
    }
}
