/*
 * Runs a screen for editing a store's photo grid: it requests the remote photos on creation, shows
 * them through PhotoEditAdapter, and lets the user add images from a multi-image picker, delete
 * them and drag them into a new order. Every change goes through MyStoreEditPhotoViewModel, and
 * the grid only redraws when the view model's image list is collected back, which also refreshes
 * the Save menu item's enabled state. Saving runs in the view model; its finish event posts a
 * business update, shows a toast and closes the screen.
 */
package com.kakao.rocket.feature.mystore.photo.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadowScrollListener
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.ActivityMyStoreEditPhotoBinding
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.tracker.MyStorePhotoBackClickEvent
import com.kakao.rocket.tracker.MyStorePhotoSaveClickEvent
import com.kakao.rocket.tracker.MyStorePhotoPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.picker.ImageEditConfig
import com.kakao.rocket.ui.picker.ImagePickerConfig
import com.kakao.rocket.ui.picker.MultiImagePickerActivity
import com.kakao.rocket.ui.picker.singleton.BookingStore
import com.kakao.rocket.ui.picker.utils.PickerUtils
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.toast
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyStoreEditPhotoActivity : Hilt_MyStoreEditPhotoActivity() {

    override val viewModel: MyStoreEditPhotoViewModel by viewModels()

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityMyStoreEditPhotoBinding by lazy {
        ActivityMyStoreEditPhotoBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts.
     * Cancelled results, missing data and a null media list are all ignored silently.
     */
    private val albumLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }

        result.data?.let { data ->
            PickerUtils.getSelectedMediaListFromExtra(data)?.let { selectedMediaList ->
                viewModel.addImages(selectedMediaList)
            }
        }
    }

    /**
     * Checks permission, then remaining capacity, then opens the picker. When no more images can
     * be selected, a dialog explains why: the max-count message if local images already equal
     * MAX_SELECTABLE_COUNT (30), otherwise the general message.
     */
    private val onClickAlbum = View.OnClickListener {
        if (PermissionUtils.hasPermissionsForMediaPicker(this)) {
            if (viewModel.getMaxSelectableCount() == 0) {
                RocketDialogUtils.showDialog(
                    this,
                    if (viewModel.getLocalImageCount() == MAX_SELECTABLE_COUNT) {
                        getString(R.string.mystore_edit_photo_max_selectable_error)
                    } else {
                        getString(R.string.mystore_edit_photo_selectable_error)
                    }
                )
                return@OnClickListener
            }

            // The picker is capped at the view model's remaining selectable count and at a 10MB
            // size per image.
            val intent = MultiImagePickerActivity.newIntent(
                context = this,
                imagePickerConfig = ImagePickerConfig.getImagePickerConfig(
                    viewModel.getMaxSelectableCount(),
                    false,
                    maxSize = BookingStore.IMAGE_UP_MAX_SIZE_10MB
                ),
                imageEditConfig = ImageEditConfig.getMyStoreImageConfig(),
                null,
                false
            )
            albumLauncher.launch(intent)
        } else {
            // If the user grants the permission, onPermissionsGranted runs this listener again,
            // and it then passes the permission check.
            PermissionUtils.requestPermissionsForMediaPicker(
                this,
                R.string.permission_req_camera_with_storage,
                REQUEST_PERMISSION_IMAGE_PICKER
            )
        }
    }

    /**
     * Only the view model changes; the tile disappears when the updated list is collected.
     */
    private val onClickDelete: (MyStorePhoto) -> Unit = {
        viewModel.removeImage(it)
    }
    /**
     * Created lazily, so both listeners are set before initRecyclerView attaches the adapter.
     */
    private val photoEditAdapter by lazy {
        PhotoEditAdapter().apply {
            albumClickListener = onClickAlbum
            deleteClickListener = onClickDelete
        }
    }

    private fun initData() {
        viewModel.getRemotePhoto()
    }

    private fun initRecyclerView() = with(binding) {
        photoRecyclerview.apply {
            addOnScrollListener(TopShadowScrollListener(topShadow))
            // Number of grid columns that fit the screen width
            val itemSize = (resources.displayMetrics.widthPixels / resources.getDimension(R.dimen.chat_room_picture_picker_thumb)).toInt()
            adapter = photoEditAdapter
            layoutManager = GridLayoutManager(this@MyStoreEditPhotoActivity, itemSize)
            addItemDecoration(GridDecoration(itemSize))

            // Drag is allowed in all four directions; the zero swipe flags turn swiping off.
            val itemTouchHelperCallback = object : ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0
            ) {
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    // Zero flags mean ItemTouchHelper never lets a non-draggable holder be picked
                    // up.
                    return when (viewHolder) {
                        is NonDraggableViewHolder -> 0
                        else -> super.getMovementFlags(recyclerView, viewHolder)
                    }
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    // Dropping onto a non-draggable holder is refused too, so that holder keeps
                    // its place in the grid.
                    if (viewHolder is NonDraggableViewHolder
                        || target is NonDraggableViewHolder
                    ) {
                        return false
                    }
                    // Adapter positions go to the view model, which reorders its list. Returning
                    // true lets ItemTouchHelper keep dragging, and the adapter receives the
                    // reordered list through collectImageList.
                    val fromPosition = viewHolder.bindingAdapterPosition
                    val toPosition = target.bindingAdapterPosition

                    viewModel.changePosition(fromPosition, toPosition)
                    return true
                }

                // Left empty because no swipe directions are enabled.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
            }
            val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
            itemTouchHelper.attachToRecyclerView(this)
        }
    }

    private fun observeViewModel() {
        // Each collector gets its own launch because each collect suspends; both run only while
        // the activity is started.
        repeatOnStarted {
            launch {
                viewModel.collectImageList {
                    // Makes onPrepareOptionsMenu run again, so the Save item follows isModified
                    // after every list change.
                    invalidateOptionsMenu()
                    photoEditAdapter.submitList(it)
                }
            }

            launch {
                viewModel.collectFinishEvent {
                    // Posted on the event bus for any listener of BusinessEvent.Update before this
                    // screen closes.
                    EventBusManager.post(BusinessEvent.Update)
                    toast(R.string.mystore_business_hours_edited)
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageOnStartToResume {
            Tracker.trackWithProfileId(MyStorePhotoPage)
        }
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initRecyclerView()

        // Observation is set up before the remote load is requested.
        observeViewModel()
        initData()
    }

    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Save always appears in the action bar. A tap only starts savePhoto; the screen closes
        // later, through collectFinishEvent.
        menu?.add(Menu.NONE, R.id.option_save_button, Menu.NONE, R.string.save)?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener {
                viewModel.savePhoto()
                Tracker.track(MyStorePhotoSaveClickEvent)
                true
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.option_save_button)?.let {
            // Re-run on each invalidateOptionsMenu, so Save is disabled until the view model
            // reports a change.
            it.isEnabled = viewModel.isModified()
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is only tracked here; super handles the navigation.
        if (item.itemId == android.R.id.home) {
            Tracker.track(MyStorePhotoBackClickEvent)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the image picker request code is handled; it replays the album click with a null view,
     * which the listener never reads.
     */
    override fun onPermissionsGranted(requestCode: Int) {
        when (requestCode) {
            REQUEST_PERMISSION_IMAGE_PICKER -> {
                onClickAlbum.onClick(null)
            }
        }
    }

    companion object {
        private const val REQUEST_PERMISSION_IMAGE_PICKER = 0x3E9 // 1001
        /**
         * Compared with the local image count in onClickAlbum to choose the dialog message.
         */
        const val MAX_SELECTABLE_COUNT = 30
        const val PHOTO_MAX_COUNT = 100

        /**
         * Builds the explicit intent for opening this screen; it carries no extras.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, MyStoreEditPhotoActivity::class.java)
        }
    }
}
