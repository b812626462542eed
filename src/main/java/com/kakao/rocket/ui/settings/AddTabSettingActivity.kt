/*
 * Shows a profile's leverage tabs as on/off switches and saves each change to the server. init
 * reads the profile id from the intent, fetches the profile, stores it and calls start; if the
 * fetch fails, the activity closes. loadItems turns each tab into a switch whose item id is the
 * tab's list index, and onEvent uses that index to find the tab again. A toggle changes the tab's
 * status in memory first and then sends the whole profile. Success replaces the profile and sets
 * RESULT_OK; failure or a cancelled confirmation puts the old status back.
 */
package com.kakao.rocket.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.model.LeverageTab
import com.kakao.rocket.model.Profile
import com.kakao.rocket.ui.decoration.DividerItemDecoration
import com.kakao.rocket.ui.settings.common.items.OneTextSwitchItem
import com.kakao.rocket.ui.settings.common.items.SettingItem

import com.trello.rxlifecycle2.android.RxLifecycleAndroid

class AddTabSettingActivity : BaseSettingActivity() {
    var profile: Profile? = null
    /**
     * Stays 0 when the intent carries no profile id extra.
     */
    private var profileId = 0 //프로필 아이디

    override fun addItemDecoration(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(DividerItemDecoration(this, R.color.bg_gray_line_3, R.dimen.dp_0_5))
    }

    /**
     * profile stays null until the request succeeds, so loadItems adds nothing before then.
     */
    override fun init() {
        parseIntent()
        rocketApi
                .getProfileBySingle(profileId.toLong())
                .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .compose(layout.bind())
                .subscribe(
                        ApiSingle.result<Profile>({ profile ->
                            run {
                                this.profile = profile
                                start()
                            }
                        },
                                {
                                    finish()
                                    it.printStackTrace()
                                }))
    }

    override fun loadItems(settingItems: ArrayList<SettingItem>) {
        if (profile != null) {
            val tabList = profile?.leverageTabs
            if (tabList != null) {
                // The index becomes the item id, and onEvent later uses it to index leverageTabs,
                // so the list order must not change between the two.
                tabList.forEachIndexed { index, leverageTab ->
                    settingItems.add(OneTextSwitchItem(index,
                            """${leverageTab.title} (${leverageTab.typeName})""",
                                    leverageTab.status == LeverageTab.Status.activated))
                }
            }
        }
    }

    override fun onEvent(event: BaseSettingVH.SettingCheckedChangeEvent<*>) {
        // 탭 on/off
        profile?.let { p ->
            p.leverageTabs?.let { tabs ->
                (tabs[event.item.id])?.let { tab ->
                    val originStatus = tab.status
                    // The status is changed before the request because the profile object itself
                    // is the request body; originStatus is kept so either failure path can undo
                    // the change.
                    tab.status = if (event.isChecked) LeverageTab.Status.activated else LeverageTab.Status.deactivated
                    val updateTab = Runnable {
                        // The whole profile is sent, including the tab whose status was just
                        // changed.
                        rocketApi.updateProfileBySingle(profileId.toLong(), profile!!)
                                .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                                .compose(layout.bind())
                                .subscribe(
                                        ApiSingle.result({
                                            // The server's copy replaces the local profile, so the
                                            // tab captured above no longer belongs to the current
                                            // profile.
                                            profile = it
                                            setResult(Activity.RESULT_OK)
                                            start()
                                        },
                                                {
                                                    // On failure, the old status is restored and the
                                                    // list rebuilt after a 300 ms delay.
                                                    postDelayed(300L) {
                                                        tab.status = originStatus
                                                        start()
                                                    }
                                                }))
                    }

                    // Confirmation is asked only when the tab being turned off is the home default
                    // tab. Confirming runs updateTab, and the other choice reverts the switch
                    // without calling the server.
                    if (tab.type == p.homeDefaultTab && tab.status == LeverageTab.Status.deactivated)
                        layout.showDialog(R.string.plus_friend_channel_home_tab_manage_change_default_waring, updateTab, {
                            tab.status = originStatus
                            start()
                        }, true)
                    else
                        updateTab.run()
                }
            }
        }
    }

    private fun parseIntent() {
        profileId = intent.getIntExtra(StringKeySet.profile_id, 0)
    }

    companion object {
        /**
         * The id is stored under the same key that parseIntent reads back.
         */
        fun getIntent(context: Context, profileId: Int): Intent {
            val intent = Intent(context, AddTabSettingActivity::class.java)
            intent.putExtra(StringKeySet.profile_id, profileId)
            return intent
        }
    }
}
