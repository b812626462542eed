/*
 * Loads the message home screen and publishes it as a single StateFlow of UI states. Template
 * intro data and the latest messages are fetched in parallel, then turned into tag chips, template
 * cards and up to two editable drafts. The full template list is kept in memory so that choosing a
 * tag can refilter the cards without another request. Failures show a toast or alert, log out on
 * HTTP 401, or fall back to the previous Success state, Initial, or an Error state.
 * setMessageTemplateTagSelected does nothing until getMessageHomeData has succeeded.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.message.Message
import com.kakao.rocket.model.MessageTemplate
import com.kakao.rocket.model.MessageTemplateTag
import com.kakao.rocket.model.TemplateImage
import com.kakao.rocket.ui.fragment.MessageTemplateCard
import com.kakao.rocket.ui.fragment.MessageTemplateTagEntity
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.domain.repository.RocketRepository
import com.kakao.rocket.v3.ui.flow.stateFlow
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Error
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.error
import com.kakao.rocket.v4.isSuccess
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.StateFlow

private const val RECENT_DRAFT_MESSAGE_LIMIT = 2

/**
 * Keeps only messages editable in Rocket, in their original order, then takes the first two; fewer
 * matches give a shorter or empty list.
 */
fun List<Message>.toRecentDraftMessages(): List<Message> {
    return filter { it.isEditableInRocket }
            .take(RECENT_DRAFT_MESSAGE_LIMIT)
}

class MessageHomeViewModel @Inject constructor(
    private val repository: RocketRepository
) : BaseViewModel() {
    data class MessageHomeFragmentData(
        val templateTags: List<MessageTemplateTagEntity>,
        val templates: List<MessageTemplateCard>,
        val draftMessages: List<Message>
    )

    /**
     * Initial lasts until the first load, Loading covers a fetch, and Success or Error holds its
     * result.
     */
    sealed interface MessageHomeFragmentUiState {
        object Initial : MessageHomeFragmentUiState

        data class Loading(
            val isApiLoading: Boolean
        ) : MessageHomeFragmentUiState

        data class Success(
            val fragmentData: MessageHomeFragmentData
        ) : MessageHomeFragmentUiState

        data class Error(
            val message: String
        ) : MessageHomeFragmentUiState
    }

    private val _messageHomeUiState = stateFlow<MessageHomeFragmentUiState>(
        MessageHomeFragmentUiState.Initial
    )
    val messageHomeUiState: StateFlow<MessageHomeFragmentUiState> = _messageHomeUiState

    // 원본 카드 데이터. 레거시 기능은 다음과 같습니다.
    // 1. 카드 전체 데이터 API 조회 (server)
    // 2. 새로운 카테고리 탭을 선택시 기존 카드 전체 데이터를 재사용하기 위해 카드 전체 데이터를 따로 보관 (memory)
    private var _originalTemplateList = emptyList<MessageTemplate>()
    /**
     * Set from each successful intro response and read by toTemplateEntityList, so tag filtering
     * reuses the value from the last load.
     */
    private var isVisibleAiMessageTemplateCard = false

    /** 현재 프로필의 id */
    fun getProfileId() = ProfileManager.getCurrentProfileId()

    /**
     * The state is captured before Loading is emitted, so a failed fetch can put the last Success
     * back instead of leaving the screen blank.
     */
    fun getMessageHomeData(
        showApiLoading: Boolean
    ) = launchWithLoading(showLoading = showApiLoading) {
        val prevState = _messageHomeUiState.value

        _messageHomeUiState.emit(MessageHomeFragmentUiState.Loading(showApiLoading))

        // Both requests start before either is awaited, so they run concurrently and the slower
        // one decides when the screen updates.
        val defMessageTemplatesIntro =
            async { repository.getMessageTemplatesIntro(getProfileId()) }
        val defMessageLatest = async { repository.getMessagesLatest(getProfileId()) }

        val resMessageTemplatesIntro = defMessageTemplatesIntro.await()
        val resMessageLatest = defMessageLatest.await()

        // Either failure aborts the whole load. When both failed the intro error is used, because
        // the elvis only falls through when the first error is null.
        if (!resMessageTemplatesIntro.isSuccess || !resMessageLatest.isSuccess) {
            val error = resMessageTemplatesIntro.error ?: resMessageLatest.error
            handleErrorAndRestoreState(error, prevState)
            return@launchWithLoading Unit
        }

        val messageTemplatesIntro = (resMessageTemplatesIntro as Result.Success).data
        val templates = messageTemplatesIntro.templates
        val tags = messageTemplatesIntro.tags
        isVisibleAiMessageTemplateCard = messageTemplatesIntro.useAiMessage

        // Stored before filtering, so tag selection and getTemplateById see every template,
        // including inactive ones.
        _originalTemplateList = templates
        val templateCardEntities = toTemplateEntityList(templates)
        // Tags with no visible card are dropped, then an already checked "all" tag is inserted at
        // index 0, so the first load shows every card.
        val templateTagEntities = removeEmptyTags(tags, templateCardEntities).apply {
            val templateTagAllEntity = MessageTemplateTagEntity(
                FILTER_ID_ALL,
                GlobalApplication.getInstance().getString(
                    R.string.message_home_tag_item_all
                ),
                true
            )
            add(0, templateTagAllEntity)
        }

        val messagesLatest = (resMessageLatest as Result.Success).data
        val draftMessages = messagesLatest.temporary.toRecentDraftMessages()

        val fragmentData = MessageHomeFragmentData(
            templateTagEntities,
            templateCardEntities,
            draftMessages
        )
        _messageHomeUiState.emit(MessageHomeFragmentUiState.Success(fragmentData))
    }

    fun setMessageTemplateTagSelected(
        id: Long
    ) {
        // Only a Success state is acted on; in Initial, Loading or Error the tap is ignored.
        if (_messageHomeUiState.value is MessageHomeFragmentUiState.Success) {
            launch {
                val previousState = _messageHomeUiState.value as MessageHomeFragmentUiState.Success
                val previousData = previousState.fragmentData
                val templates = getFilteredTemplates(id)
                // 선택된 태그와 그에 맞게 걸러진 카드로 교체하고, 임시 저장 메시지는 유지한다
                _messageHomeUiState.tryEmit(
                    MessageHomeFragmentUiState.Success(
                        previousData.copy(
                            templateTags = setSelected(previousData.templateTags, id),
                            templates = templates
                        )
                    )
                )
            }
        }
    }

    /**
     * Searches the unfiltered list, so it also finds templates hidden from the cards; returns null
     * when no id matches.
     */
    fun getTemplateById(id: Long): MessageTemplate? {
        return _originalTemplateList.find { it.id == id }
    }

    /**
     * A null error gives a generic Error state, and any HTTP error goes to the redirect handling.
     * A network error replaces the screen, while anything else toasts and keeps a previous
     * Success.
     */
    private suspend fun handleErrorAndRestoreState(
        error: Error?,
        prevState: MessageHomeFragmentUiState
    ) {
        if (error == null) {
            _messageHomeUiState.emit(MessageHomeFragmentUiState.Error("unknown error"))
            return
        }

        if (handleRedirectError(error)) {
            restorePreviousOrInitialState(prevState)
            return
        }

        // 네트워크 에러는 화면에 그리는 에러로 처리한다
        if (error.kind == Error.Kind.NETWORK) {
            _messageHomeUiState.emit(MessageHomeFragmentUiState.Error(error.message()))
            return
        }

        toastMessage.emit(error.message())
        restorePreviousOrErrorState(prevState, error.message())
    }

    /**
     * Returns false only for non-HTTP errors. A 401 clears the account and opens login, any other
     * HTTP code shows an alert, and both return true.
     */
    private suspend fun handleRedirectError(error: Error): Boolean {
        if (error.kind != Error.Kind.HTTP) {
            return false
        }
        when (error.httpErrorCode) {
            401 -> {
                toast(R.string.message_for_logout_confirm_simple)
                GlobalApplication.getInstance().clearAccountToStartLoginActivity()
                return true
            }

            else -> {
                alertMessage.emit(error.message())
                return true
            }
        }
    }

    /**
     * Example: a refresh that fails after cards were shown re-emits that Success, whereas a
     * failing first load shows Error.
     */
    private suspend fun restorePreviousOrErrorState(
        prevState: MessageHomeFragmentUiState,
        errorMessage: String
    ) {
        if (prevState is MessageHomeFragmentUiState.Success) {
            _messageHomeUiState.emit(prevState)
            return
        }

        _messageHomeUiState.emit(MessageHomeFragmentUiState.Error(errorMessage))
    }

    /**
     * Runs after a redirect, where the alert or login screen already informs the user, so no Error
     * state is emitted.
     */
    private suspend fun restorePreviousOrInitialState(prevState: MessageHomeFragmentUiState) {
        if (prevState is MessageHomeFragmentUiState.Success) {
            _messageHomeUiState.emit(prevState)
            return
        }

        _messageHomeUiState.emit(MessageHomeFragmentUiState.Initial)
    }

    /**
     * Rebuilds the cards from the stored list on each call; for example, tag 7 keeps only cards
     * whose tagIds contain 7. The AI card has no tags, so any tag filter drops it.
     */
    private fun getFilteredTemplates(selectedTagId: Long): List<MessageTemplateCard> {
        return if (selectedTagId == FILTER_ID_ALL) {
            toTemplateEntityList(_originalTemplateList)
        } else {
            toTemplateEntityList(_originalTemplateList).filter { selectedTagId in it.tagIds }
        }
    }

    /**
     * Checks only the tag whose id matches; an unknown id leaves every tag unchecked.
     */
    private fun setSelected(
        tags: List<MessageTemplateTagEntity>,
        selectedId: Long
    ): List<MessageTemplateTagEntity> {
        return tags.map {
            it.copy(isChecked = (selectedId == it.id))
        }
    }

    private fun toTemplateEntityList(
        messageTemplates: List<MessageTemplate>
    ): List<MessageTemplateCard> {
        // When enabled, the AI card comes first, followed only by templates with a non-null id and
        // isActivated true, in input order. A missing description becomes empty, and missing tags
        // become an empty id list.
        return buildList {
            if (isVisibleAiMessageTemplateCard) {
                val images = TemplateImage(
                    lottieResId = R.raw.ai_message_button
                )
                MessageTemplateCard(
                    FILTER_ID_AI_TEMPLATE,
                    images,
                    GlobalApplication.getInstance().getString(R.string.ai_message_template_title),
                    "",
                    emptyList()
                ).also {
                    add(it)
                }
            }

            messageTemplates.forEach {
                if (it.id != null && it.isActivated == true) {
                    MessageTemplateCard(
                        it.id,
                        it.imageFile,
                        it.name,
                        it.description ?: "",
                        it.tags?.map { it.id } ?: emptyList()
                    ).also {
                        add(it)
                    }
                }
            }
        }
    }

    /**
     * Example: cards tagged {1, 3} and tags 1, 2, 3 keep tags 1 and 3, after which tags with a
     * null name or not activated are dropped.
     */
    private fun removeEmptyTags(
        allTags: List<MessageTemplateTag>,
        filteredTemplates: List<MessageTemplateCard>
    ) = run {
        val filteredTagIds =
            filteredTemplates.flatMap { it.tagIds }.toSet()

        allTags.filter {
            filteredTagIds.contains(it.id)
        }
    }.let {
        it.toTemplateTagEntityList()
    }

    /**
     * Returns a mutable list so the caller can insert the "all" tag; every tag starts unchecked.
     */
    private fun List<MessageTemplateTag>.toTemplateTagEntityList() = mutableListOf<MessageTemplateTagEntity>().apply {
        this@toTemplateTagEntityList.forEach {
            if (it.name != null && it.isActivated == true) {
                add(MessageTemplateTagEntity(it.id, it.name, false))
            }
        }
    }

    companion object {
        private const val FILTER_ID_ALL: Long = -1
        private const val FILTER_ID_AI_TEMPLATE: Long = -1
    }
}
