package com.kakao.rocket.search.data

import com.kakao.rocket.api.PageableNavi
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.db.plusfriend.dao.ChatRoomDao
import com.kakao.rocket.db.search.ChatLogSearchDao
import com.kakao.rocket.db.search.ChatLogSearchEntity
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.message.Message
import com.kakao.rocket.model.ChatRoomFilter
import com.kakao.rocket.model.MessageFilter
import com.kakao.rocket.search.FinderSettingItemProvider
import com.kakao.rocket.search.FunctionSearchItem
import com.kakao.rocket.search.domain.SearchRepository
import com.kakao.rocket.setting.item.SearchSettingItem
import com.kakao.rocket.util.calendar.toLocalizedFormat
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

/**
 * Chat logs are searched in the local search database of the current profile, chat rooms and
 * messages on the server, functions among the function items and the menu items the provider
 * offers.
 */
class SearchRepositoryImpl(
    private val chatLogSearchDao: ChatLogSearchDao,
    private val chatRoomDao: ChatRoomDao,
    private val settingItemProvider: FinderSettingItemProvider,
    private val rocketApi: RocketApi
) : SearchRepository {

    override suspend fun searchChatLogId(chatId: Long, keyword: String, basisId: Long): Long? {
        return chatLogSearchDao.searchId(ProfileManager.currentProfileId, chatId, keyword, basisId)
    }

    override suspend fun searchChatLogs(params: ChatLogSearchParamDTO): List<ChatLogSearchEntity> {
        return chatLogSearchDao.search(ProfileManager.currentProfileId, params.keyword, params.index, params.count)
    }

    /**
     * The filter's server query carries the keyword; a failed request gives an empty last page.
     */
    override suspend fun searchChatRooms(
        keyword: String,
        profileId: Long,
        chatRoomFilter: ChatRoomFilter,
        lastChatLogId: Long?,
        count: Int
    ): PageableNavi<ChatRoom> {
        val query = chatRoomFilter.chatSearchQuery.apply { this.keyword = keyword }
        return try {
            val pageable = rocketApi.getChats(profileId, query, lastChatLogId, count)
            PageableNavi<ChatRoom>().apply {
                totalCount = pageable.totalCount
                items = pageable.items
                hasNext = pageable.hasNext
            }
        } catch (e: Exception) {
            Logger.e(e)
            PageableNavi()
        }
    }

    /**
     * An item matches when its title or one of its keywords contains the keyword, ignoring case.
     */
    override suspend fun searchFunctions(keyword: String): List<SearchSettingItem> {
        val items = FunctionSearchItem.loadFunctionItems(GlobalApplication.getInstance()) + settingItemProvider.loadItems()
        return items.filter { item ->
            item.title.contains(keyword, ignoreCase = true) ||
                item.keywords.any { it.contains(keyword, ignoreCase = true) }
        }
    }

    /**
     * Filters go out as the message list sends them: the attach type by its title, the status by
     * its name, the dates as yyyy-MM-dd. A failed request gives an empty page and its error.
     */
    override suspend fun searchMessages(
        keyword: String,
        profileId: Long,
        messageFilter: MessageFilter,
        page: Int,
        count: Int
    ): Pair<PageableNavi<Message>, PlusFriendApiResult.Error?> {
        val result = PlusFriendApiResult.create {
            rocketApi.getMessagesNew(
                profileId,
                page,
                count,
                messageFilter.type?.title.orEmpty(),
                messageFilter.status?.name.orEmpty(),
                messageFilter.from?.toLocalizedFormat("yyyy-MM-dd").orEmpty(),
                messageFilter.to?.toLocalizedFormat("yyyy-MM-dd").orEmpty(),
                keyword
            )
        }.execute()
        return (result.getValueOrNull() ?: PageableNavi()) to result.getErrorOrNull()
    }
}
