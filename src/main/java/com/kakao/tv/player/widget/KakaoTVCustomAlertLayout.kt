/*
 * Shows an alert overlay on the player whose visible parts change with the screen mode. The init
 * block inflates the layout and routes cancel, OK, close, restore and background taps to the
 * `OnAlertListener`. The text-taking `setViewModel` fills the labels first. Later screen-mode
 * callbacks decide OK and Cancel visibility from whether that text is empty. Close and restore
 * visibility also depends on two flags stored here, so the mode callbacks must run after those
 * flags are set.
 */
package com.kakao.tv.player.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kakao.tv.player.R
import com.kakao.tv.player.listener.OnComponentStateListener
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.visible
import com.kakao.tv.player.view.viewmodels.KTVCommonViewModel
import com.kakao.tv.player.widget.screensize.KTVScreenSizeLayout

class KakaoTVCustomAlertLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): KTVScreenSizeLayout(context, attrs, defStyleAttr), View.OnClickListener, OnComponentStateListener {

    private val imageMiniAlert: ImageView
    private val textViewCancel: TextView
    private val textViewOk: TextView
    private val textViewTitle: TextView
    private val textViewMessage: TextView
    private val imageClose: ImageView

    /**
     * Last value passed to `onChangedVisibleCloseButton`, read again by `normalize`; `fullScreen`
     * shows close regardless of it.
     */
    private var isVisibleCloseButton: Boolean = false

    private var listener: OnAlertListener? = null

    /**
     * Controls close and restore in mini mode and forces close visible in
     * `onChangedVisibleCloseButton` in any mode.
     */
    private var needShowMiniController: Boolean = false

    private var imageRestore: ImageView? = null

    init {
        View.inflate(context, R.layout.ktv_player_custom_alert_layout, this)

        imageMiniAlert = findViewById(R.id.ktv_image_mini_alert)
        textViewCancel = findViewById(R.id.ktv_text_alert_cancel)
        textViewCancel.setOnClickListener(this)
        textViewOk = findViewById(R.id.ktv_text_alert_ok)
        textViewOk.setOnClickListener(this)
        textViewTitle = findViewById(R.id.ktv_text_alert_title)
        textViewMessage = findViewById(R.id.ktv_text_message)

        imageClose = findViewById(R.id.ktv_image_close)
        imageClose.setOnClickListener(this@KakaoTVCustomAlertLayout)

        imageRestore = findViewById(R.id.ktv_image_restore)
        imageRestore.clickWithDebounceFirst {
            listener?.onClickRestore()
        }

        // A tap on the layout itself, outside its child views, is reported as a close, the same as
        // the close image.
        setOnClickListener {
            listener?.onClickClose()
        }
    }

    fun setViewModel(viewModel: KTVCommonViewModel) {
        viewModel.screenMode.observe(lifecycleOwner, { onChangedScreenMode(it) })
        viewModel.isVisibleCloseButton.observe(lifecycleOwner, { onChangedVisibleCloseButton(it) })
    }

    /**
     * Message is always overwritten, while title, OK and Cancel are shown only for non-empty text;
     * null or empty leaves their visibility as it was. For example, `(null, "m", "OK", "")` shows
     * only the message and OK. A non-empty cancel hides the close image.
     */
    fun setViewModel(title: String?, message: String?, ok: String?, cancel: String?) {
        textViewMessage.text = message
        title?.let { if (title.isNotEmpty()) {
            textViewTitle.visibility = View.VISIBLE
            textViewTitle.text = title }
        }

        ok?.let {
            if (ok.isNotEmpty()) {
                textViewOk.visibility = View.VISIBLE
                textViewOk.text = ok
            }
        }
        cancel?.let {
            if (cancel.isNotEmpty()) {
                textViewCancel.visibility = View.VISIBLE
                textViewCancel.text = cancel
                imageClose.visibility = View.GONE
            }
        }
    }

    override fun fullScreen() {
        imageMiniAlert.gone()

        textViewTitle.visible()
        textViewMessage.visible()
        // Visibility comes from the current label text, so an empty or never-set OK or Cancel
        // stays hidden.
        textViewOk.visibility = if (textViewOk.text.isNullOrEmpty().not()) View.VISIBLE else View.GONE
        textViewCancel.visibility = if (textViewCancel.text.isNullOrEmpty().not()) View.VISIBLE else View.GONE

        imageClose.visible()
        imageRestore.gone()
    }

    override fun minimalize() {
        textViewTitle.gone()
        textViewMessage.gone()
        textViewOk.gone()
        textViewCancel.gone()

        imageMiniAlert.visible()

        // In mini mode only the mini image shows, and both close and restore appear only when
        // `needShowMiniController` is true.
        imageClose.visibility = if (needShowMiniController) View.VISIBLE else View.GONE
        imageRestore?.visibility = if (needShowMiniController) View.VISIBLE else View.GONE
    }

    override fun normalize() {
        textViewTitle.visible()
        textViewMessage.visible()
        textViewOk.visibility = if (textViewOk.text.isNullOrEmpty().not()) View.VISIBLE else View.GONE
        textViewCancel.visibility = if (textViewCancel.text.isNullOrEmpty().not()) View.VISIBLE else View.GONE

        imageMiniAlert.gone()

        // Unlike `fullScreen`, normal mode shows close only if the stored flag allows it.
        imageClose.visibility = if (isVisibleCloseButton) View.VISIBLE else View.GONE
        imageRestore.gone()
    }

    override fun onChangedVisibleCloseButton(isVisible: Boolean) {
        isVisibleCloseButton = isVisible
        // MiniMode 일 경우 needShowMiniController 일 때만 close 를 보여줌
        // 그 외 모드에서는 close 를 보여줄 것인지로 제어가 되어야 함
        val isVisibleCloseBtn = (currentScreenMode != KakaoTVEnums.ScreenMode.MINI && isVisible) || needShowMiniController
        imageClose.visibility = if (isVisibleCloseBtn) View.VISIBLE else View.GONE
    }

    override fun onClick(view: View) {
        // Restore is not matched here because its click is wired separately with a debounce.
        when (view.id) {
            R.id.ktv_text_alert_cancel -> listener?.onClickCancel()
            R.id.ktv_text_alert_ok -> listener?.onClickOk()
            R.id.ktv_image_close -> listener?.onClickClose()
        }
    }

    fun setListener(listener: OnAlertListener) {
        this.listener = listener
    }

    /*
     * 미니 모드에서도 close, restore 버튼을 보여줄지 설정
     * */
    fun setNeedShowMiniController(needShow: Boolean) {
        // Only stores the flag; views change on the next `minimalize` or close-button update.
        needShowMiniController = needShow
    }
}
