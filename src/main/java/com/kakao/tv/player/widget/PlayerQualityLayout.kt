/*
 * Shows the video's available quality outputs as selectable tags and reports either the chosen
 * profile or a close request to a Listener. setPlayerPresenter fills profileList and the flow
 * layout from one outputs list, so a tapped tag's index leads straight back to its Output. It also
 * marks the output nearest the presenter's current profile as selected and forwards screen-mode
 * changes. Nothing is reported until setListener has been called.
 */
package com.kakao.tv.player.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import com.kakao.tv.player.R
import com.kakao.tv.player.common.KakaoTVEnums
import com.kakao.tv.player.models.Output
import com.kakao.tv.player.utils.BaseVideoUtils
import com.kakao.tv.player.utils.clickWithDebounce
import com.kakao.tv.player.view.KakaoTVPlayerPresenter
import com.kakao.tv.player.widget.screensize.KTVScreenSizeLayout
import com.kakao.tv.player.widget.tag.KTVFlowLayout
import com.kakao.tv.player.widget.tag.QualityFlowLayout

class PlayerQualityLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int, @LayoutRes layoutId: Int? = null
) : KTVScreenSizeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    constructor(context: Context, @LayoutRes layoutId: Int? = null) : this(context, null, 0, layoutId)

    constructor(context: Context, attrs: AttributeSet?, @LayoutRes layoutId: Int? = null) : this(context, attrs, 0, layoutId)

    private lateinit var flowLayout: QualityFlowLayout
    /**
     * Kept in the same order as the tags in flowLayout. It stays null until setPlayerPresenter
     * gets both the outputs and a nearest output.
     */
    private var profileList: List<Output>? = null
    private lateinit var imageClose: ImageView
    private var listener: Listener? = null

    init { init(context, layoutId) }

    private fun init(context: Context, @LayoutRes layoutId: Int?) {
        val resId = layoutId ?: R.layout.ktv_player_quality_layout
        View.inflate(context, resId, this)

        // A debounced tap on the layout's own area is handled as a close request, the same as a
        // tap on the close icon.
        clickWithDebounce { listener?.onClickClose() }

        flowLayout = findViewById(R.id.ktv_flow_layout)
        flowLayout.setOnClickChildListener(object: KTVFlowLayout.OnClickChildListener {
            override fun onClickChild(view: View, index: Int) {
                // The tag index is looked up in profileList. With a null list or an index past its
                // end, this returns without calling the listener.
                val profile = profileList?.getOrNull(index)?.profile ?: return
                listener?.onProfileBtnClick(profile)
            }
        })

        imageClose = findViewById(R.id.ktv_image_close)
        imageClose.clickWithDebounce { listener?.onClickClose() }
    }

    override fun onClick(v: View) {
        if (v == this || v.id == R.id.ktv_image_close) {
            listener?.onClickClose()
        }
    }

    override fun normalize() {}

    override fun fullScreen() {}

    override fun minimalize() {}

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setPlayerPresenter(presenter: KakaoTVPlayerPresenter) {
        val outputs = BaseVideoUtils.getOutputs(presenter.baseVideoData)
        val nearOutput = BaseVideoUtils.findNearOutput(presenter.baseVideoData, presenter.videoProfile)

        if (outputs != null && nearOutput != null) {
            profileList = outputs
            // A null label becomes an empty string rather than being dropped, so tag positions
            // stay aligned with profileList. For example, outputs [720p, no label] give tags
            // ["720p", ""], and tapping tag 1 sends the second output's profile.
            val qualityList = outputs.map { it.label ?: "" }
            flowLayout.setQualities(qualityList)

            // indexOfFirst yields -1 when no output has the nearest profile, and that value is
            // passed to setSelectedIndex unchanged.
            val nearOutputIndex = outputs.indexOfFirst { it.profile == nearOutput.profile }
            flowLayout.setSelectedIndex(nearOutputIndex)
        }

        // This runs even when the outputs were missing, so screen-mode changes still reach
        // onChangedScreenMode. Null modes are skipped.
        presenter.commonViewModel.screenMode.observe(lifecycleOwner, Observer{ screenMode ->
            screenMode?.let { onChangedScreenMode(it) }
        })
    }

    interface Listener {
        fun onProfileBtnClick(profile: KakaoTVEnums.VideoProfile)
        fun onClickClose()
    }
}
