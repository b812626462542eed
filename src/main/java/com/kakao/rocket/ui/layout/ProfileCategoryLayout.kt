/*
 * Binds the profile category screen and turns user input into events on the default EventBus. Taps
 * on the first and second category areas post CategoryAreaClicked with true and false. The save
 * menu item posts SaveButtonClicked, and the home item posts BackButtonClicked. Subscribers on
 * that bus decide what happens next. The layout itself only fills in the two category labels and
 * opens a bottom sheet for choosing a category.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jakewharton.rxbinding2.view.RxView
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.channelmanagement.CategoryBottomSheetBundle
import com.kakao.rocket.channelmanagement.CategoryListBottomSheetFragment
import com.kakao.rocket.databinding.ProfileCategoryLayoutBinding
import com.kakao.rocket.model.Category
import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.profile_category_layout)
class ProfileCategoryLayout(activity: Activity) : AbsLayout<ProfileCategoryLayoutBinding>(activity) {

    /**
     * These are inner classes, so each posted event holds a reference to this layout, and
     * subscribers match them by their nested type.
     */
    inner class CategoryAreaClicked(val isParent: Boolean)
    inner class SaveButtonClicked
    inner class BackButtonClicked

    override fun createViewBinding(content: View): ProfileCategoryLayoutBinding {
        return ProfileCategoryLayoutBinding.bind(content)
    }

    init {
        // Each click subscription is added to disposable, so it is released together with
        // everything else held there.
        disposable.add(RxView.clicks(V.llCategoryFirst)
            .subscribe { EventBus.getDefault().post(CategoryAreaClicked(true)) })
        disposable.add(RxView.clicks(V.llCategorySecond)
            .subscribe { EventBus.getDefault().post(CategoryAreaClicked(false)) })
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?): Boolean {
        inflater?.inflate(R.menu.profile_change_activity, menu)

        val saveMenuItem = menu?.findItem(R.id.save)
        // Returning false leaves the click unconsumed, so the normal item-selected dispatch still
        // runs after the event is posted.
        saveMenuItem?.setOnMenuItemClickListener {
            EventBus.getDefault().post(SaveButtonClicked())
            false
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Home is consumed with true; every other item id, including save, falls through to the
        // superclass.
        return when (item?.itemId) {
            android.R.id.home -> {
                EventBus.getDefault().post(BackButtonClicked())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun setChildCategoryName(name: String) {
        V.tvCategoryChild.text = name
    }

    fun setParentCategoryName(name: String) {
        V.tvCategoryParent.text = name
    }

    /**
     * selectedId marks the current choice in the sheet, and isParent tells it which of the two
     * category levels is being picked.
     */
    fun showCategorySelectDialog(categoryList: List<Category>, selectedId: Int, isParent: Boolean) {
        val categoryBottomSheetBundle: CategoryBottomSheetBundle = CategoryBottomSheetBundle(
            isParent, categoryList, selectedId)

        val bottomSheetDialogFragment = CategoryListBottomSheetFragment.newInstance(categoryBottomSheetBundle)

            // The cast requires the hosting activity to be an AppCompatActivity; any other
            // Activity throws ClassCastException here.
            val supportFragmentManager = (activity as AppCompatActivity).supportFragmentManager
            bottomSheetDialogFragment.show(supportFragmentManager)
    }

}
