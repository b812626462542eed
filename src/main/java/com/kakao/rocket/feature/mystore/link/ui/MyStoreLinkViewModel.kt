/*
 * Keeps the editable list of store homepage links for one screen and exposes it as a StateFlow of
 * UI rows. loadLink fetches the links for the current store and also keeps a snapshot of them in
 * oldData. The add, remove, edit, reorder and validate methods each replace the whole list with a
 * new one. saveLink sends both the snapshot and the current rows, and checkIsDataChanged compares
 * against that snapshot, so loadLink should finish first. UpdateLinkListView events tell the view
 * to redraw after changes to the list's shape or state.
 */
package com.kakao.rocket.feature.mystore.link.ui

import com.kakao.rocket.feature.mystore.core.ItemType
import com.kakao.rocket.feature.mystore.core.MyStoreModifyRequestBody
import com.kakao.rocket.feature.mystore.core.model.AddInfo
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.feature.mystore.domain.GetInformationUseCase
import com.kakao.rocket.feature.mystore.domain.ModifyInformationUseCase
import com.kakao.rocket.feature.mystore.link.model.MyStoreLinkInputFieldValidationState
import com.kakao.rocket.feature.mystore.link.model.MyStoreLinkUiModel
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class MyStoreLinkViewModel @Inject constructor(
    private val getInformationUseCase: GetInformationUseCase,
    private val modifyInformationUseCase: ModifyInformationUseCase
) : BaseViewModel() {
    companion object {
        private const val MAX_URL_LENGTH = 500
        /**
         * Accepts only ASCII letters, digits, Hangul syllables, URL delimiter characters and %, so
         * a URL with a space fails as INVALID_CHAR.
         */
        private val urlRegex = Regex("^[a-zA-Z0-9가-힣:/?#\\[\\]@!\$&'()*+,;=\\-_.~%]+$")
    }

    /**
     * Replaced on each successful load; until then it is a default Store.
     */
    private var oldData = Store()

    sealed interface Event {
        data object UpdateLinkListView : Event
        data object SaveLinkSuccess : Event
    }

    private val _event = MutableSharedFlow<Event>()
    val event = _event.asSharedFlow()

    private val _linkList = MutableStateFlow(listOf<MyStoreLinkUiModel>())
    val linkList = _linkList.asStateFlow()

    private val _isReordering = MutableStateFlow(false)
    val isReordering = _isReordering.asStateFlow()

    //<editor-fold desc="[Actions]">
    fun loadLink() = launchWithLoading {
        getInformationUseCase(BizSpaceManager.getCurrentStoreId(), *arrayOf(ItemType.HOMEPAGE))
            .onSuccess {
                val list = it.addInfo?.homepageList ?: emptyList()
                oldData = Store(addInfo = AddInfo(homepageList = list))
                // An empty result still shows one blank input row, so the screen never lists zero
                // rows.
                _linkList.value = list.map(MyStoreLinkUiModel::from).ifEmpty { listOf(MyStoreLinkUiModel()) }
                _event.emit(Event.UpdateLinkListView)
            }
            .onFailure {
                error.emit(it)
            }
    }

    fun addLink() = launch {
        _linkList.value = linkList.value + MyStoreLinkUiModel()
        _event.emit(Event.UpdateLinkListView)
    }

    /**
     * Exchanges only the two positions: from=0, to=2 on [a,b,c] gives [c,b,a]. An index out of
     * range makes Collections.swap throw. No event is emitted here.
     */
    fun changeLinkOrder(from: Int, to: Int) {
        val list = linkList.value.toMutableList().also { Collections.swap(it, from, to) }
        _linkList.value = list
    }

    fun removeLink(id: String) = launch {
        _linkList.value = linkList.value.filter {
            it.id != id
        }
        _event.emit(Event.UpdateLinkListView)
    }

    /**
     * An unknown id leaves the list untouched. Unlike add and remove, this emits no
     * UpdateLinkListView.
     */
    fun setLink(id: String, url: String) = launch {
        val list = linkList.value.toMutableList()
        val index = list.indexOfFirst { it.id == id }
        if (index != -1) {
            list[index] = list[index].copy(url = url)
            _linkList.value = list
        }
    }

    fun saveLink() = launchWithLoading {
        modifyInformationUseCase(
            BizSpaceManager.getCurrentStoreId(),
            MyStoreModifyRequestBody(
                listOf(ItemType.HOMEPAGE),
                oldData,
                Store(
                    addInfo = AddInfo(homepageList = linkList.value.mapIndexed { index, model ->
                        model.toAddInfoData(index)
                    })
                )
            )
        )
            .onSuccess {
                _event.emit(Event.SaveLinkSuccess)
            }
            .onFailure {
                error.emit(it)
            }
    }
    //</editor-fold>

    //<editor-fold desc="[States]">
    fun toggleIsReorder() = launch {
        _isReordering.value = !isReordering.value
        // The flag is flipped first, so every row copies the new value.
        _linkList.value = linkList.value.map { it.copy(isReordering = isReordering.value) }
        _event.emit(Event.UpdateLinkListView)
    }
    //</editor-fold>

    //<editor-fold desc="[Validations]">
    suspend fun validateLinks(): Boolean {
        val openingTags = listOf("https://www.", "https://", "http://www.", "http://")

        _linkList.value = linkList.value.map { item ->
            when {
                item.url.isEmpty() ->
                    item.copy(validation = MyStoreLinkInputFieldValidationState.INVALID_COMMON)

                !item.url.startsWith("http://") && !item.url.startsWith("https://") ->
                    item.copy(validation = MyStoreLinkInputFieldValidationState.INVALID_FORMAT)

                !urlRegex.matches(item.url) ->
                    item.copy(validation = MyStoreLinkInputFieldValidationState.INVALID_CHAR)

                openingTags.any { openingTag ->
                    item.url.startsWith(openingTag) && item.url.removePrefix(openingTag).length < 4
                } ->
                    item.copy(validation = MyStoreLinkInputFieldValidationState.INVALID_COMMON)

                // Length is checked last, so an over-long URL with a bad character reports
                // INVALID_CHAR instead.
                item.url.length > MAX_URL_LENGTH ->
                    item.copy(validation = MyStoreLinkInputFieldValidationState.INVALID_LENGTH)

                else ->
                    item.copy(validation = MyStoreLinkInputFieldValidationState.VALID)
            }
        }
        _event.emit(Event.UpdateLinkListView)

        // Every row is marked at once, and the method returns true only if no row's state is an
        // error.
        return linkList.value.none { it.validation.isError }
    }

    fun checkIsDataChanged(): Boolean {
        // Only URLs are compared, in order, so a reorder counts as a change but toggling reorder
        // mode does not.
        return linkList.value.map { it.url } != oldData.addInfo?.homepageList?.map { it.url }
    }

    fun checkIsEmpty(id: String?): Boolean {
        // An id that is null or not found counts as empty.
        return (linkList.value.find { it.id == id }?.url?.isEmpty() ?: true)
    }
    //</editor-fold>
}
