/*
 * Builds and drives a post-writing screen with a title editor, a body editor, one media slot, four
 * media-type buttons and a register menu item. The media slot shows one thing at a time: a
 * horizontal image or video thumbnail list, a vertical coupon list, or a link preview. Every
 * preview path goes through getMediaViewStub, which clears the slot and empties both adapters
 * before it inflates a new layout. User taps become tracker events and EventBus posts for the
 * hosting screen. The host calls back into setRcViewThumbList, setLinkPreviewStub,
 * setCouponLayout, fillContentsToPost and the uploading-view methods. rcViewThumbList,
 * thumbAdapter, couponsAdapter, toUploadLink and tempMedia are the state these paths set and
 * clear, and changeBtnSelectedState keeps the buttons and the register item in step with them.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.PostWriteActivityBinding
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.extension.afterTextChanged
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Card
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.CouponCard
import com.kakao.rocket.model.Decorator
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.Image
import com.kakao.rocket.model.Link
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.model.LocalPost
import com.kakao.rocket.model.Medium
import com.kakao.rocket.model.Post
import com.kakao.rocket.model.PublishType
import com.kakao.rocket.model.UnpublishedPost
import com.kakao.rocket.model.WriteThumbnailItem
import com.kakao.rocket.tracker.PostWriteCancelClickEvent
import com.kakao.rocket.tracker.PostWriteRegisterClickEvent
import com.kakao.rocket.tracker.PostWriteImageAddClickEvent
import com.kakao.rocket.tracker.PostWriteVideoAddClickEvent
import com.kakao.rocket.tracker.PostWriteLinkAddClickEvent
import com.kakao.rocket.tracker.PostWriteCouponAddClickEvent
import com.kakao.rocket.tracker.PostWriteSettingClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.PostWriteActivity
import com.kakao.rocket.ui.adapter.HorizontalImageThumbRcViewAdapter
import com.kakao.rocket.ui.adapter.VerticalCouponsRcViewAdapter
import com.kakao.rocket.ui.fragment.PostWriteImageCaptionDialogFragment
import com.kakao.rocket.ui.fragment.PostWriteLinkInputDialogFragment
import com.kakao.rocket.util.DecoratorUtils
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.widget.inputfilter.MaxLinesInputFilter
import com.kakao.rocket.widget.reorder.SimpleItemTouchHelperCallback

import java.util.Collections

import kotlinx.serialization.encodeToString

import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.post_write_activity)
class PostWriteLayout
  (activity: Activity) : AbsLayout<PostWriteActivityBinding>(activity) {

  // Set by showUploadingView and cleared by hideUploadView; the back-button event carries its
  // negation as enabled.
  private var isUploading = false
  // Set only by setPostDataForEdit and never cleared here. While true, checkInputData always
  // reports input, the last coupon cannot be removed, removeAllCoupon is refused and the link
  // preview's close button is hidden.
  private var isEditMode = false
  // Holds media for card and coupon posts and other types not handled as image, video or link;
  // fillContentsToPost copies it into post.media for those types. itemMove reorders it alongside
  // coupon drags, and removedCoupon filters it.
  private var tempMedia: List<Medium>? = null
  // Read only by the video-add tracking event.
  private var profileId: Long = 0

  fun setProfileId(profileId: Long) {
    this.profileId = profileId
  }

  private fun updateContentTopPadding(topPadding: Int) {
    content.setPadding(content.paddingLeft, topPadding, content.paddingRight, content.paddingBottom)
  }

  override fun showRetryButton(errorMsg: String?) {
    super.showRetryButton(errorMsg)
    // Deferred with post because measuredHeight is only meaningful after a layout pass; a missing
    // retry view gives a top padding of 0.
    errorRetry()?.post {
      val topPadding = errorRetry()?.measuredHeight ?: 0
      updateContentTopPadding(topPadding)
    }
  }

  override fun hideRetryButton() {
    super.hideRetryButton()
    updateContentTopPadding(0)
  }

  // Holds whichever RecyclerView currently fills the media slot, either the thumb list or the
  // coupon list. Null means neither is inflated, which makes setRcViewThumbList and
  // setCouponLayout inflate one.
  var rcViewThumbList: RecyclerView? = null
  // Set by setLinkPreviewStub and cleared by the preview's close button; fillContentsToPost sends
  // it as the single medium of a link post.
  var toUploadLink: Link? = null

  // Only one helper is kept; setMoveable detaches the previous one before it attaches a new one,
  // so two helpers never handle the same list.
  private var itemTouchHelper: ItemTouchHelper? = null

  // Reports whether the screen holds anything worth keeping. Edit mode, a title, a body, pending
  // local media, any coupon or a link each return true; false comes only when all of them are
  // empty.
  fun checkInputData(): Boolean {
    if (isEditMode) {
      return true
    }

    if (StringUtils.isNotEmpty(v.etPostTitle.text)) {
      return true
    }

    if (StringUtils.isNotEmpty(v.etPostContents.text)) {
      return true
    }

    thumbAdapter?.let {
      if (it.getToUploadLocalMedias()!!.isNotEmpty()) {
        return true
      }
    }

    // A missing adapter or list gives null rather than false, so those cases fall through as "no
    // coupons".
    if (couponsAdapter?.coupons?.isNullOrEmpty() == false) {
      return true
    }

    if (toUploadLink != null) {
      return true
    }
    return false
  }

  // The thumb adapter takes precedence while it is the list's adapter; otherwise the coupon branch
  // runs. Both branches attach to rcViewThumbList. Swipe flags are 0, so items can be dragged
  // but never swiped away.
  private fun setMoveable(moveable: Boolean) {
    if (moveable) {
      // The identity check matters because removeAllPreviewStub does not null thumbAdapter, so a
      // stale thumb adapter can outlive its list after a coupon list takes the slot.
      thumbAdapter?.takeIf { rcViewThumbList?.adapter === it }?.let {
        val callback = object : SimpleItemTouchHelperCallback(it) {
          override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Only image thumb rows drag left or right; any other view type gets 0 and stays
            // fixed.
            val dragFlags = when (viewHolder) {
              is HorizontalImageThumbRcViewAdapter.ImgThumbViewHolder -> ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
              else -> 0
            }
            return makeMovementFlags(dragFlags, 0)
          }
        }

        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = ItemTouchHelper(callback).apply { attachToRecyclerView(rcViewThumbList) }
        return
      }
    }

    // Reached when dragging is wanted but the thumb adapter is absent or not bound to the list.
    if (moveable) {
      couponsAdapter?.let {
        val callback = object : SimpleItemTouchHelperCallback(it) {
          override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val dragFlags = when (viewHolder) {
              is VerticalCouponsRcViewAdapter.CouponViewHolder -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
              else -> 0
            }
            return makeMovementFlags(dragFlags, 0)
          }
        }

        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = ItemTouchHelper(callback).apply { attachToRecyclerView(rcViewThumbList) }
        return
      }
    }

    // Reached when dragging is off or neither adapter exists; the helper is detached, but the
    // reference stays set.
    itemTouchHelper?.attachToRecyclerView(null)
  }

  var couponsAdapter: VerticalCouponsRcViewAdapter? = null
  var thumbAdapter: HorizontalImageThumbRcViewAdapter? = null

  // Empties the thumb adapter and puts every button back to selected. It drops the list reference
  // so the next setRcViewThumbList inflates a fresh stub; the old views stay in layMediaContens
  // until getMediaViewStub clears them.
  fun clearRcViewThumbList() {
    thumbAdapter?.removeAllItem()

    changeBtnSelectedState(null)

    rcViewThumbList = null
  }

  // With isNew the adapter's items are replaced, otherwise the list is appended. Dragging is
  // enabled only when the first item is an Image or LocalImageMedia; for example, a video list
  // calls setMoveable(false) and any helper is detached.
  fun setRcViewThumbList(list: ArrayList<out WriteThumbnailItem>?, isNew: Boolean) {
    if (null == rcViewThumbList) {
      initHorizontalThumbsStub()
    }


    var isImage = false
    // A null list leaves isImage false, so dragging is turned off.
    if (list?.get(0) is Image || list?.get(0) is LocalImageMedia) {
      isImage = true
    }
    val imgRcViewAdapter = thumbAdapter
    if (null != imgRcViewAdapter) {
      // The adapter is told the current edit mode before each load.
      imgRcViewAdapter.setEditMode(isEditMode)
      if (isNew) {
        imgRcViewAdapter.setSrc(list)
      } else {
        imgRcViewAdapter.addSrc(list)
      }
    }

    setMoveable(isImage)

    rcViewThumbList?.visibility = View.VISIBLE
  }

  // Adds 15dp side margins around a link preview. Reassigning layoutParams makes the view apply
  // the new margins.
  private fun changelayMediaContensMaarginForLinkPreview() {
    val layParam: RelativeLayout.LayoutParams = v.layMediaContens.layoutParams as RelativeLayout.LayoutParams
    val newMarginSize = MetricsUtils.dipToPixel(15.0f)
    layParam.leftMargin = newMarginSize
    layParam.rightMargin = newMarginSize
    v.layMediaContens.layoutParams = layParam
  }

  // Clears the side margins so the thumb and coupon lists span the slot edge to edge.
  private fun changelayMediaContensMaarginThumbs() {
    val layParam: RelativeLayout.LayoutParams = v.layMediaContens.layoutParams as RelativeLayout.LayoutParams
    layParam.leftMargin = 0
    layParam.rightMargin = 0
    v.layMediaContens.layoutParams = layParam
  }

  // With any child present, the container and both adapters are cleared before a fresh stub is
  // inflated. inflate attaches the stub to layMediaContens, which is why findViewById finds it
  // there.
  private fun getMediaViewStub(): ViewStub {
    if (v.layMediaContens.childCount > 0) {
      removeAllPreviewStub()
    }

    LayoutInflater.from(v.layMediaContens.context).inflate(R.layout.post_write_media_view_stub, v.layMediaContens, true).apply {   // set attachToRoot = true
      v.layMediaContens.invalidate()
    }
    return v.layMediaContens.findViewById<View>(R.id.vs_media_contens) as ViewStub
  }

  // Builds a new thumb adapter on each call and binds it to a freshly inflated horizontal list
  // with its own item spacing.
  private fun initHorizontalThumbsStub() {
    val mediaViewStub = getMediaViewStub()

    changelayMediaContensMaarginThumbs()  // link preview 시 margin 을 해제 시킨다.

    // inflate replaces the ViewStub with this layout and returns the layout's root, which is
    // searched for the list.
    mediaViewStub.layoutResource = R.layout.post_write_midea_image_thumbs_rcview

    rcViewThumbList =
      (mediaViewStub.inflate().findViewById<View>(R.id.rcview_horizontal_thumb) as RecyclerView).apply {
        addItemDecoration(ThumbListDividerItemDecoration())
        thumbAdapter = HorizontalImageThumbRcViewAdapter(this@PostWriteLayout.activity)
        thumbAdapter?.apply {
          // Full refreshes update the add button and notify the input listener; moves, removals
          // and range changes only update the add button.
          registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
              super.onChanged()
              updateImageAddButton()
              notifyInputDataChanged()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
              super.onItemRangeMoved(fromPosition, toPosition, itemCount)
              updateImageAddButton()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
              super.onItemRangeRemoved(positionStart, itemCount)
              updateImageAddButton()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
              super.onItemRangeChanged(positionStart, itemCount)
              updateImageAddButton()
            }
          })
          adapter = thumbAdapter
        }
      }
  }

  // Builds a new coupon adapter and binds it to a freshly inflated vertical list. If the list id
  // is not found, rcViewThumbList becomes null and no adapter is created.
  private fun initVerticalCouponsStub() {
    val mediaViewStub = getMediaViewStub()

    changelayMediaContensMaarginThumbs()  // link preview 시 margin 을 해제 시킨다.

    mediaViewStub.layoutResource = R.layout.post_write_midea_coupons_rcview

    rcViewThumbList =
      mediaViewStub.inflate().findViewById<RecyclerView>(R.id.rcview_vertical_coupons)?.apply {
        addItemDecoration(CouponListDividerItemDecoration())
        couponsAdapter = VerticalCouponsRcViewAdapter(this@PostWriteLayout.activity).apply {
          // Only full refreshes notify the input listener.
          registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
              super.onChanged()
              notifyInputDataChanged()
            }
          })
          eventListener = object : VerticalCouponsRcViewAdapter.EventListener {
            override fun addCoupon() {
              // Adding a coupon is delegated to the host only when it is a PostWriteActivity; any
              // other host ignores the tap.
              if (this@PostWriteLayout.activity is PostWriteActivity) {
                (this@PostWriteLayout.activity as PostWriteActivity).goCouponAdd()
              }
            }

            // Mirrors a drag in tempMedia by adjacent swaps. For example, moving from 1 to 3 swaps
            // (1,2) and then (2,3), so the item lands at 3 and the two between shift up by one. A
            // target at or beyond tempMedia's size skips the reorder.
            override fun itemMove(fromPosition: Int, toPosition: Int) {
              if ((tempMedia?.size ?: 0) > toPosition) {

                if (fromPosition < toPosition) {
                  for (i in fromPosition until toPosition) {
                    tempMedia?.let { Collections.swap(it, i, i + 1) }
                  }
                } else {
                  for (i in fromPosition downTo toPosition + 1) {
                    tempMedia?.let { Collections.swap(it, i, i - 1) }
                  }
                }
              }
            }

            override fun removedCoupon(coupon: Coupon, position: Int) {
              // in edit mode at least one coupon has to stay
              if (isEditMode && couponsAdapter != null && couponsAdapter!!.coupons.size <= 1) {
                showDialog(R.string.post_write_validation_must_coupon, {
                }, true)
                return
              }

              // Keeps only CouponCard entries whose coupon id differs from the removed one;
              // entries with a null coupon compare as different and stay.
              tempMedia = tempMedia?.filter { it is CouponCard && (it.coupon?.id != coupon.id) }
              couponsAdapter?.removeItem(position)
            }
          }
        }
        adapter = couponsAdapter
      }
  }

  // Clears every view from the slot. The adapters are emptied only while a list reference exists;
  // the adapter references and toUploadLink are left untouched.
  private fun removeAllPreviewStub() {
    v.layMediaContens.removeAllViews()

    if (rcViewThumbList != null) {

      if ((thumbAdapter?.itemCount ?: 0) > 0) {
        thumbAdapter?.removeAllItem()
      }
      if ((couponsAdapter?.coupons?.size ?: 0) > 0) {
        couponsAdapter?.removeAllItem()
      }
      rcViewThumbList = null
    }
  }

  // Writes the title and the decorated body into the post. It returns the pending local media for
  // image and video posts and null for every other type; media is reset to null first, so image
  // and video posts leave here without media.
  fun fillContentsToPost(post: UnpublishedPost): ArrayList<WriteThumbnailItem>? {
    post.title = v.etPostTitle.text.toString()
    val contents = LocalPost.makeDecorators(v.etPostContents.text)
    post.contents = contents as MutableList<Decorator>
    post.media = null

    var toUploadMedias: ArrayList<WriteThumbnailItem>? = null
    when (post.getType()) {
      Post.Type.image, Post.Type.video -> {
        toUploadMedias = thumbAdapter?.getToUploadLocalMedias()
      }

      Post.Type.link -> {
        // The previewed link becomes the post's only medium.
        post.media = listOf(toUploadLink as Medium)
      }

      else -> {
        // Card, coupon and other types send a copy of tempMedia, or null when there is none.
        post.media = tempMedia?.toList()
      }
    }
    return toUploadMedias
  }

  // The clicked id picks the tracker event. Any id other than the coupon, link and video buttons,
  // including the media slot itself, is tracked as an image add, and the id is then posted as a
  // FunctionClickEvent.
  private val onClickMediaAddBtnListener = View.OnClickListener { v ->
    when (v.id) {
      R.id.btn_coupon_add -> Tracker.track(PostWriteCouponAddClickEvent)
      R.id.btn_link_add -> Tracker.track(PostWriteLinkAddClickEvent)
      R.id.btn_video_add -> Tracker.track(PostWriteVideoAddClickEvent(profileId))
      else -> Tracker.track(PostWriteImageAddClickEvent)
    }
    EventBus.getDefault().post(FunctionClickEvent(v.id))
  }

  private val onClickPostSettingsListener = View.OnClickListener { v ->
    Tracker.track(PostWriteSettingClickEvent)
    EventBus.getDefault().post(PostWriteSettingsEvent())
  }

  // Tapping the blank area or the preview focuses the body and raises the keyboard.
  private val onClickForPostContentsListener = View.OnClickListener {
    showKeyboard()
  }

  // Assigned in onCreateOptionsMenu. showUploadingView and hideUploadView use it without an
  // isInitialized check, so they need the menu to exist first.
  private lateinit var tvRegistration: MenuItem
  private var isScheduled: Boolean = false

  // Register is enabled when the body is not blank, the thumbs hold data or the slot has any
  // child, such as a link preview or a coupon list; a title alone does not enable it. A null menu
  // returns before tvRegistration is set.
  override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?): Boolean {
    inflater?.inflate(R.menu.post_write_activity, menu)
    if (menu == null) {
      return true
    }
    menu.findItem(R.id.registration).apply {
      isEnabled = when {
        v.etPostContents.text.isNotBlank() -> true
        thumbAdapter?.isHasData() == true -> true
        v.layMediaContens.childCount > 0 -> true
        else -> false
      }
      tvRegistration = this
    }

    return true
  }

  override fun onOptionsItemSelected(item: MenuItem?): Boolean {
    return when (item?.itemId) {
      R.id.registration -> {
        Tracker.track(PostWriteRegisterClickEvent)
        EventBus.getDefault().post(WritePostEvent())
        true
      }
      android.R.id.home -> {
        Tracker.track(PostWriteCancelClickEvent)
        hideKeyboard()
        // The back event's enabled flag is false while an upload is running.
        EventBus.getDefault().post(PostWritePageBackBtnEvent(!isUploading))
        true
      }

      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun createViewBinding(content: View): PostWriteActivityBinding {
    return PostWriteActivityBinding.bind(content)
  }

  // The order matches the FUNC_* indexes: image 0, video 1, link 2, coupon 3. It is lazy so the
  // views are read only after the binding exists.
  val btnFunctions: List<View> by lazy {
    listOf(v.btnImageAdd, v.btnVideoAdd, v.btnLinkAdd, v.btnCouponAdd)
  }

  // Hides all four media buttons whatever the publish type is.
  private fun setEditModeBnts(publishType: PublishType) {

    for (i in btnFunctions.indices) {

      btnFunctions[i].visibility = View.GONE

    }

  }

  companion object {
    const val TITLE_INPUT_MAX = 50
    const val CONTENTS_INPUT_MAX = 2000
    const val DLG_CAPTION = "caption_input_dialog"
    const val DLG_TIME_PICKER = "time_picker_dialog"
    const val DLG_LINK = "link_input_dialog"
    const val FUNC_IMAGE_BUTTON = 0
    const val FUNC_VIDEO_BUTTON = 1
    const val FUNC_LINK_BUTTON = 2
    const val FUNC_COUPON_BUTTON = 3
  }

  init {
    // The click listeners used by initLayout are declared above this block, so they are already
    // set. Properties declared below it, such as onInputDataChanged, are assigned after initLayout
    // runs.
    initLayout(activity)
  }

  private fun initLayout(activity: Activity) {
    // The title is capped at 50 characters and one line, the body at 2000 characters. The body's
    // IME flag asks the keyboard not to switch to a full-screen extracted editor.
    v.etPostTitle.filters = arrayOf(InputFilter.LengthFilter(TITLE_INPUT_MAX), MaxLinesInputFilter(1))
    v.etPostContents.filters = arrayOf(InputFilter.LengthFilter(CONTENTS_INPUT_MAX))
    v.etPostContents.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI

    v.etPostTitle.afterTextChanged {
      notifyInputDataChanged()
    }

    v.etPostContents.afterTextChanged {
      if (::tvRegistration.isInitialized) {
        // Same rule as onCreateOptionsMenu. For example, clearing the body while a link preview is
        // shown keeps register enabled, because the slot still has a child.
        tvRegistration.isEnabled = it.isNotBlank() || !(
          thumbAdapter?.isHasData() != true &&
            v.layMediaContens.childCount <= 0
          )
      }
      notifyInputDataChanged()
    }

    v.btnImageAdd.setOnClickListener(onClickMediaAddBtnListener)
    // All buttons start selected; changeBtnSelectedState(null) returns them to this state.
    v.btnImageAdd.isSelected = true
    v.btnVideoAdd.setOnClickListener(onClickMediaAddBtnListener)
    v.btnVideoAdd.isSelected = true
    v.btnLinkAdd.setOnClickListener(onClickMediaAddBtnListener)
    v.btnLinkAdd.isSelected = true
    v.btnCouponAdd.setOnClickListener(onClickMediaAddBtnListener)
    v.btnCouponAdd.isSelected = true

    v.btnPostSettings.setOnClickListener(onClickPostSettingsListener)
    v.layMediaContens.setOnClickListener(onClickMediaAddBtnListener)
    v.viewCenterDummy.setOnClickListener(onClickForPostContentsListener)
    v.layPreview.setOnClickListener(onClickForPostContentsListener)
  }

  private fun notifyInputDataChanged() {
    onInputDataChanged?.let { it() }
  }

  private fun showKeyboard() {
    // Focus is requested first so the soft keyboard targets the body.
    v.etPostContents.requestFocus()

    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(v.etPostContents, InputMethodManager.SHOW_IMPLICIT)
  }

  // Hides the keyboard through the window token of whichever field holds focus, defaulting to the
  // body.
  fun hideKeyboard() {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    if (v.etPostTitle.hasFocus()) {
      imm.hideSoftInputFromWindow(v.etPostTitle.windowToken, 0)
    } else {
      imm.hideSoftInputFromWindow(v.etPostContents.windowToken, 0)
    }
  }

  fun getContentsTextCount() = v.etPostContents.text.length

  fun getTitleTextCount() = v.etPostTitle.text.length

  val postSettingsButton: View get() = v.btnPostSettings

  private var onInputDataChanged: (() -> Unit)? = null

  fun setOnInputDataChangedListener(listener: (() -> Unit)?) {
    onInputDataChanged = listener
  }

  fun setContentsHint(hint: String?) {
    v.etPostContents.hint = hint
  }

  //==================================================================================================
  //                               Edit Mode
  //==================================================================================================
  private var willEditIdes: ArrayList<Long>? = null
  // Records the ids of the original image media in order, for isMediaEdited to compare against;
  // null entries are skipped.
  private fun saveWillEditIds(media: List<Medium>) {
    willEditIdes = ArrayList()
    media.forEach { medium ->
      medium?.let {
        willEditIdes?.add(it.id())
      }
    }
  }

  // Set by callers; isMediaEdited reports it when the media ids are unchanged.
  var isChangedThumbCaption = false
  // Both null gives false; ids present but medias null, or same ids in the same order, gives
  // isChangedThumbCaption. A size or order difference gives true, for example ids [1,2] against
  // items [2,1]. No saved ids with medias present gives true.
  fun isMediaEdited(medias: ArrayList<WriteThumbnailItem>?): Boolean {
    if ((willEditIdes == null) && (medias == null)) {
      return false
    }
    //willEditIdes nullsafe
    willEditIdes?.let {

      //newMedias nullsafe
      medias?.let { newMedias ->
        if (it.size != newMedias.size) {
          return true
        }

        for (i in newMedias.indices) {
          if ((it[i] == null) || (it[i] != newMedias[i].itemId)) {
            return true
          }
        }
      }

      return isChangedThumbCaption
    }

    return true
  }

  // Logs the post as JSON, enters edit mode and hides the media buttons, then fills the text
  // fields. Media is stripped of nulls and skipped when empty, then routed by post type; only
  // image posts record ids for isMediaEdited.
  fun setPostDataForEdit(post: DraftPost, type: PublishType) {
    Logger.d("json : " + AppModuleAccessor.json.encodeToString(post))
    isEditMode = true
    setEditModeBnts(type)
    if (PublishType.SCHEDULE == type) {
      isScheduled = true
    }
    if (StringUtils.isNotEmpty(post.title)) {
      v.etPostTitle.setText(post.title)
    }
    post.contents?.let {
      v.etPostContents.setText(DecoratorUtils.getDecoratedTextForTextView(it))
    }
    post.media?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let { media ->
      when (post.getType()) {
        Post.Type.image -> {
          saveWillEditIds(media)
          setRcViewThumbList(media as ArrayList<out WriteThumbnailItem>, true)
        }

        Post.Type.video -> {
          setRcViewThumbList(media as ArrayList<out WriteThumbnailItem>, true)
        }

        Post.Type.link -> {
          setLinkPreviewStub(media[0] as Link)
        }

        Post.Type.card -> {
          // Card and CouponCard items go to the thumb list. The full media list is kept in
          // tempMedia, so fillContentsToPost sends it back unchanged for card posts.
          val cards = ArrayList<WriteThumbnailItem>()
          media.forEach {
            when (it) {
              is Card -> cards.add(it)
              is CouponCard -> cards.add(it)
            }
          }
          setRcViewThumbList(cards, true)
          tempMedia = media
        }

        Post.Type.coupon -> {
          setCouponLayout(media)
        }

        else -> {
          tempMedia = media
        }
      }
    }
    // Fired once after all fields are filled so the host sees the loaded state.
    notifyInputDataChanged()
  }

  // Returns ids in adapter order, or an empty list when there is no coupon adapter.
  fun getCouponIds(): List<Long> {
    val coupons = couponsAdapter?.coupons ?: return emptyList()
    val couponIds = mutableListOf<Long>()
    coupons.forEach {
      couponIds.add(it.id)
    }
    return couponIds
  }

  // The elvis return exits the function, so a missing adapter or list gives null instead of an
  // empty list.
  fun getCouponIdsOnlyDone(): List<Long>? {
    return mutableListOf<Long>().apply {
      addAll(couponsAdapter?.coupons?.filter {
        it.statusCode == "done"
      }?.map { it.id } ?: return null)
    }
  }

  // Keeps current ids whose status is not "done" plus "done" ones still in newCouponIds, then
  // appends new ids not yet present. Example: current A(done), B(pending), C(done) with new [C,D]
  // gives [B,C,D].
  fun mergeCoupons(newCouponIds: List<Long>): List<Long> =
    mutableListOf<Long>().let { merged ->
      merged.addAll(couponsAdapter?.coupons?.filter { coupon ->
        coupon.statusCode != "done" || newCouponIds.contains(coupon.id)
      }?.map { coupon ->
        coupon.id
      } ?: emptyList())
      newCouponIds.forEach {
        if (!merged.contains(it)) {
          merged.add(it)
        }
      }

      merged
    }



  // Event carrying a created link, or null.
  class ResponseCreatedLinkEvent(val link: Link?)

  //==================================================================================================
  //                               Media File Add Params
  //==================================================================================================
  class FunctionClickEvent(val id: Int)

  //==================================================================================================
  //                               PostWrite Post Settings
  //==================================================================================================
  class PostWriteSettingsEvent

  // enabled is false while an upload is running.
  class PostWritePageBackBtnEvent(val enabled: Boolean)


  //==================================================================================================
  //                               Writing Post
  //==================================================================================================
  class WritePostEvent


  //=======================================================================================
  //                               Show Dialog
  //=======================================================================================
  fun showLinkErrorMsg() {
    // The link dialog receives these EventBus events: an error with no link, a thumb event
    // carrying a link, and a loading indicator.
    EventBus.getDefault().post(PostWriteLinkInputDialogFragment.LinkDialogEvent(PostWriteLinkInputDialogFragment.Event.error, null))
  }

  fun showLinkThumbToDialog(link: Link?) {
    EventBus.getDefault().post(PostWriteLinkInputDialogFragment.LinkDialogEvent(PostWriteLinkInputDialogFragment.Event.thumb, link))
  }

  fun showIndicatorOnLinkDialog() {
    EventBus.getDefault().post(PostWriteLinkInputDialogFragment.LinkDialogEvent(PostWriteLinkInputDialogFragment.Event.loding, null))
  }

  // The caption dialog's arguments are built from the event and it is shown under DLG_CAPTION.
  fun showImgCaptionInputDlg(event: HorizontalImageThumbRcViewAdapter.AddThumbCaptionEvent?) {
    PostWriteImageCaptionDialogFragment().apply {
      arguments = PostWriteImageCaptionDialogFragment.getArguments(event)
    }.show(fragmentManager, DLG_CAPTION)
  }

  fun showLinkInputDialog() {
    PostWriteLinkInputDialogFragment().show(fragmentManager, DLG_LINK)
  }

  fun updateRcViewThumbList(item: WriteThumbnailItem?, idx: Int) {
    thumbAdapter?.updateSrc(item, idx)
  }

  // Image and video posts get the image-uploading text; any other type, including null, gets the
  // generic text. The count stays hidden until updateImageCount.
  fun showUploadingView(type: Post.Type?) {
    isUploading = true
    tvRegistration.isEnabled = false
    v.layoutUploading.visibility = View.VISIBLE
    v.textImageUploadingMsg.text = activity.getString(
      if (type != Post.Type.image && type != Post.Type.video) R.string.post_write_uploading else R.string.post_write_image_uploading)
    v.textImageUploadingCount.visibility = View.GONE
  }

  fun hideUploadView() {

    isUploading = false
    v.layoutUploading.visibility = View.GONE
    // Recomputes register with the same rule as onCreateOptionsMenu.
    tvRegistration.isEnabled = when {
      !v.etPostContents.text.isBlank() -> true
      thumbAdapter?.isHasData() == true -> true
      v.layMediaContens.childCount > 0 -> true
      else -> false
    }
  }

  fun updateImageCount(current: Int, total: Int) {
    v.textImageUploadingCount.visibility = View.VISIBLE
    // Shown as current over total, for example "3/10".
    v.textImageUploadingCount.text = "$current/$total"
  }

  // When the count is from 1 up to one below imageMaxCnt, one item is not counted; for example, 3
  // items give a selectedCount of 2. When the count is 40 and the last item's view type is 1, one
  // is also subtracted. The button is enabled and selected only while selectedCount stays below
  // imageMaxCnt.
  private fun updateImageAddButton() {
    if (thumbAdapter != null) {
      val itemCount = thumbAdapter!!.getItemCount()
      var selectedCount: Int
      if (itemCount in 1 until HorizontalImageThumbRcViewAdapter.imageMaxCnt) {
        selectedCount = itemCount - 1
      } else {
        selectedCount = itemCount
        if (itemCount == 40 &&
          thumbAdapter != null &&
          thumbAdapter!!.getItemViewType(itemCount - 1) == 1) {
          selectedCount = itemCount - 1
        }
      }
      v.btnImageAdd.isSelected = (selectedCount < HorizontalImageThumbRcViewAdapter.imageMaxCnt)
      v.btnImageAdd.isEnabled = (selectedCount < HorizontalImageThumbRcViewAdapter.imageMaxCnt)
    }
  }

  // Clears the slot and picks a preview layout by view type and image size. Large, Small and cover
  // layouts load the selected image with Glide. For a view type not listed, nothing is inflated,
  // but toUploadLink is still set and the link button is still marked.
  fun setLinkPreviewStub(link: Link) {
    removeAllPreviewStub()

    val viewStub: ViewStub = getMediaViewStub()

    changelayMediaContensMaarginForLinkPreview()

    var inflated: View? = null
    when (link.viewType) {
      Link.LinkViewType.normal -> {
        val imageType: Link.Image.PreviewType = Link.getImageType(link)
        when (imageType) {
          Link.Image.PreviewType.Large -> {
            viewStub.layoutResource = R.layout.post_write_midea_link_preview_big_img
            inflated = viewStub.inflate()
            inflated
              .let { view ->
                Glide.with(activity).load(link.getSelectedImage().url).into(view.findViewById<View>(R.id.iv_link_preview) as ImageView)
              }
          }
          Link.Image.PreviewType.Small -> {
            viewStub.layoutResource = R.layout.post_write_midea_link_preview_small_img
            inflated = viewStub.inflate()
            inflated
              .let { view ->
                Glide.with(activity).load(link.getSelectedImage().url).into(view.findViewById<View>(R.id.iv_link_preview) as ImageView)
              }
          }
          Link.Image.PreviewType.None -> {
            viewStub.layoutResource = R.layout.post_write_midea_link_preview_no_img
            inflated = viewStub.inflate()
          }
        }
      }

      Link.LinkViewType.cover -> {
        viewStub.layoutResource = R.layout.post_write_midea_link_preview_cover_img
        inflated = viewStub.inflate()
        inflated
          .let { view ->
            Glide.with(activity).load(link.getSelectedImage().url).into(view.findViewById<View>(R.id.iv_link_preview) as ImageView)
          }
      }

      else -> {
      }
    }

    this.toUploadLink = link
    // The title, description and host are filled only when a layout was inflated.
    inflated?.let { stub ->
      (stub.findViewById<View>(R.id.tv_link_preview_title) as TextView).text = link.title
      (stub.findViewById<View>(R.id.tv_link_preview_desc) as TextView).text = link.description
      (stub.findViewById<View>(R.id.tv_link_preview_text_host) as TextView).text = link.host

      // In edit mode a white cover is shown and the close button is hidden, so the link cannot be
      // removed.
      if (isEditMode) {
        v.whiteCover.visibility = View.VISIBLE
        stub.findViewById<View>(R.id.btn_preview_close).visibility = View.GONE
      } else {
        // Closing clears the slot and the link, posts LinkRemovedEvent, resets the buttons and
        // notifies the input listener.
        stub.findViewById<View>(R.id.btn_preview_close).setOnClickListener {
          removeAllPreviewStub()
          toUploadLink = null
          EventBus.getDefault().post(LinkRemovedEvent())
          changeBtnSelectedState(null)
          notifyInputDataChanged()
        }
      }

    }
    changeBtnSelectedState(btnFunctions[FUNC_LINK_BUTTON])
    notifyInputDataChanged()
  }

  class LinkRemovedEvent

  // Returns unchanged if any medium is not a CouponCard; an empty list passes this check. After
  // the slot is cleared, rcViewThumbList is null, so a new coupon list is always inflated. Entries
  // with a null coupon are left out of the adapter but kept in tempMedia, and dragging is enabled
  // only when a coupon is shown.
  fun setCouponLayout(media: List<Medium>) {
    //if not Coupon Type Media -> return
    val castedCoupons = media.mapNotNull { it as? CouponCard }
    if (castedCoupons.size != media.size) {
      return
    }

    removeAllPreviewStub()

    if (null == rcViewThumbList) {
      initVerticalCouponsStub()
    }


    val coupons = castedCoupons.filter { it.coupon != null }.map { it.coupon!! }
    couponsAdapter?.setCoupons(coupons)

    setMoveable(coupons.isNotEmpty())

    tempMedia = media
    changeBtnSelectedState(btnFunctions[FUNC_COUPON_BUTTON])
  }

  // In edit mode this shows the must-have-coupon dialog and keeps every coupon; otherwise it
  // empties the adapter and leaves tempMedia as is.
  fun removeAllCoupon() {
    if (isEditMode) {
      showDialog(R.string.post_write_validation_must_coupon, {
      }, true)
      return
    }

    couponsAdapter?.let {
      it.removeAllItem()
    }

  }


  // With null, every button is selected and register follows the body text alone. Otherwise every
  // button is deselected and the chosen one selected; choosing the image button leaves it in its
  // current state. For example, choosing link sets image, video and coupon false and link true,
  // and register is enabled.
  fun changeBtnSelectedState(selectedBtn: View?) {
    if (null == selectedBtn) {
      btnFunctions.forEach {
        it.isSelected = true
      }

      if (::tvRegistration.isInitialized) {
        tvRegistration.isEnabled = v.etPostContents.text.isNotBlank()
      }

    } else {
      for (idx in 0 until btnFunctions.size) {
        if (!(idx == FUNC_IMAGE_BUTTON && selectedBtn == btnFunctions[FUNC_IMAGE_BUTTON])) {
          btnFunctions[idx].isSelected = false
        }
      }
      if (selectedBtn != btnFunctions[FUNC_IMAGE_BUTTON]) {
        selectedBtn.isSelected = true
      }
      if (::tvRegistration.isInitialized) {
        tvRegistration.isEnabled = true
      }
    }
  }


  // Adds 16dp on both sides of each coupon, 12dp above the first item and 6dp above each later
  // one; a position of -1 during animations counts as the first item.
  class CouponListDividerItemDecoration : RecyclerView.ItemDecoration() {

    private val widthPadding = MetricsUtils.dipToPixel(16f)
    private val topPadding = MetricsUtils.dipToPixel(12f)
    private val dividerSpacing = MetricsUtils.dipToPixel(6f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      super.getItemOffsets(outRect, view, parent, state)
      outRect.right = this.widthPadding
      outRect.left = this.widthPadding
      outRect.top = if (parent.getChildAdapterPosition(view) < 1) this.topPadding else this.dividerSpacing
    }
  }

  // The first item gets a 15dp left margin. Later items get 10dp on the left, and the last one
  // also gets 15dp on the right; for example, with 3 items the offsets are 15, 10 and 10 with 15
  // on the right. A single item gets no right margin.
  class ThumbListDividerItemDecoration : RecyclerView.ItemDecoration() {

    private val dividerWidth = MetricsUtils.dipToPixel(10f)
    private val edgeMargin = MetricsUtils.dipToPixel(15f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      super.getItemOffsets(outRect, view, parent, state)
      if (parent.getChildAdapterPosition(view) < 1) {
        outRect.left = this.edgeMargin
      } else {
        outRect.left = this.dividerWidth
        outRect.right = if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) this.edgeMargin else 0
      }
    }
  }

}
