/*
 * Runs a drawing screen where the user draws with a pen, arrow or eraser over an edited photo,
 * then stores the drawing layer for the media editor. onCreate fetches the shared EditedMediaData
 * through a key from the intent and loads the origin and filtered bitmaps by their keys. It gives
 * FingerDrawView the filtered bitmap, or the origin if that is missing, as background, plus any
 * earlier drawing as its base layer. The view reports undo, redo and empty state through
 * DrawStateChangeListener, which enables buttons and turns on back-press confirmation. Saving
 * scales the canvas to the photo's size on IOTaskQueue, writes it under the drawing key and sets
 * hasFingerDraw.
 */
package com.kakao.rocket.ui.picker.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.fingerdraw.FingerDrawView
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.core.edgetoedge.EdgeToEdgeInteropConfig
import com.kakao.rocket.core.edgetoedge.EditorConfig
import com.kakao.rocket.databinding.FingerDrawLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.model.EditedMediaData
import com.kakao.rocket.ui.picker.model.EditedPreviewDrawable
import com.kakao.rocket.ui.picker.singleton.GlobalVariableManager
import com.kakao.rocket.ui.picker.thread.IOTaskQueue
import com.kakao.rocket.ui.picker.utils.BitmapLoadUtils
import com.kakao.rocket.ui.picker.utils.a11y
import com.kakao.rocket.ui.picker.utils.logging
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.widget.WaitingDialog
import com.kakao.talk.util.DimenUtils
import dagger.hilt.android.AndroidEntryPoint
import org.apache.commons.lang3.StringUtils

@AndroidEntryPoint
class FingerDrawActivity : Hilt_FingerDrawActivity(), FingerDrawView.DrawStateChangeListener {
    /**
     * The three tools; setIconSelected marks exactly one of the three buttons as selected for each
     * value.
     */
    enum class IconSelectType {
        PEN,
        ARROW,
        ERASER
    }

    private val binding by lazy {
        FingerDrawLayoutBinding.inflate(layoutInflater)
    }

    override val edgeToEdgeInteropConfig: EdgeToEdgeInteropConfig by lazy {
        EditorConfig(ContextCompat.getColor(this, com.kakao.rocket.R.color.nightonly_white000s))
    }

    /**
     * Assigned in onCreate from GlobalVariableManager; saveOutput writes hasFingerDraw on it.
     */
    private lateinit var editedMediaData: EditedMediaData

    /**
     * Keys from the intent extras, each read through BitmapLoadUtils under the "imageEditor"
     * group; fingerDrawImageKey is both where an earlier drawing is read and where a saved one is
     * written.
     */
    private var filteredImageKey: String? = null
    private var originImageKey: String? = null
    private var fingerDrawImageKey: String? = null
    /**
     * Pixel bounds of the eraser, set in onCreate before the first notifyEraserPenSize call; while
     * both are 0 every progress maps to size 0.
     */
    private var eraserMin = 0
    private var eraserMax = 0

    private var originBitmapImage: Bitmap? = null
    /**
     * Falls back to originBitmapImage when no filtered bitmap loads; its width and height fix the
     * saved drawing's size.
     */
    private var filteredBitmapImage: Bitmap? = null
    private lateinit var colorSetAdapter: ColorSetAdapter
    /**
     * The confirmation dialog on screen, if any; dismiss() clears it before a new one is shown, so
     * only one is tracked.
     */
    private var dialog: RocketDialog? = null
    /**
     * Asks for confirmation only when the view reports changes; confirming logs and finishes
     * without calling setResult here.
     */
    fun onClickCancel() {
        if (binding.fingerDrawView.isChanged()) {
            dismiss()
            val title = getString(com.kakao.rocket.R.string.title_for_edit_stop_warning)
            val message = getString(com.kakao.rocket.R.string.message_for_edit_stop_warning_dialog)
            dialog = RocketDialogUtils.showTwoButtonDialog(
                this,
                message,
                title,
                {
                    logging()
                    finish()
                },
                cancelable = true
            )
        } else {
            finish()
        }
    }

    /**
     * Confirming clears every stroke in the view; dismissing the dialog keeps the drawing.
     */
    fun onClickReset() {
        dismiss()
        dialog = RocketDialogUtils.showTwoButtonDialog(
            this,
            getString(com.kakao.rocket.R.string.text_for_finger_drawing_reset_warning_dialog),
            null,
            {
                logging()
                binding.fingerDrawView.reset()
            },
            cancelable = true
        )
    }

    fun onClickSave() {
        // An empty canvas saves at once on the calling thread: saveOutput(null) records that the
        // media has no drawing and sets RESULT_OK.
        if (binding.fingerDrawView.isEmpty()) {
            saveOutput(null)
            finish()
        } else {
            logging()
            WaitingDialog.showWaitingDialog(this)
            // Scaling runs on the IO queue behind a waiting dialog; the result callback closes
            // that dialog and finishes only when the task returns true.
            IOTaskQueue.getInstance().addIoTaskForResult(
                object : IOTaskQueue.NamedCallable<Boolean?>() {
                    override fun call(): Boolean {
                        var result: Bitmap? = null
                        try {
                            // For a 1080x1440 canvas and a 3000x4000 filtered photo the result is
                            // 3000x4000 with filtering on; an uninitialized canvas or a missing
                            // photo leaves result null, so no drawing is recorded.
                            if (binding.fingerDrawView.isCanvasBitmapInitialized() && filteredBitmapImage != null) {
                                result = Bitmap.createScaledBitmap(
                                    binding.fingerDrawView.canvasBitmap, requireNotNull(filteredBitmapImage).getWidth(),
                                    requireNotNull(filteredBitmapImage).getHeight(), true
                                )
                            }
                        } catch (oom: Exception) {
                            Logger.e(oom)
                        } catch (oom: OutOfMemoryError) {
                            Logger.e(oom)
                        }
                        return saveOutput(result)
                    }
                },
                { result: Boolean? ->
                    WaitingDialog.cancelWaitingDialog()
                    if (result == true) {
                        finish()
                    }
                }
            )
        }
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen API needs this call before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // The callback starts disabled, so back finishes the activity normally until
        // updateBackPressedCallback enables it after a change.
        onBackPressedDispatcher.addCallback(this, fingerDrawBackPressedCallback)
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, com.kakao.rocket.R.color.nightonly_white000s)))

        setContentView(binding.getRoot())

        binding.btnUndo.setOnClickListener { onClickUndo() }
        binding.btnRedo.setOnClickListener { onClickRedo() }
        binding.btnEraser.setOnClickListener { onClickEraser() }
        binding.resetLayout.setOnClickListener { onClickReset() }
        binding.btnPen.setOnClickListener { onClickPen() }
        binding.btnArrow.setOnClickListener { onClickArrow() }
        binding.save.setOnClickListener { onClickSave() }
        binding.cancel.setOnClickListener { onClickCancel() }
        val extras = getIntent().getExtras()
        val globalKey = getIntent().getStringExtra("globalKeyEditedImageData")
        // Without shared data the activity finishes before loading any bitmap.
        val data = GlobalVariableManager.getInstance().use(MediaEditorActivity::class.java, globalKey) as EditedMediaData?
        if (data == null) {
            finish()
            return
        } else {
            editedMediaData = data
        }
        if (extras != null) {
            originImageKey = extras.getString("originImageKey")
            filteredImageKey = extras.getString("filteredImageKey")
            fingerDrawImageKey = extras.getString("fingerDrawImageKey")
        }
        // The origin key is required and a blank filtered key falls back to the origin; a blank
        // drawing key shows the error dialog and returns before the view and controls are set up.
        if (!StringUtils.isBlank(originImageKey)) {
            originBitmapImage = BitmapLoadUtils.getBitmap(originImageKey, "imageEditor")
            filteredBitmapImage = if (!StringUtils.isBlank(filteredImageKey)) {
                BitmapLoadUtils.getBitmap(
                    filteredImageKey,
                    "imageEditor"
                ) ?: originBitmapImage
            } else {
                originBitmapImage
            }
            if (StringUtils.isBlank(fingerDrawImageKey)) {
                showError()
                return
            }
        } else {
            showError()
            return
        }
        eraserMin = DimenUtils.dpToPx(this, DRAWING_ERASER_MIN_SIZE)
        eraserMax = DimenUtils.dpToPx(this, DRAWING_ERASER_MAX_SIZE)
        binding.fingerDrawView.setDrawStateChangeListener(this)
        // Undo, redo and reset stay disabled until the view first reports its state.
        binding.btnUndo.setEnabled(false)
        binding.btnRedo.setEnabled(false)
        binding.resetLayout.setEnabled(false)
        a11y()
        binding.eraserSeekbar.setMax(ERASER_SEEKBAR_MAX)
        // The seekbar starts at 50 of 100, and the matching size is pushed with fromUser false.
        binding.eraserSeekbar.setProgress(ERASER_SEEKBAR_MAX / 2)
        notifyEraserPenSize(ERASER_SEEKBAR_MAX / 2, false)
        // A tap on a color row reads that row's color, sets it as the pen color and redraws every
        // row.
        colorSetAdapter = ColorSetAdapter(
            this,
            fingerDrawingPenColorList,
            fingerDrawingPenColorA11yList
        ) { position ->
            val color = colorSetAdapter.getColor(position)
            binding.fingerDrawView.setPenColor(color)
            colorSetAdapter.notifyDataSetChanged()
        }
        binding.rvColors.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rvColors.setAdapter(colorSetAdapter)
        binding.eraserSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                notifyEraserPenSize(progress, fromUser)
            }
        })
        // The media's degree goes to the view as a float together with the background photo.
        binding.fingerDrawView.setBgPhoto(filteredBitmapImage, data.degree.toFloat())
        // An earlier drawing is reloaded only when the shared data says one was saved.
        if (data.hasFingerDraw) {
            val baseBitmap = BitmapLoadUtils.getBitmap(fingerDrawImageKey, "imageEditor")
            binding.fingerDrawView.setBaseBitmap(baseBitmap)
        }
        // Index 1 of the list is the pen_color_black resource.
        binding.fingerDrawView.setPenColor(fingerDrawingPenColorList[DEFAULT_PEN_SELETED_INDEX])
        // The pen is not selected yet here, so this shows the color row and enters pen mode.
        onClickPen()
    }

    @Override
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The status bar is hidden only on devices without a display cutout and on API levels
        // above Q.
        if (!Metrics.hasDisplayCutout(this) && Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.statusBars())
        }
    }

    private fun onClickPen() {
        logging()
        // Tapping the already selected pen toggles the color row; switching from another tool
        // always shows it.
        if (binding.btnPen.isSelected()) {
            binding.rvColors.setVisibility(if (binding.rvColors.getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE)
        } else {
            binding.rvColors.setVisibility(View.VISIBLE)
        }
        binding.fingerDrawView.setPenMode()
        setIconSelected(IconSelectType.PEN)
        hideEraser()
    }

    private fun onClickArrow() {
        logging()
        // Same toggle rule as the pen, for arrow mode.
        if (binding.btnArrow.isSelected()) {
            binding.rvColors.setVisibility(if (binding.rvColors.getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE)
        } else {
            binding.rvColors.setVisibility(View.VISIBLE)
        }
        binding.fingerDrawView.setArrowMode()
        setIconSelected(IconSelectType.ARROW)
        hideEraser()
    }

    private fun onClickEraser() {
        logging()
        binding.fingerDrawView.setEraserMode()
        setIconSelected(IconSelectType.ERASER)
        // Every eraser tap toggles the size panel, and the color row is hidden.
        binding.rlEraser.setVisibility(if (binding.rlEraser.getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE)
        hideColorSet()
    }

    private fun onClickUndo() {
        binding.fingerDrawView.undo()
    }

    private fun onClickRedo() {
        binding.fingerDrawView.redo()
    }

    /**
     * Always sets RESULT_OK and returns true; a non-null bitmap is stored under fingerDrawImageKey
     * and flags the media as drawn.
     */
    private fun saveOutput(bitmap: Bitmap?): Boolean {
        if (bitmap != null) {
            BitmapLoadUtils.setBitmap(bitmap, fingerDrawImageKey, "imageEditor")
            editedMediaData.hasFingerDraw = true
        } else {
            editedMediaData.hasFingerDraw = false
        }
        setResult(RESULT_OK)
        return true
    }

    /**
     * A null type deselects all three buttons.
     */
    private fun setIconSelected(iconType: IconSelectType?) {
        binding.btnPen.setSelected(iconType === IconSelectType.PEN)
        binding.btnArrow.setSelected(iconType === IconSelectType.ARROW)
        binding.btnEraser.setSelected(iconType === IconSelectType.ERASER)
    }

    private fun hideColorSet() {
        Views.gone(binding.rvColors)
    }

    private fun hideEraser() {
        Views.gone(binding.rlEraser)
    }

    // Maps the seekbar progress linearly onto the eraser size range in pixels.
    private fun notifyEraserPenSize(progress: Int, fromUser: Boolean) {
        // Integer math with the multiplication first, so precision holds: with min 6, max 300 and
        // progress 50, size is 6 + 294 * 50 / 100 = 153.
        val size = eraserMin + (eraserMax - eraserMin) * progress / ERASER_SEEKBAR_MAX
        binding.fingerDrawView.setEraserSize(size, fromUser)
    }

    /**
     * Both arrays hold twelve entries and go to ColorSetAdapter together, so a new color needs its
     * label at the same position.
     */
    private val fingerDrawingPenColorList = intArrayOf(
        com.kakao.rocket.R.color.pen_color_white,
        com.kakao.rocket.R.color.pen_color_black,
        com.kakao.rocket.R.color.pen_color_gray,
        com.kakao.rocket.R.color.pen_color_cyan,
        com.kakao.rocket.R.color.pen_color_green,
        com.kakao.rocket.R.color.pen_color_yellow,
        com.kakao.rocket.R.color.pen_color_red,
        com.kakao.rocket.R.color.pen_color_reddish_brown,
        com.kakao.rocket.R.color.pen_color_violet,
        com.kakao.rocket.R.color.pen_color_sky,
        com.kakao.rocket.R.color.pen_color_blue,
        com.kakao.rocket.R.color.pen_color_brown
    )

    private val fingerDrawingPenColorA11yList = intArrayOf(
        com.kakao.rocket.R.string.groupprofile_color_43,
        com.kakao.rocket.R.string.groupprofile_color_45,
        com.kakao.rocket.R.string.groupprofile_color_44,
        com.kakao.rocket.R.string.groupprofile_color_8,
        com.kakao.rocket.R.string.groupprofile_color_6,
        com.kakao.rocket.R.string.groupprofile_color_1,
        com.kakao.rocket.R.string.groupprofile_color_2,
        com.kakao.rocket.R.string.groupprofile_color_14,
        com.kakao.rocket.R.string.groupprofile_color_12,
        com.kakao.rocket.R.string.groupprofile_color_23,
        com.kakao.rocket.R.string.groupprofile_color_10,
        com.kakao.rocket.R.string.groupprofile_color_18
    )

    /**
     * Enabled only while the view reports unsaved changes, so back then goes through the cancel
     * confirmation.
     */
    private val fingerDrawBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        @Override
        public override fun handleOnBackPressed() {
            onClickCancel()
        }
    }

    private fun updateBackPressedCallback() {
        // Called on every draw state change, so the callback follows isChanged after each stroke,
        // undo or reset.
        fingerDrawBackPressedCallback.isEnabled = binding.fingerDrawView.isChanged()
    }

    /**
     * Shown with the application context; the activity is not finished here.
     */
    private fun showError() {
        RocketDialogUtils.showDialog(
            GlobalApplication.getInstance(),
            com.kakao.rocket.R.string.error_message_for_unknown_error
        )
    }

    private fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * A confirmation dialog still open is dismissed along with the activity.
     */
    public override fun finish() {
        super.finish()
        dismiss()
    }

    @Override
    override fun onDrawStateChangeListener(canUndo: Boolean, canRedo: Boolean, empty: Boolean) {
        binding.btnUndo.setEnabled(canUndo)
        binding.btnRedo.setEnabled(canRedo)
        binding.resetLayout.setEnabled(!empty)
        updateBackPressedCallback()
        hideColorSet()
        hideEraser()
    }

    @Override
    override fun onErrorCreateCanvas() {
        showError()
    }

    companion object {
        /**
         * Eraser bounds in dp, turned into pixels in onCreate.
         */
        const val DRAWING_ERASER_MIN_SIZE = 2f
        const val DRAWING_ERASER_MAX_SIZE = 100f
        const val ERASER_SEEKBAR_MAX = 100
        const val DEFAULT_PEN_SELETED_INDEX = 1
        /**
         * The media data goes into GlobalVariableManager and only the returned key travels in the
         * intent; onCreate reads it back under that key.
         */
        fun newIntent(
            activity: Activity?,
            editedMediaData: EditedMediaData,
            editedPreviewDrawable: EditedPreviewDrawable
        ): Intent {
            val i = Intent(activity, FingerDrawActivity::class.java)
            i.putExtra(
                "globalKeyEditedImageData",
                GlobalVariableManager.getInstance().put(editedMediaData)
            )
            i.putExtra("originImageKey", editedPreviewDrawable.originBitmapKey)
            i.putExtra("filteredImageKey", editedPreviewDrawable.filteredBitmapKey)
            i.putExtra("fingerDrawImageKey", editedPreviewDrawable.fingerDrawBitmapKey)
            return i
        }
    }
}
