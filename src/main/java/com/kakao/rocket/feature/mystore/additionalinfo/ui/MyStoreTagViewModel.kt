/*
 * Holds a store's editable tag list and the suggestions shown while typing. fetchData loads the
 * saved tags into tagList and keeps them in oldData as the baseline. addTag and removeTag change
 * tagList, and updateTagList sends the baseline with the current list, then emits Finish. Typed
 * text goes through suggestTag into searchKeyword, which an init collector debounces before
 * calling GetSuggestTagUseCase and publishing to suggestTagList. The UI observes through the
 * collect functions, and isModified compares tagList against the baseline.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.ui

import androidx.recyclerview.widget.DiffUtil
import com.kakao.rocket.feature.mystore.additionalinfo.domain.GetSuggestTagUseCase
import com.kakao.rocket.feature.mystore.core.ItemType
import com.kakao.rocket.feature.mystore.core.MyStoreModifyRequestBody
import com.kakao.rocket.feature.mystore.core.model.AddInfo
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
import kotlinx.coroutines.flow.debounce

/**
 * Top-level forms of the comparisons below, called by TagDiffCallback.
 */
@JvmName("areTagsTheSame")
fun areItemsTheSame(
    oldItem: LocalTag,
    newItem: LocalTag
): Boolean {
    return oldItem.areItemsTheSame(newItem)
}

@JvmName("areTagContentsTheSame")
fun areContentsTheSame(
    oldItem: LocalTag,
    newItem: LocalTag
): Boolean {
    return oldItem.areContentsTheSame(newItem)
}

/**
 * Identity means same subtype with the same tag name or suggestion text, so a Tag never matches a
 * SuggestTag.
 */
fun LocalTag.areItemsTheSame(other: LocalTag): Boolean {
    return when (this) {
        is Tag -> {
            other is Tag && tagName == other.tagName
        }
        is SuggestTag -> {
            other is SuggestTag && item == other.item
        }
    }
}

/**
 * A suggestion's highlight ranges must also match, so a recoloring triggers a rebind. A tag's
 * contents are its name alone.
 */
fun LocalTag.areContentsTheSame(other: LocalTag): Boolean {
    return when (this) {
        is Tag -> other is Tag && this.tagName == other.tagName
        is SuggestTag -> other is SuggestTag && this.item == other.item &&
            this.highlighted.areContentsTheSame(other.highlighted)
    }
}

/**
 * Compares by size, then position by position using List equality, so [[0,2]] against
 * [[0,2],[4,5]] fails on size.
 */
private fun List<List<Int>>.areContentsTheSame(other: List<List<Int>>): Boolean {
    if (this.size != other.size) return false
    for (i in this.indices) {
        if (this[i] != other[i]) {
            return false
        }
    }
    return true
}

class MyStoreTagViewModel @Inject constructor(
    private val repository: MyStoreRepository,
    private val getInformationUseCase: GetInformationUseCase,
    internal val getSuggestTagUseCase: GetSuggestTagUseCase
) : BaseViewModel() {
    /**
     * Null until fetchData succeeds; updateTagList sends it as the previous state and isModified
     * uses it as the baseline.
     */
    internal var oldData: Store? = null

    internal val tagList = MutableStateFlow<List<Tag>>(listOf())

    internal val suggestTagList = MutableStateFlow<List<SuggestTag>>(listOf())
    /**
     * As a StateFlow, it drops a value equal to the current one, so repeating the same keyword
     * does not query again.
     */
    private val searchKeyword = MutableStateFlow("")

    /**
     * With no replay or buffer, an event emitted while nothing collects is lost.
     */
    internal val event: MutableSharedFlow<Event> = MutableSharedFlow()

    init {
        launch {
            // Queries 250 ms after the last keyword change. An empty keyword, as set by
            // clearSuggestTag, skips the query, and a failed query keeps the previous suggestions.
            searchKeyword
                .debounce(250)
                .collect { keyword ->
                    if (keyword.isEmpty()) return@collect
                    getSuggestTagUseCase(keyword).onSuccess {
                        suggestTagList.emit(it)
                    }
                }
        }
    }

    /**
     * Each function returns Nothing because collecting a shared or state flow never completes;
     * cancel the caller's coroutine to stop.
     */
    suspend fun collectFinishEvent(collector: FlowCollector<Event>): Nothing = event.collect(collector)

    suspend fun collectTagList(collector: FlowCollector<List<Tag>>): Nothing = tagList.collect(collector)

    suspend fun collectSuggestTagList(collector: FlowCollector<List<SuggestTag>>): Nothing =
        suggestTagList.collect(collector)

    fun fetchData() = launchWithLoading {
        // Requests only the TAG item for the current store.
        getInformationUseCase(
            BizSpaceManager.getCurrentStoreId(),
            *arrayOf(ItemType.TAG)
        ).onSuccess {
            oldData = Store(
                addInfo = AddInfo(
                    tagList = it.addInfo?.tagList
                )
            )

            // Entries with a null tag name are dropped; a missing addInfo or tag list gives an
            // empty list.
            tagList.value = it.addInfo?.tagList?.mapNotNull { item ->
                item.tagName?.let { name ->
                    Tag(name)
                }
            } ?: listOf()
        }.onFailure {
            error.emit(it)
        }
    }

    /**
     * Converts each UI Tag to the core model Tag by name only, so isNew is not sent.
     */
    fun updateTagList() = launchWithLoading {
        repository.modifyInformation(
            BizSpaceManager.getCurrentStoreId(), MyStoreModifyRequestBody(
                listOf(ItemType.TAG),
                oldData,
                Store(
                    addInfo = AddInfo(
                        tagList = tagList.value.map {
                            com.kakao.rocket.feature.mystore.core.model.Tag(it.tagName)
                        }
                    )
                )
            )
        ).onSuccess {
            event.emit(Event.Finish)
        }.onFailure {
            error.emit(it)
        }
    }

    fun suggestTag(tag: String) = launch {
        searchKeyword.emit(tag)
    }

    /**
     * Emitting the empty keyword first means the debounced collector skips querying, so the
     * emptied suggestions stay empty.
     */
    fun clearSuggestTag() = launch {
        searchKeyword.emit("")
        suggestTagList.emit(listOf())
    }

    /**
     * Once five tags are held, further adds are ignored without any event. An exact name match
     * emits DuplicateTag instead. New tags go to the end with isNew set.
     */
    fun addTag(tag: String) {
        if (tagList.value.size >= 5) return
        if (tagList.value.find { it.tagName == tag } != null) {
            launch {
                event.emit(Event.DuplicateTag)
            }
            return
        }
        tagList.value = tagList.value + Tag(tag, true)
    }

    /**
     * Removes the first element equal to tag and assigns a new list, so the StateFlow emits.
     */
    fun removeTag(tag: Tag) {
        tagList.value = (tagList.value as MutableList<Tag>) - tag
    }

    /**
     * Order matters: old [a, b] against current [b, a] counts as modified, because names are
     * compared by position after the size check.
     */
    fun isModified(): Boolean {
        val currentList = tagList.value
        val oldList = oldData?.addInfo?.tagList ?: listOf()

        if (oldList.isEmpty() && currentList.isEmpty())
            return false
        if (oldList.isNotEmpty() && currentList.isEmpty() || oldList.isEmpty() && currentList.isNotEmpty())
            return true

        if (oldList.size != currentList.size)
            return true
        for (index in oldList.indices) {
            if (oldList[index].tagName != currentList[index].tagName) {
                return true
            }
        }

        return false
    }
}
