/*
 * Loads message template tags and message templates for one profile through the repository,
 * emitting each successful result on its shared flow for observers to collect. Each request is
 * launched as a coroutine with showLoading and ignoreCommonError both set to true.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.MessageTemplate
import com.kakao.rocket.model.MessageTemplateTag
import com.kakao.rocket.v3.ui.flow.eventFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import javax.inject.Inject

class MessageTemplateViewModel @Inject constructor() : PlusFriendBaseViewModel() {
    /**
     * Exposed as read-only, but the loaders cast it back to MutableSharedFlow to emit, so
     * eventFlow must return a mutable instance.
     */
    val messageTemplateTags: SharedFlow<List<MessageTemplateTag>> = eventFlow<List<MessageTemplateTag>>()

    val messageTemplates: SharedFlow<List<MessageTemplate>> = eventFlow<List<MessageTemplate>>()

    /**
     * Read once at construction, so a later profile switch does not change the requests.
     */
    val profileId = ProfileManager.getCurrentProfileId()

    /**
     * Returns the launched Job so callers can cancel or await the request.
     */
    fun getMessageTemplateTags(): Job = launch {
        repository.getMessagesTemplatesTags(profileId).onSuccess {
            (messageTemplateTags as MutableSharedFlow).emit(it)
        }.showLoading(true).ignoreCommonError(true).execute()
    }

    fun getMessageTemplates(id: Long): Job = launch {
        repository.getMessagesTemplates(profileId, id).onSuccess {
            (messageTemplates as MutableSharedFlow).emit(it)
        }.showLoading(true).ignoreCommonError(true).execute()
    }

}
