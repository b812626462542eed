/*
 * Runs a debug screen that exercises design-system widgets: two radio buttons kept exclusive by
 * hand, a dialog, a tooltip on an image and a popup menu. onCreate sets the lazily inflated
 * binding as content, then wires the click handlers. The popup takes its entries from
 * shortMenuList, whose three items have longer and longer labels and counts of 10, 100 and 999;
 * the third item is forced to a single line.
 */
package com.kakao.rocket.debug

import android.os.Bundle
import android.view.Gravity
import com.kakao.rocket.core.designsystem.component.Tooltip
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.core.designsystem.component.popup.PopupMenuItem
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.databinding.ActivityDebugCatalogBinding
import com.kakao.talk.core.ui.widget.popup.TdPopupWindow
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DebugCatalogActivity : Hilt_DebugCatalogActivity() {

    private val binding by lazy { ActivityDebugCatalogBinding.inflate(layoutInflater) }
    /**
     * Built once per activity instance. Every item's onClick is empty, so choosing an entry does
     * nothing beyond what the popup itself does.
     */
    val shortMenuList: List<PopupMenuItem> = ArrayList<PopupMenuItem>().apply {
        add(object : PopupMenuItem("첫번째") {
            override fun onClick() {}
            override val count: Int? get() {
                return 10
            }
        })
        add(object : PopupMenuItem("두번째인데 이거 어디까지길어지는거에요?") {
            override fun onClick() {}
            override val count: Int? get() {
                return 100
            }
        })
        add(object : PopupMenuItem("세번째는 두번째보다 긴거에요? 그럼 어디까지 더 길어지는거에요?") {
            override val singleLine: Boolean
                get() = true
            override fun onClick() {}
            override val count: Int? get() {
                return 999
            }
        })
    }

    /**
     * Both buttons are set on every click instead of relying on a group, so one is checked at a
     * time, starting with the first.
     */
    private fun initRadioSampleCatalog() {
        binding.rbSample1.isChecked = true
        binding.rbSample2.isChecked = false

        binding.rbSample1.setOnClickListener {
            binding.rbSample1.isChecked = true
            binding.rbSample2.isChecked = false
        }
        binding.rbSample2.setOnClickListener {
            binding.rbSample1.isChecked = false
            binding.rbSample2.isChecked = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first access to the lazy binding, so the layout is inflated here. Every
        // handler below attaches to views of this same instance.
        setContentView(binding.root)

        initRadioSampleCatalog()

        binding.btnDialog.setOnGentleClickListener {
            RocketDialog.with(this).apply {
                setTitle("타이틀")
                setSubtitle("서브타이틀입니다.")
                setMessage("설명 텍스트 블라블라")
                setPositiveButton("확인")
                setNegativeButton("취소")
                show()
            }
        }

        binding.ivTooltip.setOnClickListener {
            // The tooltip is anchored to ivTooltip, and the align values 4 and 6 are passed as
            // they are.
            Tooltip.Builder(binding.ivTooltip)
                .setAlignX(4)
                .setAlignY(6)
                .setTextGravity(Gravity.START)
                .setTitleText("제목입니다.")
                .setBodyText("본문입니다.")
                .setHighLightText("제목")
                .show()
        }

        binding.btnPopupMenu.setOnGentleClickListener {
            // The menu is anchored at the clicked view, which arrives as it.
            TdPopupWindow(this)
                .setItems(shortMenuList)
                .show(it)
        }
    }
}
