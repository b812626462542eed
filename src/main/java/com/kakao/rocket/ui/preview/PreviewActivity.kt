/*
 * Shows a swipeable full-screen preview of post images or chat attachments in a ViewPager2, with a
 * caption, comment, counter and save button. onCreate inflates the binding, wires the pager and
 * view-model observers, then parses the intent. A post intent hands the view model a ready list of
 * images, while a chat intent asks it to find chat logs by id. When the item list arrives, it
 * fills the adapter and picks the start page. Each page change updates currentPosition, whose
 * observer refreshes the caption, comment, counter and save button. Saving copies the current
 * item's local file into the media store after checking the save permission.
 */
package com.kakao.rocket.ui.preview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.core.edgetoedge.EdgeToEdgeInteropConfig
import com.kakao.rocket.core.edgetoedge.PreviewConfig
import com.kakao.rocket.databinding.PreviewLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.Image
import com.kakao.rocket.ui.activity.AttachmentExpiredEvent
import com.kakao.rocket.ui.activity.MultiPhotoAttachmentExpiredEvent
import com.kakao.rocket.ui.preview.holder.BasePreviewItemViewHolder
import com.kakao.rocket.ui.preview.model.BasePreviewItem
import com.kakao.rocket.ui.preview.model.PostPhotoPreviewItem
import com.kakao.rocket.ui.preview.model.PreviewItem
import com.kakao.rocket.ui.preview.model.PreviewItem.PreviewType
import com.kakao.rocket.ui.preview.model.asMultiPhoto
import com.kakao.rocket.util.DecoratorUtils
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.MediaUtils
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.StringUtils
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.ui.viewmodel.PreviewViewModel
import com.kakao.rocket.widget.WaitingDialog
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import com.squareup.phrase.Phrase

/**
 * Hilt_PreviewActivity is the Hilt-generated base class, and injection happens in its onCreate.
 */
@AndroidEntryPoint
class PreviewActivity : Hilt_PreviewActivity() {

    /**
     * Extra keys are shared by both intent builders and parseIntent.
     */
    companion object {
        const val EXTRA_PREVIEW_ID = "extra.preview_id"
        const val EXTRA_PREVIEW_ITEM_ID_LIST = "extra.item_id_list"
        const val EXTRA_PREVIEW_ITEM_LIST = "extra.preview_data_list"
        const val EXTRA_POSITION = "extra.position"
        const val EXTRA_IS_POST = "extra.is_post"
        const val EXTRA_SELECT_ID = "extra.select_id"
        const val EXTRA_PREVIEW_TYPE = "extra.preview_type"
        const val EXTRA_MULTI_PHOTO_POSITION = "extra.multi_photo_position"
        const val REQ_CODE_PERMISSION_SAVE = 101

        /**
         * postId is widened to Long so that parseIntent reads both modes with getLong. Every
         * element of itemList must be an Image, and idList needs at least as many entries, because
         * parseIntent pairs them by index.
         */
        fun getIntentForPost(
            context: Context,
            postId: Int,
            idList: ArrayList<Long>,
            itemList: ArrayList<*>?,
            position: Int
        ): Intent {
            return Intent(context, PreviewActivity::class.java)
                .putExtra(EXTRA_PREVIEW_ITEM_ID_LIST, idList)
                .putExtra(EXTRA_PREVIEW_ID, postId.toLong())
                .putExtra(EXTRA_PREVIEW_ITEM_LIST, itemList)
                .putExtra(EXTRA_POSITION, position)
                .putExtra(EXTRA_IS_POST, true)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        /**
         * No EXTRA_IS_POST is put here, so parseIntent takes the chat branch. A null
         * multiPhotoPosition is read back by getInt as -1.
         */
        fun getIntentForChat(
            context: Context,
            chatId: Long,
            idList: ArrayList<Long>,
            previewType: PreviewType,
            selectItemId: Long,
            multiPhotoPosition: Int?
        ): Intent {
            return Intent(context, PreviewActivity::class.java)
                .putExtra(EXTRA_PREVIEW_ITEM_ID_LIST, idList)
                .putExtra(EXTRA_SELECT_ID, selectItemId)
                .putExtra(EXTRA_PREVIEW_ID, chatId)
                .putExtra(EXTRA_PREVIEW_TYPE, previewType)
                .putExtra(EXTRA_MULTI_PHOTO_POSITION, multiPhotoPosition)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        /**
         * Selects the parseIntent branch, the start-position rule in setItemData and the counter
         * rule in updateCurrentPosition.
         */
        enum class PreviewMode {
            POST,
            CHAT;

            fun isPost(): Boolean = this == POST
            fun isChat(): Boolean = this == CHAT
        }
    }

    private lateinit var binding: PreviewLayoutBinding
    private lateinit var itemIdList: List<Long>
    /**
     * Each activity instance gets a fresh Ref. The null producers make the delegate use the
     * activity's default factory and extras.
     */
    override val VM: PreviewViewModel by PlusViewModelDelegate(Ref.ObjectRef(), this, null, null)
    private var initialPosition: Int = 0
    private var selectItemId: Long = 0
    /**
     * -1 means no multi-photo child was given.
     */
    private var childPosition: Int = -1
    /**
     * Holds the post or chat id, or -1 when the extra is missing.
     */
    private var previewId: Long = 0
    override val edgeToEdgeInteropConfig: EdgeToEdgeInteropConfig = PreviewConfig()

    /**
     * Created on first access, which happens in initView.
     */
    private val adapter by lazy {
        PreviewAdapter(this).apply {
            onPreviewStatusChangeListener = object : BasePreviewItemViewHolder.OnPreviewStatusChangeListener {
                override fun onChanged(status: BasePreviewItemViewHolder.ViewStatus, position: Int, multiPhotoChildPosition: Int?) {
                    if (status == BasePreviewItemViewHolder.ViewStatus.EXPIRED) {
                        // The elvis branch runs only when asMultiPhoto itself returns null,
                        // because the posting block yields Unit. Single attachments therefore post
                        // AttachmentExpiredEvent.
                        VM.getItem(position)?.let {
                            it.asMultiPhoto {
                                EventBus.getDefault().post(MultiPhotoAttachmentExpiredEvent(id, childPosition))
                            } ?: EventBus.getDefault().post(AttachmentExpiredEvent(it.id))
                        }
                    }
                    // Runs for every status change, so the save button follows the file becoming
                    // available or expiring.
                    checkToUpdateSaveBtn(position)
                }
            }
        }
    }

    /**
     * Acts only for the page currently shown, so off-screen holders cannot change the shared
     * button. The button is always visible here and enabled only when the item is not a sending
     * preview and its file exists. For example, a sending preview shows disabled at 0.3 alpha.
     */
    private fun checkToUpdateSaveBtn(position: Int) {
        VM.getItem(position)?.let { item ->
            if (VM.currentPosition.value() == position) {
                updateSaveBtn(true, if (item.isSendingPreview) false else FileUtils.isFileExist(item.getFileInContent(item.from.isChat, true)))
            }
        }
    }

    /**
     * Tracks toolbar and caption visibility, starting shown, and is flipped by taps on post
     * images.
     */
    private var isShowInfo: Boolean = true

    private fun initView() {
        binding.pager.adapter = adapter
        // Pushes the selected page into the view model. The currentPosition observer then calls
        // updateLayout.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                VM.setCurrentPosition(position)
            }
        })
        binding.close.setOnClickListener { finish() }
        // Saves whatever page the pager shows at tap time.
        binding.save.setOnClickListener { download(binding.pager.currentItem) }
    }

    /**
     * Returns null when the file is null. The when has no else branch, so these three cases cover
     * every PreviewType.
     */
    private fun insertMedia(file: File?, item: BasePreviewItem): Single<Uri>? {
        return file?.let { f ->
            when (item.typeForPreview) {
                PreviewType.PHOTO -> MediaUtils.insertImage(f.absolutePath)
                PreviewType.VIDEO -> MediaUtils.insertVideo(f, null)
                PreviewType.AUDIO -> MediaUtils.insertAudio(f, item.originUrl)
            }
        }
    }

    private fun observeViewModel() {
        with(VM) {
            // Fills the adapter and closes any waiting dialog once the list arrives.
            itemList(this@PreviewActivity) {
                setItemData(it)
                WaitingDialog.cancelWaitingDialog()
            }

            currentPosition(this@PreviewActivity) {
                updateLayout(it)
            }

            // Lets the view model close the screen.
            doFinish(this@PreviewActivity) {
                finish()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun parseIntent() {
        // Nothing is parsed when the intent has no extras.
        intent.extras?.run {
            itemIdList = getSerializable(EXTRA_PREVIEW_ITEM_ID_LIST) as ArrayList<Long>
            previewId = getLong(EXTRA_PREVIEW_ID, -1)
            if (getBoolean(EXTRA_IS_POST, false)) {
                VM.previewMode = PreviewMode.POST
                initialPosition = getInt(EXTRA_POSITION)
                // Pairs each Image with the id at the same index.
                VM.setItemList((getSerializable(EXTRA_PREVIEW_ITEM_LIST) as ArrayList<*>)
                    .mapIndexed { index, image -> PostPhotoPreviewItem(itemIdList[index], image as Image) })
            } else {
                selectItemId = getLong(EXTRA_SELECT_ID, 0)
                childPosition = getInt(EXTRA_MULTI_PHOTO_POSITION, -1)
                VM.previewType = getSerializable(EXTRA_PREVIEW_TYPE) as PreviewType
                // Here the list is not built locally; setItemData runs when the view model's
                // itemList emits.
                VM.findChatLog(itemIdList, previewId)
            }
            // Set in both modes. Tapping a post image toggles the toolbar and caption.
            adapter.onPostImageClickListener = object : BasePreviewItemViewHolder.OnPostImageClickListener {
                override fun onClick() {
                    toggleInfo()
                }
            }
        }
    }

    private fun setCountViewVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.count.visibility = View.VISIBLE
        } else {
            binding.count.visibility = View.GONE
        }
    }

    /**
     * Even when info is shown, the caption appears only if its text is non-blank.
     */
    private fun setInfoVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.toolbar.visibility = View.VISIBLE
            binding.caption.visibility = if (StringUtils.isBlank(binding.caption.text)) View.GONE else View.VISIBLE
        } else {
            binding.toolbar.visibility = View.GONE
            binding.caption.visibility = View.GONE
        }
    }

    /**
     * An empty list leaves the position unchanged. Chat mode asks the view model for the start
     * index from the selected id and child position, and post mode uses EXTRA_POSITION.
     * setCurrentItem jumps without smooth scrolling.
     */
    private fun setItemData(list: List<BasePreviewItem>) {
        adapter.addItems(list)
        if (list.isNotEmpty()) {
            VM.setCurrentPosition(if (VM.previewMode.isChat()) VM.getInitialPosition(selectItemId, childPosition) else initialPosition)
            binding.pager.setCurrentItem(VM.currentPosition.value(), false)
        }
    }

    private fun showCaptionAll(showAll: Boolean) {
        binding.caption.showMoreTextAll(showAll, 2)
    }

    private fun toggleInfo() {
        isShowInfo = !isShowInfo
        setInfoVisibility(isShowInfo)
    }

    /**
     * A blank caption clears the text and hides the view. Each non-blank call replaces the click
     * listener that expands or collapses the text.
     */
    private fun updateCaption(caption: CharSequence?) {
        if (StringUtils.isBlank(caption)) {
            binding.caption.text = ""
            binding.caption.visibility = View.GONE
        } else {
            binding.caption.visibility = View.VISIBLE
            binding.caption.text = caption
            binding.caption.setOnClickListener { binding.caption.showOrHideMoreText(2) }
        }
    }

    private fun updateComment(comment: String?) {
        if (StringUtils.isBlank(comment)) {
            Views.gone(binding.commentText)
        } else {
            Views.visible(binding.commentText)
            binding.commentText.text = comment
        }
    }

    /**
     * In post mode the counter always shows, so page 2 of 5 reads current 3, max 5. In chat mode
     * it shows only for multi-photo items, using the child index and multiPhotoSize; otherwise it
     * is hidden.
     */
    private fun updateCurrentPosition(position: Int) {
        var current = 0
        var max = 0
        var visibility = false
        if (VM.previewMode.isPost()) {
            visibility = true
            current = position + 1
            max = VM.itemList.value().size
        } else {
            VM.getItem(position)?.apply {
                asMultiPhoto {
                    visibility = true
                    current = childPosition + 1
                    max = multiPhotoSize
                }
            }
        }
        setCountViewVisibility(visibility)
        if (visibility) {
            binding.count.text = Phrase.from(this, R.string.image_viewer_position)
                .put("current", current)
                .put("max", max)
                .format()
        }
    }

    /**
     * A position with no item leaves the layout as it is. Otherwise caption, comment, counter,
     * caption collapse and save state are all refreshed for that item.
     */
    private fun updateLayout(position: Int) {
        VM.getItem(position)?.apply {
            updateCaption(DecoratorUtils.getDecoratedTextForTextView(caption))
            updateComment(description)

            updateCurrentPosition(position)
            showCaptionAll(false)
            checkToUpdateSaveBtn(position)
        }
    }

    /**
     * A disabled button stays visible but drawn at 0.3 alpha.
     */
    private fun updateSaveBtn(visibility: Boolean, enabled: Boolean) {
        binding.save.visibility = if (visibility) View.VISIBLE else View.GONE
        binding.save.isEnabled = enabled
        binding.save.alpha = if (enabled) 1F else 0.3F
    }

    /**
     * Without the save permission it only requests it, using REQ_CODE_PERMISSION_SAVE. With the
     * permission it needs the item's local file to exist, otherwise it shows a failure toast and
     * returns. A null from insertMedia also gives the failure toast. Results are observed on the
     * main thread so the toasts run there.
     */
    fun download(position: Int) {
        if (PermissionUtils.hasPermissionsForSaveMedia(this)) {
            VM.getItem(position)?.let { item ->
                val file = item.getFileInContent(item.from.isChat, true)
                if (!FileUtils.isFileExist(file)) {
                    toast(R.string.preview_download_failed)
                    return
                }
                insertMedia(file, item)?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                    ApiSingle.result({ toast(R.string.preview_download_completed) },
                        { toast(R.string.preview_download_failed) })
                ) ?: toast(R.string.preview_download_failed)
            }
        } else {
            PermissionUtils.requestPermissionsForSaveMedia(this, R.string.permission_req_save, REQ_CODE_PERMISSION_SAVE)
        }
    }

    /**
     * The binding must be inflated before initView and the observers touch any views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PreviewLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        observeViewModel()
        parseIntent()
    }

    override fun onDestroy() {
        // Glide.get returns the app-wide instance, so this clears every image in Glide's memory
        // cache, not only this screen's.
        Glide.get(this).clearMemory()
        super.onDestroy()
    }
}
