/*
 * Loads the current profile's message template images, turns them into selectable entities and
 * exposes them as a state flow. Selecting an id rebuilds the list so that only matching entries
 * are flagged. The selected id is shared state, and conversion also checks it, so a selection made
 * before loading is still shown once the images arrive.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.MessageTemplateImage
import com.kakao.rocket.pf.repository.MessageSenderRepository
import com.kakao.rocket.v3.ui.activity.MessageTemplateImageEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class MessageTemplateImagePickerViewModel @Inject constructor(
	private val messageSenderRepository: MessageSenderRepository
) : PlusFriendBaseViewModel() {

	private val _messageTemplateImageList = MutableStateFlow(emptyList<MessageTemplateImageEntity>())
	val messageTemplateImageList = _messageTemplateImageList.asStateFlow()

	/**
	 * Starts at -1, so freshly loaded entries are unselected unless an image id equals -1.
	 */
	private var _selectedId: Long = -1

	fun getMessageTemplateImages() = launch {
		messageSenderRepository.getMessagesTemplateImages(ProfileManager.currentProfileId, "CA33")
			.onSuccess {
				_messageTemplateImageList.emit(it.toTemplateImageEntityList())
			}
			.onError {

			}.execute()
	}

	fun setTemplateImageSelected(templateImageId: Long) = launch {
		_selectedId = templateImageId
		val newList = mutableListOf<MessageTemplateImageEntity>()
		_messageTemplateImageList.value.forEach {
			// Copies each entry and emits a new list so the state flow sees a changed value; for
			// example, selecting 7 over ids 3 and 7 flags only 7.
			newList.add(it.copy(isSelected = it.id == _selectedId))
		}
		_messageTemplateImageList.emit(newList)
	}

	// Keeps only activated images that have an id and an image file
	fun List<MessageTemplateImage>.toTemplateImageEntityList() = mutableListOf<MessageTemplateImageEntity>().also { listResponse ->
		forEach { msgTlpImg ->
			msgTlpImg.let {
				val id = it.id
				val templateImage = it.imageFile
				if (id != null && it.isActivated == true && templateImage != null) {
					listResponse.add(
						MessageTemplateImageEntity(
								id,
								it.name,
								templateImage,
								id == _selectedId
						)
					)
				}
			}
		}
	}
}
