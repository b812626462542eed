package com.kakao.rocket.drawernavi

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.databinding.DrawerNaviLayoutBinding
import com.kakao.rocket.extension.Views

/**
 * The side drawer of the main screen (drawer_navi_layout): the drawer title, the notice and setting
 * icons with their marks, and the list of profiles. A click on a profile row posts
 * [DrawerNaviClickEvent] (see [DrawerNaviViewHolder]).
 */
class DrawerNaviLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Posted on the event bus when a clickable drawer row is tapped. */
    class DrawerNaviClickEvent(val item: PfItem)

    private var binding: DrawerNaviLayoutBinding? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DrawerNaviLayoutBinding.bind(this).also {
            it.naviPfRcview.layoutManager = LinearLayoutManager(context)
        }
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        binding?.naviPfRcview?.adapter = adapter
    }

    fun setScrollTop() {
        binding?.naviPfRcview?.scrollToPosition(0)
    }

    fun setNaviNotiMark(marked: Boolean) {
        Views.visibleOrGone(binding?.notiMark, marked)
    }

    fun setNaviSettingMark(marked: Boolean) {
        Views.visibleOrGone(binding?.settingMark, marked)
    }

    fun setNaviTitle(title: CharSequence?) {
        binding?.naviTitle?.text = title
    }
}
