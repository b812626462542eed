/*
 * Drives a full-screen preview pager with a toolbar, caption, page counter and save button. The
 * pager is wired once, when the object is built: page selections go to an optional callback, and
 * the close and save buttons post CloseClicked and DownClicked to the default EventBus. bind
 * creates the adapter on its first call and only refreshes its data after that. The caption's
 * visibility depends on text set earlier through updateCaption, so setInfoVisibility should run
 * after the caption text is updated.
 */
package com.kakao.rocket.ui.preview

import android.app.Activity
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.api.KConsumer
import com.kakao.rocket.databinding.PreviewLayoutBinding
import com.kakao.rocket.ui.layout.AbsLayout
import com.kakao.rocket.util.StringUtils

import com.squareup.phrase.Phrase

import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.preview_layout)
class PreviewLayout(activity: Activity) : AbsLayout<PreviewLayoutBinding>(activity) {
    private var adapter: PreviewAdapter? = null
    private var onPageSelected: KConsumer<Int>? = null

    init {
        init()
    }

    private fun init() {
        v.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // The qualified receiver is required because, inside this anonymous listener, a
                // bare onPageSelected would name the override method rather than the stored
                // callback.
                this@PreviewLayout.onPageSelected?.accept(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        v.close.setOnClickListener { EventBus.getDefault().post(CloseClicked()) }
        v.save.setOnClickListener {
            // The page index is read when the button is clicked, so the event carries whichever
            // page is showing at that moment.
            EventBus.getDefault().post(DownClicked(v.pager.currentItem))
        }
    }

    fun bind(itemList: List<PreviewItem>, emoticonIds: List<Long>?, position: Int, roomId: Long, onlyMine: Boolean) {
        // roomId and onlyMine are used only when the adapter is first built, so their values on
        // later calls have no effect.
        if (adapter == null) {
            // first
            adapter = PreviewAdapter(activity, roomId, onlyMine).also { newAdapter ->
                newAdapter.setData(itemList, emoticonIds)
            }
            v.pager.adapter = adapter
            // The position is set only after the adapter is attached, so the pager already has
            // pages to select.
            v.pager.setCurrentItem(position)
        } else {
            // update
            adapter?.setData(itemList, emoticonIds)
            v.pager.setCurrentItem(position)
        }
    }

    fun setCountViewVisibility(isVisibility: Boolean) {
        if (isVisibility) {
            v.count.visibility = View.VISIBLE
        } else {
            v.count.visibility = View.GONE
        }
    }

    fun setInfoVisibility(isVisibility: Boolean) {
        if (isVisibility) {
            v.toolbar.visibility = View.VISIBLE
            // The caption is shown only when it has non-blank text, so showing the toolbar never
            // brings up an empty caption.
            v.caption.visibility = if (StringUtils.isBlank(v.caption.text)) View.GONE else View.VISIBLE
        } else {
            v.toolbar.visibility = View.GONE
            v.caption.visibility = View.GONE
        }
    }

    fun setOnPageSelected(onPageSelected: KConsumer<Int>?) {
        this.onPageSelected = onPageSelected
    }

    fun showCaptionAll(show: Boolean) {
        v.caption.showCaptionAll(show)
    }

    fun updateCaption(text: CharSequence?) {
        if (StringUtils.isBlank(text)) {
            v.caption.text = ""
            v.caption.visibility = View.GONE
        } else {
            v.caption.visibility = View.VISIBLE
            v.caption.text = text
            // The listener is set again on each non-blank update and replaces the previous one.
            v.caption.setOnClickListener { v.caption.showOrHideCaption() }
        }
    }

    fun updateCurrentPosition(current: Int, total: Int) {
        // current is zero-based and is shown plus one; for example, current 0 with total 5 fills
        // the template with 1 and 5.
        v.count.text = Phrase.from(context, R.string.image_viewer_position)
                .put("current", current +1)
                .put("max", total)
                .format()
    }

    fun updateSaveBtn(visibility: Boolean, enable: Boolean) {
        v.save.visibility = if (visibility) View.VISIBLE else View.GONE
        v.save.isEnabled = enable
        // A disabled button stays visible but is dimmed to 30% opacity.
        v.save.alpha = if (enable) 1f else 0.3f
    }

    override fun createViewBinding(content: View): PreviewLayoutBinding {
        return PreviewLayoutBinding.bind(content)
    }

    class CloseClicked
    class DownClicked(var position: Int)
}
