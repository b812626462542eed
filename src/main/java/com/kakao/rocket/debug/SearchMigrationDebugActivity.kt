/*
 * Debug screen that shows the state of the search database migration and lets it be reset or
 * started. Each row is a separately inflated header-and-description item, created lazily and
 * attached in a fixed order by initView during onCreate. updateViews refreshes the migration flag,
 * both chat log counts and the search database size. It runs on every onResume and after a reset.
 * The count queries run in lifecycleScope coroutines, so those rows fill in after the other
 * fields.
 */
package com.kakao.rocket.debug

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.databinding.ActivitySearchMigrationDebugBinding
import com.kakao.rocket.databinding.LayoutTwoTextWithHeaderBinding
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.db.search.ChatLogSearchDaoHelper
import com.kakao.rocket.preference.PfAppPreference
import com.kakao.rocket.search.migration.SearchMigrationActivity
import com.kakao.rocket.util.RocketDialogUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SearchMigrationDebugActivity : Hilt_SearchMigrationDebugActivity() {
    @Inject lateinit var pfAppPreference: PfAppPreference

    private val binding by lazy {
        ActivitySearchMigrationDebugBinding.inflate(layoutInflater)
    }

    private fun createItem(): LayoutTwoTextWithHeaderBinding {
        return LayoutTwoTextWithHeaderBinding.inflate(layoutInflater)
    }

    private val chatLogView by lazy {
        createItem().apply {
            header.text = "전체 챗로그 수"
        }
    }
    private val searchChatLogView by lazy {
        createItem().apply {
            header.text = "검색용 챗로그 수"
        }
    }
    private val migrationStatus by lazy {
        createItem().apply {
            header.text = "마이그레이션 상태"
        }
    }

    private val resetMigration by lazy {
        createItem().apply {
            header.text = "마이그레이션 초기화"
            root.setOnClickListener {
                // Deletion only happens after the user confirms the dialog.
                RocketDialogUtils.showDialog(
                    this@SearchMigrationDebugActivity,
                    "검색용 데이터베이스를 초기화하시겠습니까?", ok = {
                        lifecycleScope.launch {
                            ChatLogSearchDaoHelper.deleteAll()
                            // Refreshing inside the same coroutine, after deleteAll, lets the
                            // counts reflect the emptied table.
                            updateViews()
                        }
                    }
                )
            }
        }
    }

    private val doMigration by lazy {
        createItem().apply {
            header.text = "마이그레이션 화면 진입"
            description.text = "마이그레이션이 바로 실행됩니다."
            root.setOnClickListener {
                startActivity(Intent(this@SearchMigrationDebugActivity, SearchMigrationActivity::class.java))
            }
        }
    }

    private val pfDatabaseStorage by lazy {
        createItem().apply {
            header.text = "일반 데이터베이스 용량"
            // Integer division truncates to whole megabytes: a 3,500,000-byte file shows 3mb. This
            // value is computed once, on first lazy access, and is not refreshed by updateViews.
            description.text = "${getDatabasePath("plus_friend.db").length()/1024/1024}mb"
        }
    }

    private val searchDatabaseStorage by lazy {
        createItem().apply {
            header.text = "검색용 데이터베이스 용량"
            description.text = "${getDatabasePath("crypto_database").length()/1024/1024}mb"
        }
    }



    /**
     * Reading each lazy property here inflates its row, and the addView order is the on-screen
     * order.
     */
    private fun initView() {
        binding.root.run {
            addView(chatLogView.root)
            addView(searchChatLogView.root)
            addView(migrationStatus.root)
            addView(resetMigration.root)
            addView(doMigration.root)
            addView(pfDatabaseStorage.root)
            addView(searchDatabaseStorage.root)
        }
    }

    fun updateViews() {
        migrationStatus.description.text = if(pfAppPreference.isNeedSearchDatabaseMigration){
            "마이그레이션 이전"
        }else{
            "마이그레이션 완료"
        }

        // The counts are assigned when this coroutine runs, after updateViews has returned. The
        // job is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            chatLogView.description.text = PlusFriendDaoHelper.getChatLogCount().toString()
            searchChatLogView.description.text = ChatLogSearchDaoHelper.getSearchableCount().toString()
        }
        // The search database size is re-read on each refresh, because a reset or migration
        // changes it.
        searchDatabaseStorage.description.text = "${getDatabasePath("crypto_database").length()/1024/1024}mb"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here also updates the screen after returning from the migration activity.
        updateViews()
    }
}
