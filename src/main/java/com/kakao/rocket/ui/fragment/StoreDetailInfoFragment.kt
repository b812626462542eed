/*
 * Shows the details of the store linked to the channel, using a MyStoreViewModel scoped to the
 * host activity. Setup waits for the first layout pass: a one-shot listener calls initView, then
 * observeViewModel, then VM.fetchHomeTabs. initView reads linkedStoreData once and fills the
 * summary, image, texts and several RecyclerViews, each spaced by addBottomOffset.
 * observeViewModel keeps the two switches in step with view-model values, and user changes to
 * those switches flow back to the view model through dialogs or updateHomeTabs.
 */
package com.kakao.rocket.ui.fragment

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.databinding.StoreDetailInfoLayoutBinding
import com.kakao.rocket.model.HomeTab
import com.kakao.rocket.model.MystoreLinkTextItem
import com.kakao.rocket.ui.activity.StoreManagementWebViewActivity
import com.kakao.rocket.ui.adapter.storemanagement.StoreGridImageAdapter
import com.kakao.rocket.ui.adapter.storemanagement.StoreLinkTextItemAdapter
import com.kakao.rocket.ui.adapter.storemanagement.StoreMenuItemAdapter
import com.kakao.rocket.ui.adapter.storemanagement.StoreTextItemAdapter
import com.kakao.rocket.util.DialogUtils
import com.kakao.rocket.util.setSpannableStringWithLink
import com.kakao.rocket.v3.ui.fragment.PlusFriendBaseFragment
import com.kakao.rocket.v3.ui.viewmodel.MyStoreViewModel
import java.text.SimpleDateFormat

class StoreDetailInfoFragment : PlusFriendBaseFragment() {

    /**
     * activityViewModels returns the same instance to every fragment of the host activity, so link
     * state and home tabs are shared with them.
     */
    override val VM by activityViewModels<MyStoreViewModel>()
    private lateinit var VB: StoreDetailInfoLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is inflated without a parent, so it is not attached here; the fragment attaches
        // the returned view.
        VB = StoreDetailInfoLayoutBinding.inflate(layoutInflater)
        return VB.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup is deferred until the view has been laid out, because initView reads
        // requireView().width to choose the photo grid's span count.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed before any work is done, so later layout passes cannot
                // add listeners and item decorations a second time.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                initView()
                observeViewModel()
                VM.fetchHomeTabs()
            }
        })
    }

    /**
     * Null values are ignored. A real value overwrites each switch, so the switches follow the
     * view model's current state.
     */
    fun observeViewModel() {
        VM.linkedStatus.invoke(lifecycleOwner = this,
                               consumer = { it?.run { VB.linkSwitch.isChecked = this } }
        )
        VM.homeTabMapInfoEnabled.invoke(lifecycleOwner = this,
                                        consumer = { it?.run { VB.mapInfoSwitch.isChecked = this } }
        )
    }

    /**
     * Removes the bottom spacing from the item at position itemSize - 1. For example, with
     * itemSize 3, positions 0 and 1 get the dimension offset and position 2 gets 0. With the
     * default of 0 the target position is -1, which also matches NO_POSITION.
     */
    private fun addBottomOffset(view: RecyclerView, itemSize: Int = 0) {
        view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.bottom = when (parent.getChildAdapterPosition(view)) {
                    itemSize - 1 -> 0
                    else -> resources.getDimensionPixelSize(R.dimen.store_detail_info_text_item_offset)
                }
            }
        })
    }

    /**
     * The refresh listener is attached before the early return, so pull-to-refresh still works
     * when no linked store data is loaded yet.
     */
    fun initView() {
        VB.swipeContainer.run {
            this.setOnRefreshListener {
                // The spinner is cleared only in the completion callback, after the refresh
                // finishes.
                VM.refreshLinkedStoreData {
                    this.isRefreshing = false
                }
            }
        }

        // Everything below depends on the linked store. Without it, the remaining views keep their
        // layout defaults.
        val linkedStoreData = VM.linkedStoreData.value() ?: return

        VB.linkedStoreSummary.run {
            // The connection time is formatted in the default locale with the pattern
            // year.month.day. hour:minute.
            val summary =
                getString(
                    R.string.store_linked_summary,
                    linkedStoreData.placeName,
                    SimpleDateFormat("yyyy.MM.dd. HH:mm").format(linkedStoreData.connectedAt)
                )
            val stringToBold = linkedStoreData.placeName
            // The place name is passed as the substring to style within the summary; the flags are
            // passed positionally.
            setSpannableStringWithLink(
                summary, stringToBold,
                null,
                true,
                true
            )
        }

        VB.linkSwitch.apply {
            // The switch is set on before its listener exists, so this initial assignment does not
            // open the unlink dialog.
            this.isChecked = true
            this.setOnCheckedChangeListener { _, checked ->
                if (!checked) {
                    // Only masters may unlink. Confirming calls unLinkStore, while cancelling
                    // re-checks the switch; re-checking reaches this listener with checked true,
                    // which does nothing.
                    if (VM.isMaster) {
                        DialogUtils.showTwoButtonsDialog(requireContext(),
                                                         null,
                                                         getString(R.string.store_unlink_dialog_msg),
                                                         {
                                                             VM.unLinkStore()
                                                         },
                                                         {
                                                             // revert switch state
                                                             this.isChecked = true
                                                         },
                                                         false
                        )
                    } else {
                        // For non-masters, the alert's button turns the switch back on, so the
                        // switch never stays off without an unlink.
                        DialogUtils.showDialog(requireContext(),
                                               R.string.store_unlink_master_permission_alert,
                                               null,
                                               {
                                                   // revert switch state
                                                   this.isChecked = true
                                               },
                                               null,
                                               false
                        )
                    }
                }
            }
        }

        // Captured separately for the click listener below, which reads ownPlaceId each time it is
        // clicked.
        val mystore = VM.linkedStoreData.value() ?: return
        VB.fixStoreInfoFixButton.setOnClickListener {
            if (VM.isMaster) {
                // ownPlaceId is inserted with %d, so it must be an integral number or
                // String.format throws.
                requireContext().startActivity(
                    Intent(Intent.ACTION_VIEW,
                           Uri.parse(String.format("https://store.example/m/%d?t_src=channel&t_ch=ma_center&t_obj=ma_connect_detail", mystore.ownPlaceId))
                    )
                )
            } else {
                // Non-masters see a permission alert with no follow-up action.
                DialogUtils.showDialog(requireContext(),
                                       R.string.store_info_fix_master_permission_alert,
                                       null,
                                       null,
                                       null,
                                       false)
            }
        }

        // A null or empty photo URL loads the default profile drawable instead. The same drawable
        // is shown while a real URL loads.
        Glide.with(VB.storeImage.context)
            .load(linkedStoreData.placePhotoUrl.let {
                if (it.isNullOrEmpty()) {
                    R.drawable.img_basic_profileimage
                } else {
                    it
                }
            })
            .placeholder(R.drawable.img_basic_profileimage)
            .into(VB.storeImage)

        with(VB) {
            val storeNameStringBuilder = StringBuilder()
            linkedStoreData.placeName?.let { storeName ->
                for (i in storeName.indices) {
                    storeNameStringBuilder.apply {
                        append(storeName[i])
                        append('\u200B') // zero width space (unicode)
                    }
                }
            }
            storeName.text = storeNameStringBuilder
            storeAuth.text =
                getString(if (linkedStoreData.isVerify()) R.string.store_authentication
                          else R.string.store_not_authentication)
            // A null address leaves the label's layout text unchanged.
            linkedStoreData.displayAddress?.let {
                addressValue.text = it
            }

            // A null list becomes a single "no info" row, while an empty list stays empty. The
            // size passed on lets the last row drop its bottom spacing.
            val dataList = linkedStoreData.phoneNumList ?: listOf(getString(R.string.store_no_info))
            phoneNumberList.run {
                adapter = StoreTextItemAdapter(dataList)
                addBottomOffset(this, dataList.size)
            }

            val bizHourData = linkedStoreData.displayOpenHour ?: listOf(getString(R.string.store_no_info))
            bizHourList.run {
                adapter = StoreTextItemAdapter(bizHourData)
                addBottomOffset(this, bizHourData.size)
            }

            menuList.run {
                // A null menu switches to the plain text adapter with one placeholder row, so this
                // list can use either of two adapter types.
                linkedStoreData.menuList?.let {
                    adapter = StoreMenuItemAdapter(it)
                    addBottomOffset(this, it.size)
                } ?: run {
                    adapter = StoreTextItemAdapter(listOf(getString(R.string.store_no_info)))
                    addBottomOffset(this, 1)
                }
            }
            homepageList.run {
                // At most the first four homepages are shown, e.g. six entries give rows for the
                // first four. Each row opens StoreManagementWebViewActivity when clicked.
                var linkData = linkedStoreData.homepageList?.let {
                    if (it.size > 4) it.subList(0, 4)
                    else it
                }?.map {
                    MystoreLinkTextItem(it, true) {
                        startActivity(StoreManagementWebViewActivity.newIntent(requireContext(), it, it))
                    }
                } ?: listOf(
                    MystoreLinkTextItem(getString(R.string.store_no_info))
                )

                // If the list is null, the adapter gets one placeholder row built only from the
                // "no info" string.
                adapter = StoreLinkTextItemAdapter(linkData)
                addBottomOffset(this, linkData.size)
            }
            // Services are joined with ", " and tags with a single space. A null list shows the
            // "no info" string.
            servicesProvidedValue.text =
                linkedStoreData.offerServiceList?.joinToString(", ") ?: getString(R.string.store_no_info)
            tagsValue.text =
                linkedStoreData.tagList?.joinToString(" ") ?: getString(R.string.store_no_info)
            linkedStoreData.photoList?.let { imageDataList ->
                (pictureValue.layoutManager as? GridLayoutManager)?.run {
                    // The grid uses 4 columns when the fragment view is at least the expected
                    // width dimension, and 3 otherwise or when the view is null.
                    spanCount = view?.let {
                        if (requireView().width >= requireContext().resources.getDimensionPixelSize(R.dimen.store_detail_expected_width))
                            4
                        else 3
                    } ?: 3
                }
                // Every grid cell, including the last in each row, gets the same right-hand
                // offset.
                pictureValue.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        outRect.right =
                            resources.getDimensionPixelSize(R.dimen.store_detail_info_grid_image_offset)
                    }
                })
                pictureValue.adapter = StoreGridImageAdapter(imageDataList)
                pictureValue.visibility = View.VISIBLE
                // The label is made invisible rather than gone, so it keeps its space while the
                // grid is shown.
                pictureNoInfo.visibility = View.INVISIBLE
            } ?: run {
                pictureValue.visibility = View.GONE
                pictureNoInfo.visibility = View.VISIBLE
            }

            // The isPressed check limits updates to user taps. When observeViewModel sets
            // isChecked in code, the button is not pressed, so it does not send a redundant
            // "place" tab update.
            mapInfoSwitch.setOnCheckedChangeListener { button, checked ->
                if (button.isPressed) VM.updateHomeTabs("place",
                                                         if (checked) HomeTab.Status.ACTIVE
                                                         else HomeTab.Status.DEACTIVE)
            }

        }
    }

}
