/*
 * Loads the current store's menu once at construction and keeps it as a flat list of price items,
 * with menu rows first and other items such as the add button after them. The UI edits single rows
 * by id, and each edit replaces the whole list through `_menuState.update`. `save` runs in a fixed
 * order: validate the rows, upload pending local images, then send the loaded menu list and the
 * edited menu list to the repository. `oldStore` is the loaded snapshot and is the baseline for
 * both the save request and the edit check. One-shot outcomes go out on `event`, and load or save
 * errors go to the base class's `error` flow.
 */
package com.kakao.rocket.feature.mystore.price.ui

import com.kakao.rocket.feature.mystore.core.ItemType
import com.kakao.rocket.feature.mystore.core.MyStoreModifyRequestBody
import com.kakao.rocket.feature.mystore.core.model.BasicInfo
import com.kakao.rocket.feature.mystore.core.model.MyStoreRemoteFileList
import com.kakao.rocket.feature.mystore.core.model.MyStoreUploadFileType
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.feature.mystore.data.MyStoreRepository
import com.kakao.rocket.feature.mystore.domain.GetInformationUseCase
import com.kakao.rocket.feature.mystore.price.ui.mapper.mapToMenuList
import com.kakao.rocket.feature.mystore.price.ui.mapper.mapToMenuState
import com.kakao.rocket.feature.mystore.price.ui.model.MyStoreMenuImage
import com.kakao.rocket.feature.mystore.price.ui.model.MyStoreMenuImageUploadCandidate
import com.kakao.rocket.feature.mystore.price.ui.model.MyStorePriceItem
import com.kakao.rocket.feature.mystore.price.ui.model.decompose
import com.kakao.rocket.feature.mystore.price.ui.model.getOrCreate
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.model.toMultipartBody
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MyStorePriceInfoViewModel @AssistedInject constructor(
    private val repository: MyStoreRepository,
    private val getInformationUseCase: GetInformationUseCase,
    @Assisted val profileId: Long,
) : BaseViewModel() {
    /**
     * Set only by a successful load and stays null until then, so `save` and `isMenuListEdited`
     * compare against a null list before the load succeeds.
     */
    internal var oldStore: Store? = null
    private var _recentImagePriceInfoItemId = 0
    val recentImagePriceInfoItemId get() = _recentImagePriceInfoItemId
    internal val _menuState = MutableStateFlow<List<MyStorePriceItem>>(emptyList())
    val menuState: StateFlow<List<MyStorePriceItem>> = _menuState.asStateFlow()
    /**
     * With no replay, a collector that subscribes late misses earlier events; the single extra
     * slot with DROP_OLDEST means `emit` never suspends, and an unread event is lost if a newer
     * one arrives.
     */
    internal val _event = MutableSharedFlow<Event>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val event: SharedFlow<Event> = _event.asSharedFlow()
    private var addedCount = 0
    /**
     * Ids count down from -1 (first call returns -1, the next -2), so each row added in this
     * ViewModel gets its own id.
     */
    internal fun increaseAndGetLocalId(): Int = (++addedCount).times(-1)

    /**
     * Loading starts as soon as the ViewModel is built; no caller has to trigger it.
     */
    init {
        requestPriceInfo()
    }



    /**
     * Returns the first menu row with this id, or null when no row has it.
     */
    fun getPriceInfo(id: Int): MyStorePriceItem.Menu? = _menuState.value.find { it is MyStorePriceItem.Menu && it.id == id } as? MyStorePriceItem.Menu
    /**
     * Every menu row with the target id is removed, and the list is then split and joined again so
     * the non-menu items stay at the end.
     */
    fun removePriceInfo(targetItem: MyStorePriceItem.Menu) {
        _menuState.update {
            it.filterNot { item ->
                item is MyStorePriceItem.Menu && item.id == targetItem.id
            }.decompose().let { (backgroundMenu, deco) ->
                backgroundMenu + deco
            }
        }
    }

    /**
     * The new row goes after the existing menu rows and before the trailing items, which keeps the
     * add button last.
     */
    fun addPriceInfo() {
        _menuState.update { currentState ->
            val (background, deco) = currentState.decompose()
            background + MyStorePriceItem.Menu(id = increaseAndGetLocalId()) + deco
        }
    }

    /**
     * The cursor is stored with the text so the edited field can restore its caret position after
     * the list is replaced.
     */
    fun updateTitle(id: Int, title: String, cursor: Int) {
        updatePriceItemProperty(id) {
            it.copy(title = it.title.getOrCreate().copy(value = title, cursor = cursor))
        }
    }
    /**
     * A null `rawValue` means no number was entered; validation flags it unless the row is marked
     * as a variable price.
     */
    fun updatePrice(id: Int, rawValue: Int?, displayText: String, cursor: Int) {
        updatePriceItemProperty(id) {
            it.copy(price = it.price.getOrCreate().copy(rawValue = rawValue, displayText = displayText, cursor = cursor))
        }
    }

    fun updateVariablePrice(id: Int, isVariablePrice: Boolean) {
        updatePriceItemProperty(id) {
            it.copy(isVariablePrice = isVariablePrice)
        }
    }

    fun updateDescription(id: Int, description: String, cursor: Int) {
        updatePriceItemProperty(id) {
            it.copy(description = it.description.getOrCreate().copy(value = description, cursor = cursor))
        }
    }

    fun updateRecommended(id: Int, isRecommended: Boolean) {
        updatePriceItemProperty(id) {
            it.copy(isRecommended = isRecommended)
        }
    }

    fun clearImage(id: Int) {
        updatePriceItemProperty(id) { it.copy(image = MyStoreMenuImage.Empty) }
    }

    /**
     * For an edited media item the stored path is `mediaPath`, otherwise it is `uri`; validation
     * later passes this string to `File` to check that it exists.
     */
    fun updateImage(id: Int, mediaItem: MediaItem) {
        updatePriceItemProperty(id) {
            val uri = if (mediaItem.isEditedState) mediaItem.mediaPath else mediaItem.uri
            it.copy(image = MyStoreMenuImage.LocalPending(uri, mediaItem))
        }
    }

    fun updateRecentImagePriceInfoItemId(id: Int) {
        _recentImagePriceInfoItemId = id
    }

    /**
     * `checkValidation` is inline, so the `return` inside its lambda leaves `save` itself; the
     * flagged list is written back first so the invalid markers still show when saving stops.
     */
    fun save() {
        val (currentMenuList, deco) = _menuState.value.decompose()
        checkValidation(currentMenuList) { (isValid, updatedMenuList) ->
            _menuState.update { updatedMenuList + deco }

            /** 입력필드 미입력항목 존재시 검증 실패 */
            if (!isValid) return
        }

        launchWithLoading {
            val uploadedMenuList = uploadLocalPendingImages(currentMenuList)
            // A row that is still LocalPending after the upload either failed or was never sent;
            // all such rows are cleared and nothing is saved.
            if (uploadedMenuList.any { it.image is MyStoreMenuImage.LocalPending }) {
                val clearedMenuList = uploadedMenuList.map { item ->
                    if (item.image is MyStoreMenuImage.LocalPending) item.copy(image = MyStoreMenuImage.Empty) else item
                }
                _menuState.update { clearedMenuList + deco }
                _event.emit(Event.ImageUploadFailed)
                return@launchWithLoading
            }
            _menuState.update { uploadedMenuList + deco }
            val menuList = uploadedMenuList.map { it.mapToMenuList() }
            // The request carries the loaded menu list as the old value and the edited list as the
            // new value under the MENU item type.
            val edittingStore = oldStore?.copy(basicInfo = oldStore?.basicInfo?.copy(menuList = menuList))
            val result = repository.modifyInformation(
                BizSpaceManager.getCurrentStoreId(),
                MyStoreModifyRequestBody(
                    listOf(ItemType.MENU),
                    Store(basicInfo = BasicInfo(menuList = oldStore?.basicInfo?.menuList)),
                    Store(basicInfo = BasicInfo(menuList = edittingStore?.basicInfo?.menuList)),
                )
            )

            // Success sends `OnSavedSuccess`; a failure goes to the base class's `error` flow and
            // the state keeps the uploaded images.
            result.onSuccess { _event.emit(Event.OnSavedSuccess) }.onFailure { error.emit(it) }
        }
    }

    /**
     * Returns the launched Job, so a caller can wait for the emit or cancel it.
     */
    fun postEvent(event: Event): Job = launch { _event.emit(event) }

    /**
     * Runs in two stages. If any pending local image file is missing, every pending image is
     * cleared, `ImageUploadFailed` is sent and the result is false, without checking any fields.
     * Otherwise a blank title always fails, and a null price fails unless the row is a variable
     * price. Each passing field gets `isInvalid` reset to false. Example: rows [title "A", price
     * 1000] and [title " ", price null, fixed price] record position 1, flag both fields of the
     * second row and send `EssentialFieldInvalid(1)`.
     */
    private inline fun checkValidation(menuList: List<MyStorePriceItem.Menu>, onResult: (Pair<Boolean, List<MyStorePriceItem.Menu>>) -> Unit) {
        val firstMissingImageIndex = menuList.indexOfFirst {
            it.image is MyStoreMenuImage.LocalPending && !File(it.image.uri).exists()
        }
        if (firstMissingImageIndex >= 0) {
            val clearedMenuList = menuList.map { item ->
                if (item.image is MyStoreMenuImage.LocalPending) item.copy(image = MyStoreMenuImage.Empty) else item
            }
            launch { _event.emit(Event.ImageUploadFailed) }
            onResult(false to clearedMenuList)
            return
        }
        var isMenuListValid = true
        var firstOfInvalidMenuPosition = -1
        val updatedMenuList = menuList.mapIndexed { index, item ->
            val validationCheckedTitle = item.title.getOrCreate().let {
                if (it.value.isBlank()) {
                    isMenuListValid = false
                    // Only the first failing row's index is kept; it counts within the menu rows,
                    // which are the leading part of the state list.
                    if (firstOfInvalidMenuPosition < 0) firstOfInvalidMenuPosition = index
                    it.copy(isInvalid = true)
                } else it.copy(isInvalid = false) }

            val validationCheckedPrice = item.price.getOrCreate().let {
                if (!(item.isVariablePrice) && (it.rawValue == null)) {
                    isMenuListValid = false
                    if (firstOfInvalidMenuPosition < 0) firstOfInvalidMenuPosition = index
                    it.copy(isInvalid = true)
                } else it.copy(isInvalid = false) }

            item.copy(title = validationCheckedTitle, price = validationCheckedPrice)
        }
        /** 특정 항목에서 오류시 처리:[firstOfInvalidMenuPosition] 에서 에러 발생 */
        if (!isMenuListValid && (firstOfInvalidMenuPosition >= 0)) {
            launch { _event.emit(Event.EssentialFieldInvalid(firstOfInvalidMenuPosition)) }
        }
        onResult(isMenuListValid to updatedMenuList)
    }

    /** 대표 메뉴가 2개 이상이면 [Event.RecommendedCountInvalid]를 보내고 false를 반환한다. */
    fun isRecommendedValid() = _menuState.value.count { it is MyStorePriceItem.Menu && it.isRecommended }.let { count ->
        val recommendValid = count < 2
        // The event is sent from a launched coroutine, so the Boolean is returned before the event
        // is delivered.
        if (count >= 2) launch { _event.emit(Event.RecommendedCountInvalid) }
        recommendValid
    }

    /**
     * Order is kept and items that don't match pass through unchanged; an id that is not in the
     * list leaves the state equal to before.
     */
    private fun updatePriceItemProperty(id: Int, update: (MyStorePriceItem.Menu) -> MyStorePriceItem.Menu) {
        _menuState.update { currentList ->
            currentList.map { item ->
                if (item is MyStorePriceItem.Menu && item.id == id) update(item) else item
            }
        }
    }

    /**
     * Compares the mapped rows element by element with the loaded list; while `oldStore` is null
     * this returns true.
     */
    fun isMenuListEdited(currentMenuList: List<MyStorePriceItem.Menu>): Boolean =
        currentMenuList.map { it.mapToMenuList() } != oldStore?.basicInfo?.menuList

    private fun requestPriceInfo() = launchWithLoading {
        getInformationUseCase(BizSpaceManager.getCurrentStoreId(), ItemType.MENU)
            .onSuccess { store ->
                oldStore = store
                // A successful result with no store or no menu gives an empty menu, and exactly
                // one AddButton is appended. On failure the state stays an empty list.
                val menuList = store?.basicInfo?.menuList ?: emptyList()
                _menuState.value = menuList.map { it.mapToMenuState() } + MyStorePriceItem.AddButton()
            }
            .onFailure { error.emit(it) }
    }

    sealed interface Event {
        data class GoToImagePicker(val item: MyStorePriceItem.Menu) : Event
        data object OnSavedSuccess : Event
        data class EssentialFieldInvalid(val firstOfInvalidMenuPosition: Int) : Event
        data object ImageUploadFailed : Event
        data class ShowDeleteDialog(val item: MyStorePriceItem.Menu) : Event
        data object RecommendedCountInvalid : Event
    }

    /**
     * Only rows with a pending image, an upload file name and a built multipart body become
     * candidates. The other rows keep LocalPending, and `save` then treats them as failed. All
     * candidates go up in one request; an exception is logged, turned into Fail, sent to `error`
     * and treated as an empty file list. Returned files are matched back to rows by name. Example:
     * candidates at menu rows 0 (`a.jpg`) and 2 (`b.jpg`); if the response lists only `b.jpg` with
     * a URL, row 2 becomes Remote and row 0 stays pending.
     */
    private suspend fun uploadLocalPendingImages(
        currentMenuList: List<MyStorePriceItem.Menu>
    ): List<MyStorePriceItem.Menu> {
        val uploadCandidates = currentMenuList.mapIndexedNotNull { index, item ->
            val localImage = item.image as? MyStoreMenuImage.LocalPending ?: return@mapIndexedNotNull null
            val fileName = localImage.uploadFileName ?: return@mapIndexedNotNull null
            val multipart = localImage.mediaItem.toMultipartBody() ?: return@mapIndexedNotNull null
            MyStoreMenuImageUploadCandidate(
                fileName = fileName,
                menuIndex = index,
                multipart = multipart,
            )
        }

        // With nothing to upload, the input list is returned as is and no request is made.
        if (uploadCandidates.isEmpty()) return currentMenuList

        // Grouping by name gives every row that shares a file name the same returned URL.
        val itemsByFileName = uploadCandidates.groupBy { it.fileName }
        val files = ArrayList(uploadCandidates.map { it.multipart })
        val uploadResult: Result<MyStoreRemoteFileList> = try {
            Result.Success(repository.uploadFiles(files, MyStoreUploadFileType.PUBLIC))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }
        val uploadedFileList = uploadResult.onFailure { failure ->
            error.emit(failure)
        }.let { result ->
            when (result) {
                is Result.Success -> result.data
                is Result.Fail -> MyStoreRemoteFileList(emptyList())
            }
        }

        val updatedMenuList = currentMenuList.toMutableList()
        uploadedFileList.fileList.forEach { file ->
            val fileName = file.name ?: return@forEach
            val imageUrl = file.url ?: return@forEach
            itemsByFileName[fileName]?.forEach { candidate ->
                val target = updatedMenuList[candidate.menuIndex]
                updatedMenuList[candidate.menuIndex] = target.copy(image = MyStoreMenuImage.Remote(imageUrl))
            }
        }
        return updatedMenuList
    }

    /**
     * Supplies `profileId` at creation time; the other constructor arguments come from injection.
     */
    @AssistedFactory
    interface Factory { fun create(profileId: Long): MyStorePriceInfoViewModel }
}
