package com.kakao.rocket.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.api.PageableNavi
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.db.plusfriend.entity.ProfileEntity
import com.kakao.rocket.db.search.ChatLogSearchEntity
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.message.Message
import com.kakao.rocket.model.ChatRoomFilter
import com.kakao.rocket.model.MessageFilter
import com.kakao.rocket.search.data.ChatLogSearchParamDTO
import com.kakao.rocket.search.domain.SearchRepository
import com.kakao.rocket.search.domain.usecase.SearchChatLogUseCase
import com.kakao.rocket.search.domain.usecase.SearchChatRoomUseCase
import com.kakao.rocket.search.domain.usecase.SearchFunctionUseCase
import com.kakao.rocket.search.domain.usecase.SearchMessageUseCase
import com.kakao.rocket.search.presentation.GlobalSearchActivity
import com.kakao.rocket.search.presentation.SearchType
import com.kakao.rocket.search.presentation.viewitem.SearchChatRoomViewItem
import com.kakao.rocket.search.presentation.viewitem.SearchFunctionViewItem
import com.kakao.rocket.search.presentation.viewitem.SearchHeaderViewItem
import com.kakao.rocket.search.sync.SingletonSynchronization
import com.kakao.rocket.search.sync.SynchronizationParam
import com.kakao.rocket.setting.item.SearchSettingItem
import com.kakao.rocket.v3.ui.viewmodel.SearchViewModel
import com.kakao.rocket.v4.domain.model.BizSpace
import com.kakao.rocket.v4.domain.model.BizSpaceAsset
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType
import com.kakao.rocket.widget.ClearableEditText
import com.kakao.rocket.widget.PlusChipView
import com.kakao.testsupport.awaitNotNull
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.textView
import com.kakao.testsupport.touch
import kotlinx.coroutines.CompletableDeferred
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The global search without a usable channel (no one signed in): it offers the function search only, finds the app's
 * functions by a typed word on the device, and shows the code's own empty text for a word that matches none. With a
 * usable channel a typed word shows the results page, and the chat rooms' tab its filter row with the star chip.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchTest {
    @Test
    fun functionSearchFindsFunctionsAndShowsEmptyText() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(GlobalSearchActivity::class.java, GlobalSearchActivity.newIntent(app, false))
            .setup().get()
        val bar = screen.findViewById<ClearableEditText>(R.id.search_bar)
        assertEquals(screen.getString(R.string.global_search_hint_function_only), bar.editText.hint.toString())

        val title = screen.getString(R.string.search_function_notification)
        bar.editText.setText(title)
        val list = screen.findViewById<RecyclerView>(R.id.list)
        awaitUntil("the function found") { list.visibility == View.VISIBLE && screen.vm.getResult(SearchType.FUNCTION).value.orEmpty().isNotEmpty() }
        val found = screen.vm.getResult(SearchType.FUNCTION).value.orEmpty().filterIsInstance<SearchFunctionViewItem>()
        assertTrue(found.any { it.function.title == title })
        assertEquals(View.VISIBLE, list.visibility)

        bar.editText.setText("zq no such function")
        val empty = screen.findViewById<TextView>(R.id.empty_text)
        awaitUntil("the empty text") { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(screen.getString(R.string.global_search_tab_empty_text), empty.text.toString())
    }

    /** The chosen space is kept by the process. */
    @After
    fun clearSpace() = BizSpaceManager.clear()

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun typedWordShowsTheResultsOfAChannel() {
        BizSpaceManager.select(BizSpace(1L, null, "space", null, listOf(BizSpaceAsset(BizSpaceAssetType.TALK_CHANNEL, "1001", "_enc", "ACTIVE"))))
        val app = RuntimeEnvironment.getApplication()
        val screen = open(GlobalSearchActivity::class.java, GlobalSearchActivity.newIntent(app, false)).get()
        val title = screen.getString(R.string.search_function_notification)
        screen.findViewById<ClearableEditText>(R.id.search_bar).editText.setText(title)
        val page = screen.findViewById<View>(R.id.search_page)
        awaitUntil("the function on the results page") { textView(page, title)?.isShown == true }

        touch(screen.binding.tabLayout.getTabAt(screen.pagerAdapter.list.indexOf(SearchType.CHAT_ROOM))!!.customView!!)
        val star = awaitNotNull("the star chip") { shownStar(page) }
        touch(star)
        awaitUntil("the starred chat rooms") { screen.vm.getChatRoomFilter().isStarred == true && shownStar(page)?.isSelected == true }
    }

    /** The all tab's list is the summary of the other types' first pages: the function section is in it once. */
    @Test
    fun theAllTabsSummaryHoldsTheFunctionSectionOnce() {
        val screen = open(GlobalSearchActivity::class.java, GlobalSearchActivity.newIntent(RuntimeEnvironment.getApplication(), false)).get()
        screen.findViewById<ClearableEditText>(R.id.search_bar).editText.setText(screen.getString(R.string.search_function_notification))
        val all = { screen.vm.getResult(SearchType.ALL).value.orEmpty() }
        awaitUntil("the function section in the all tab's summary") { all().any { it is SearchHeaderViewItem } }
        idle()
        assertEquals(1, all().count { it is SearchHeaderViewItem })
    }

    /** A room left after a second page of chat rooms leaves the all tab's chat-room section in place. */
    @Test
    fun aRoomLeftAfterASecondPageKeepsTheChatRoomSection() {
        val vm = searchOf { rooms((it ?: 0) + 1) }
        vm.search("room"); idle()
        vm.loadMore(SearchType.CHAT_ROOM); idle()
        vm.consumeChatRoomLeaveEvent(ChatRoom(id = 1)); idle()
        assertTrue(vm.getResult(SearchType.ALL).value.orEmpty().any { it is SearchChatRoomViewItem })
    }

    /** A page of chat rooms asked for under the old filter is not appended once the filter changes. */
    @Test
    fun aFilterChangeDropsThePageLoadingUnderTheOldFilter() {
        val late = CompletableDeferred<List<ChatRoom>>()
        val vm = searchOf { if (it == null) rooms(1) else late.await() }
        vm.search("room"); idle()
        vm.loadMore(SearchType.CHAT_ROOM)
        vm.setChatRoomFilter(vm.getChatRoomFilter().copy(isStarred = true)); idle()
        late.complete(rooms(21)); idle()
        assertEquals(20, vm.getResult(SearchType.CHAT_ROOM).value.orEmpty().count { it is SearchChatRoomViewItem })
    }

    /** A chat-room sync that fails with an exception (here the request itself) reports it with no response. */
    @Test
    fun aFailedChatRoomSyncIsReported() {
        thread { PlusFriendDaoHelper.upsertProfile(ProfileEntity(7L, 3L)) }.join()
        val failed = CountDownLatch(1)
        SingletonSynchronization(7L, SynchronizationParam { if (it == null) failed.countDown() }).doWork()
        assertTrue(failed.await(15, TimeUnit.SECONDS))
    }

    private fun rooms(from: Long) = (from until from + 20).map { ChatRoom(id = it, name = "room $it", lastLogId = it) }

    /** A search with a usable channel, its chat-room tab open, whose rooms come from [rooms] after the given lastLogId. */
    private fun searchOf(rooms: suspend (Long?) -> List<ChatRoom>): SearchViewModel {
        val repository = object : SearchRepository {
            override suspend fun searchChatLogId(chatId: Long, keyword: String, basisId: Long): Long? = null
            override suspend fun searchChatLogs(params: ChatLogSearchParamDTO) = emptyList<ChatLogSearchEntity>()
            override suspend fun searchChatRooms(keyword: String, profileId: Long, chatRoomFilter: ChatRoomFilter, lastChatLogId: Long?, count: Int) =
                PageableNavi<ChatRoom>().apply { items = rooms(lastChatLogId); hasNext = true }
            override suspend fun searchFunctions(keyword: String) = emptyList<SearchSettingItem>()
            override suspend fun searchMessages(keyword: String, profileId: Long, messageFilter: MessageFilter, page: Int, count: Int) =
                PageableNavi<Message>() to null
        }
        return SearchViewModel(SearchChatLogUseCase(repository), SearchChatRoomUseCase(repository), SearchMessageUseCase(repository), SearchFunctionUseCase(repository))
            .apply { hasUsableChannel = true; getResult(SearchType.CHAT_ROOM) }
    }

    private fun shownStar(root: View): PlusChipView? = when {
        root is PlusChipView && root.id == R.id.l_check_star && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shownStar(root.getChildAt(it)) }
        else -> null
    }
}
