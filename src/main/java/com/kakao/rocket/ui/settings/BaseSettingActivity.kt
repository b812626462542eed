/*
 * Base screen for setting lists: onCreate reports navigation through FlipperHelper and then calls
 * the subclass's init, and start builds the list by letting the subclass fill a fresh item list
 * and decorate the recycler view before the layout receives the items. Home closes the screen, and
 * the event subscribers are empty for subclasses to override.
 */
package com.kakao.rocket.ui.settings

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.debug.FlipperHelper
import com.kakao.rocket.ui.activity.BaseActivity
import com.kakao.rocket.ui.settings.common.items.SettingItem
import org.greenrobot.eventbus.Subscribe

abstract class BaseSettingActivity : BaseActivity<BaseSettingLayout>() {

    protected abstract fun loadItems(settingItems: ArrayList<SettingItem>)
    protected abstract fun addItemDecoration(recyclerView: RecyclerView)
    protected abstract fun init()

    protected lateinit var settingItems: ArrayList<SettingItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(FlipperHelper) { this@BaseSettingActivity.sendNavigation() }
        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    protected fun setBackgroundColor(colorRes: Int) {
        layout.binding.flRoot.setBackgroundResource(colorRes)
    }

    /**
     * Each call replaces settingItems with a new list, so earlier items are dropped; settingItems
     * is only initialized once start has run.
     */
    protected fun start() {
        settingItems = arrayListOf()
        loadItems(settingItems)
        val recyclerView: RecyclerView = layout.binding.recyclerView
        addItemDecoration(recyclerView)
        layout.setItems(settingItems)
    }

    @Subscribe
    open fun onEvent(event: BaseSettingVH.SettingCheckedChangeEvent<*>) {
    }

    @Subscribe
    open fun onEvent(event: BaseSettingVH.SettingClickEvent<*>) {
    }
}
