/*
 * Shows a country picker whose list is a description row, a section header, a select-all row and
 * then one row per country, with 0.5dp dividers. countryList is the state shared by the setters,
 * the select-all callback and checkAllChecked. Each setter stores the list it is given, may
 * rewrite every Country.selected flag, then builds and attaches a fresh adapter. checkAllChecked
 * runs the all-selected test on a computation thread and pushes the result into the adapter on the
 * main thread. The layout does not save or navigate itself; back and save are posted to the
 * default EventBus.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.content.res.Resources
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.core.designsystem.component.topshadow.addTopShadowScrollListener
import com.kakao.rocket.databinding.ProfileCountrySetupLayoutBinding
import com.kakao.rocket.extension.ignoreWarning
import com.kakao.rocket.model.Country
import com.kakao.rocket.ui.settinglist.ListItemDividerDecoration

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.profile_country_setup_layout)
class ProfileCountrySetupLayout(activity: Activity) : AbsLayout<ProfileCountrySetupLayoutBinding>(activity) {
    /**
     * Empty event types posted on the default EventBus; subscribers elsewhere react to them.
     */
    inner class BackButtonClicked
    inner class SaveButtonClicked

    private var countryList = listOf<Country>()
    /**
     * Null until a setter runs; each setter replaces it, so the old instance is dropped.
     */
    private var countrySetupAdapter: ProfileCountrySetupAdapter? = null

    init {
        v.rvCountry.layoutManager = LinearLayoutManager(activity)
        // The sizes are dp converted with the system density, so at density 3 the line is 1.5px
        // and the inset 48px; the two lists split the view-type ordinals into COUNTRY/ALL_SELECT
        // and NOTHING.
        v.rvCountry.addItemDecoration(ListItemDividerDecoration(
                0.5f * Resources.getSystem().displayMetrics.density,
                16f * Resources.getSystem().displayMetrics.density,
                activity.getColor(R.color.divider_list_sub_color),
                listOf(ProfileCountrySetupAdapter.ViewType.COUNTRY.ordinal, ProfileCountrySetupAdapter.ViewType.ALL_SELECT.ordinal),
                listOf(ProfileCountrySetupAdapter.ViewType.NOTHING.ordinal)))
        v.rvCountry.addTopShadowScrollListener(v.topShadow)
    }

    /**
     * The three fixed rows always come first, so the country at list index i sits at adapter
     * position i + 3.
     */
    private fun addSection(countryList: List<Country>): List<ProfileCountryItem> {
        val section = ProfileCountrySection(activity.getString(R.string.country_setup_sub_title))
        val allSelect = AllSelectCountry()
        return listOf(ProfileCountryDescription, section, allSelect) + countryList
    }

    /**
     * The adapter reports the select-all box's state before the click through this lambda.
     */
    private fun createNewAdapter(): ProfileCountrySetupAdapter = ProfileCountrySetupAdapter(addSection(countryList)) { isChecked -> onClickSelectAllCountryButton(isChecked) }

    // A checked "select all" box is being turned off, so every country is cleared; otherwise all get selected.
    private fun onClickSelectAllCountryButton(isChecked: Boolean) {
        if (isChecked) {
            setCountryAllUnchecked(countryList)
        } else {
            setCountryAllChecked(countryList)
        }
        // The setter just called has already swapped in a new adapter, so this refreshes that new
        // instance.
        countrySetupAdapter!!.notifyDataSetChanged()
    }

    fun checkAllChecked() {
        // RxJava's all emits true for an empty list, so with no countries the select-all box ends
        // up checked.
        val isAllChecked = Observable.fromIterable(countryList).all { (_, _, _, selected) -> selected }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
        isAllChecked.subscribe { allChecked ->
            countrySetupAdapter?.updateAllSelectChecked(allChecked)
        }.ignoreWarning()
    }

    /**
     * Reads the adapter's own flag and returns false before any list has been set.
     */
    fun isAllChecked() : Boolean = countrySetupAdapter?.getIsAllSelectChecked() ?: false

    override fun createViewBinding(content: View) :ProfileCountrySetupLayoutBinding {
        return ProfileCountrySetupLayoutBinding.bind(content)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?): Boolean {
        inflater?.inflate(R.menu.profile_change_activity, menu)
        val menu = menu?.findItem(R.id.save)
        // Returning false leaves the click unconsumed, so normal menu dispatch still runs after
        // the event is posted.
        menu?.setOnMenuItemClickListener {
            EventBus.getDefault().post(SaveButtonClicked())
            false
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                EventBus.getDefault().post(BackButtonClicked())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Setting the flags mutates the same Country objects the caller passed in.
     */
    fun setCountryAllChecked(countryList: List<Country>) {
        this.countryList = countryList
        countryList.forEach { it.selected = true }
        countrySetupAdapter = createNewAdapter()
        v.rvCountry.adapter = countrySetupAdapter
    }

    fun setCountryAllUnchecked(countryList: List<Country>) {
        this.countryList = countryList
        countryList.forEach { it.selected = false }
        countrySetupAdapter = createNewAdapter()
        v.rvCountry.adapter = countrySetupAdapter
    }

    /**
     * Keeps the incoming selection flags and then syncs the select-all box to them.
     */
    fun setCountryList(countryList: List<Country>) {
        this.countryList = countryList
        countrySetupAdapter = createNewAdapter()
        v.rvCountry.adapter = countrySetupAdapter
        // Runs asynchronously, so the box state may lag this call until the main thread picks up
        // the result.
        checkAllChecked()
    }
}
