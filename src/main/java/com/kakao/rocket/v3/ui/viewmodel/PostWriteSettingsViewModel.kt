/*
 * Holds the state of a post-writing settings screen: a list of setting toggles exposed as a
 * StateFlow, the publish type and post status as live data, and an optional exposure end time.
 * Toggle changes go through setPostWriteSettingItemCheckedByType, which copies the list, sets the
 * target item and adjusts dependent items before publishing one new list. The Boolean getters look
 * up the current list by setting type, so until initPostWriteSettingItems runs they return only
 * their fallback values. getProfileSetup chains two repository loads so its callback receives the
 * profile and its setup together.
 */
package com.kakao.rocket.v3.ui.viewmodel

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.model.PostStatus
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ProfileSetup
import com.kakao.rocket.model.PublishType

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class PostWriteSettingsViewModel @Inject constructor() : PlusFriendBaseViewModel() {

    /**
     * Used only for the EXPOSURE_END_AT item; a checked item with no date here still counts as off
     * in isExposureEndAt.
     */
    var exposureEndAt: ZonedDateTime? = null
    val dateTime: PlusFriendNullableLiveData<ZonedDateTime?> = PlusFriendNullableLiveData.create()
    var isIntentParsed = false

    private val _postWriteSettingItems: MutableStateFlow<List<PostWriteSettingItem>> = MutableStateFlow(emptyList())
    val postWriteSettingItems = _postWriteSettingItems.asStateFlow()

    val publishType = PlusFriendLiveData.create(PublishType.NOW)
    /**
     * Holds the publish type that the last real change replaced, or the initial type when set with
     * isInitSetting.
     */
    var prevPublishType: PublishType = PublishType.NOW
    val postStatus = PlusFriendNullableLiveData.create<PostStatus>()

    var uploadedPublishAt = 0L
    /**
     * Parsed with toLongOrNull in getProfileSetup, so a blank or non-numeric value makes that call
     * do nothing.
     */
    var profileId: String = ""

    /**
     * Keeps the view open on error and shows loading; action runs only on success.
     */
    private suspend fun loadProfile(profileId: Long, action: suspend (Profile)->Unit) {
        repository.getProfile(profileId)
            .finishViewOnError(false)
            .showLoading(true)
            .onSuccess { action(it) }
            .execute()
    }

    /**
     * No loading flag here, since this call runs nested inside loadProfile's success handler.
     */
    private suspend fun loadProfileSetup(profileId: Long, action: suspend (ProfileSetup)->Unit) {
        repository.getProfileSetup(profileId)
            .finishViewOnError(false)
            .onSuccess { action(it) }
            .execute()
    }

    /**
     * action runs only after both loads succeed in sequence; a failure in either one means it is
     * never called.
     */
    fun getProfileSetup(action: suspend (Profile, ProfileSetup)->Unit): Job = launch {
        profileId.toLongOrNull()?.let { profileId ->
            loadProfile(profileId) { profile ->
                loadProfileSetup(profileId) { profileSetup ->
                    action(profile, profileSetup)
                }
            }
        }
    }

    fun getExposureEndText(
        context: Context,
        exposureEndAt: ZonedDateTime
    ): SpannableString {
        val now = ZonedDateTime.now()
        // A date in the current year uses the simple pattern, while a date in any other year uses
        // the full pattern.
        val pattern = if (now.year != exposureEndAt.year) {
            context.getString(R.string.plus_post_settings_public_period_full_date_format)
        } else {
            context.getString(R.string.plus_post_settings_public_period_simple_date_format)
        }
        val formatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())

        val dateText = exposureEndAt.format(formatter)
        val text = SpannableString("- ${context.getString(R.string.plus_post_settings_public_period_desc, dateText)}")
        // Finds the formatted date inside the full sentence so that only it is colored; if it is
        // not found (-1), the text stays plain.
        val start = text.toString().indexOf(dateText)
        if (start >= 0) {
            text.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.dayonly_gray700s)),
                start,
                start + dateText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return text
    }

    fun initPostWriteSettingItems(items: List<PostWriteSettingItem>) {
        _postWriteSettingItems.value = items
    }

    /**
     * Negated lookup: a checked COMMENTABLE item gives false, while an unchecked or missing item
     * gives true, so an empty list yields true.
     */
    val isCommentable: Boolean get() {
        return !(_postWriteSettingItems.value.firstOrNull { it.type == PostWriteSettingType.COMMENTABLE }?.checked
            ?: false)
    }

    val isPrivate: Boolean get() {
        return _postWriteSettingItems.value.firstOrNull { it.type == PostWriteSettingType.PRIVATE }?.checked
            ?: false
    }

    @Suppress("unused")
    val isUnlisted: Boolean get() {
        return _postWriteSettingItems.value.firstOrNull { it.type == PostWriteSettingType.UNLISTED }?.checked
            ?: false
    }

    val isAdultPost: Boolean get() {
        return _postWriteSettingItems.value.firstOrNull { it.type == PostWriteSettingType.ADULT_POST }?.checked
            ?: false
    }

    val isExposureEndAt: Boolean get() {
        val item = _postWriteSettingItems.value.firstOrNull { it.type == PostWriteSettingType.EXPOSURE_END_AT }
        return item?.checked == true && exposureEndAt != null

    }

    val isPublishToStore: Boolean get() {
        val item = _postWriteSettingItems.value.firstOrNull { it.type == PostWriteSettingType.DUAL_POST_ON_KAKAO_MAP_STORE }
        return item?.checked ?: false
    }

    /**
     * The target item is copied with the new state first, and the dependent adjustments below work
     * on that copy.
     */
    fun setPostWriteSettingItemCheckedByType(type: PostWriteSettingType, newCheckedState: Boolean) {
        val items =
            _postWriteSettingItems.value.map { item ->
                if (item.type == type) {
                    item.copy(checked = newCheckedState)
                }
                else item
            }

        // The updated list is published once, after dependent items are adjusted
        val dualPostTypes = PostWriteSettingType.dualPostOnKakaoMapStoreDisableTypes
        // The two explicit types are matched before the set check, so they never fall into the
        // dualPostTypes branch even if they belong to it.
        when (type) {
            PostWriteSettingType.DUAL_POST_ON_KAKAO_MAP_STORE -> {
                val checkItems = setOf(
                    PostWriteSettingType.PRIVATE,
                    PostWriteSettingType.UNLISTED,
                    PostWriteSettingType.ADULT_POST
                )
                _postWriteSettingItems.value =
                    items.map { item ->
                        if (checkItems.contains(item.type)) {
                            // Turning the store option on unchecks and unhides PRIVATE, UNLISTED
                            // and ADULT_POST; turning it off only sets blind on them.
                            if (newCheckedState) item.copy(checked = false, blind = false)
                            else item.copy(blind = true)
                        }
                        else item
                    }
            }
            PostWriteSettingType.EXPOSURE_END_AT -> {
                _postWriteSettingItems.value =
                    items.map { item ->
                        if (item.type == PostWriteSettingType.EXPOSURE_END_AT) {
                            // item already carries the new checked state, so the description
                            // follows the toggle just made.
                            val exposureEndText = if (item.checked
                                && exposureEndAt != null) {
                                getExposureEndText(GlobalApplication.getInstance(), exposureEndAt!!)
                            } else{
                                // Unchecked, or checked with no exposureEndAt, shows the
                                // empty-period text instead of a date.
                                SpannableString(
                                    "- ${
                                        GlobalApplication.getInstance()
                                            .getString(R.string.plus_post_settings_public_period_empty_desc)
                                    }"
                                )
                            }
                            item.copy(description = exposureEndText)
                        }
                        else item
                    }
            }
            in dualPostTypes -> {
                // If any item in the disable set is checked, the store item is unchecked and
                // unblinded; otherwise it is blinded unless the post status is published.
                val isKakaoMapStorePublishableItemChecked =
                    items
                        .filter { dualPostTypes.contains(it.type) }
                        .any { it.checked }

                _postWriteSettingItems.value =
                    items.map { item ->
                        if (item.type == PostWriteSettingType.DUAL_POST_ON_KAKAO_MAP_STORE) {
                            if (isKakaoMapStorePublishableItemChecked) item.copy(checked = false, blind = false)
                            else item.copy(blind = postStatus.value() != PostStatus.published)
                        }
                        else item
                    }
            }
            else -> {
                // Types with no dependents only publish the list with the target item updated.
                _postWriteSettingItems.value = items
            }
        }
    }

    fun setDateTime(zonedDateTime: ZonedDateTime?) {
        dateTime.set(zonedDateTime)
    }

    fun setPublishType(type: PublishType, isInitSetting: Boolean = false) {
        if (isInitSetting) {
            // On init, prev always takes the given type, even when publishType already equals it.
            prevPublishType = type
        }
        // Example: from NOW, setPublishType(X) stores NOW in prevPublishType and then sets X;
        // repeating X changes nothing.
        if (publishType.value() != type) {
            if (!isInitSetting) {
                prevPublishType = publishType.value()
            }
            publishType.set(type)
        }
    }

    fun setPostStatus(value: PostStatus) {
        postStatus.set(value)
    }
}
