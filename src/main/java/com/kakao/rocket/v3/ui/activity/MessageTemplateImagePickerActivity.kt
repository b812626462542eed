/*
 * Activity that shows template images in a grid, lets the user tap one, and returns the chosen
 * image to the caller. In onCreate, each tap on the adapter sends an image id to the view model,
 * and then the activity asks the view model to load the images. observeViewModel collects the view
 * model's image list and passes each emitted list to the adapter. When a list contains a selected
 * item, the activity puts it in the result intent under TEMPLATE_IMAGE_ENTITY and finishes.
 * Callers build the launch intent with getIntent.
 */
package com.kakao.rocket.v3.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.databinding.ActivityMessageTemplateImagePickerBinding
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateImagePickerViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MessageTemplateImagePickerActivity : CameraAlbumFragmentActivity<MessageTemplateImagePickerViewModel>() {

    lateinit var templateImageAdapter: MessageTemplateImageAdapter

    override val VM: MessageTemplateImagePickerViewModel by plusViewModels()
    private val VB: ActivityMessageTemplateImagePickerBinding by lazy { ActivityMessageTemplateImagePickerBinding.inflate(layoutInflater) }

    /**
     * Adds a 1dp gap between tiles: every row after the first gets a top gap, and the gap between
     * columns is split in half between the two neighbouring tiles.
     */
    private val gridDecorator by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // GridLayoutManager가 아니면 2열이 기본 값
                val numOfColumn = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 2
                // 이미지 갭(1dp)
                val imageGap = 1 * Resources.getSystem().displayMetrics.density

                // 각 아이템별 포지션(Column Index)을 조회
                val position = parent.getChildAdapterPosition(view)
                // Example with 2 columns and density 3: gap is 3px; position 3 gives column 1, top
                // 3 and left 1, because 1.5 is truncated by toInt.
                val columnIndex = position % numOfColumn

                // 위쪽 갭 처리
                if (position >= numOfColumn) {
                    outRect.top = imageGap.toInt()
                }

                if (columnIndex == 0) {
                    outRect.right = (imageGap / 2).toInt()
                } else {
                    outRect.left = (imageGap / 2).toInt()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VB.root)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.btn_close)

        // The tap passes only the id, and the view model records the selection. The updated list
        // then comes back through messageTemplateImageList, which is where the result is returned.
        templateImageAdapter = MessageTemplateImageAdapter { imageId ->
            VM.setTemplateImageSelected(imageId)
        }

        with(VB.imageList) {
            adapter = templateImageAdapter
        }
        // Removing the decoration first keeps gridDecorator from being attached twice, which would
        // double every offset.
        if (VB.imageList.itemDecorationCount > 0) {
            VB.imageList.removeItemDecoration(gridDecorator)
        }
        VB.imageList.addItemDecoration(gridDecorator)

        observeViewModel()
        VM.getMessageTemplateImages()
    }

    private fun observeViewModel() {
        repeatOnCreated {
            launch {
                // Each emitted list refreshes the grid. A list with no selected item only updates
                // the display and does not finish the activity.
                VM.messageTemplateImageList.collectLatest { list ->
                    templateImageAdapter.submitList(list)

                    // 선택된 첫 이미지를 결과로 돌려주고 종료
                    val intent = Intent()
                    // Only the first item with isSelected is returned; any other selected items
                    // are ignored.
                    val selected = list.firstOrNull { it.isSelected } ?: return@collectLatest
                    intent.putExtra(TEMPLATE_IMAGE_ENTITY, selected)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    companion object {
        /**
         * Extra key under which the chosen entity is returned in the result intent.
         */
        const val TEMPLATE_IMAGE_ENTITY = "TemplateImageEntity"

        fun getIntent(context: Context): Intent {
            return Intent(context, MessageTemplateImagePickerActivity::class.java)
        }
    }
}
