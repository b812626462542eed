/*
 * Shows a themed sheet that lists setting menu items and reports the chosen item to a callback
 * supplied by the caller. newInstance puts the items, the gravity and the transparency flag into
 * arguments, and it keeps the callback in a field. menuList reads the items back lazily, and
 * onViewCreated hands them to MenuListAdapter. Tapping an item or the cancel area dismisses the
 * sheet before the callback runs, and onStop dismisses the sheet as well.
 */
package com.kakao.tv.sis.sheet.transparency

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.os.BundleCompat

import com.kakao.tv.sis.KakaoTVSis
import com.kakao.tv.sis.R
import com.kakao.tv.sis.databinding.KtvSisDialogSettingBinding
import com.kakao.tv.sis.sheet.base.BaseSheetDialogFragment
import com.kakao.tv.sis.sheet.data.MenuItem

internal class PlayerSettingDialogFragment : BaseSheetDialogFragment() {

    /**
     * The list is read lazily from arguments the first time onViewCreated needs it. Android 13 and
     * later use the typed Bundle getter, and older versions use BundleCompat; a missing bundle or
     * entry gives an empty menu.
     */
    private val menuList: List<MenuItem> by lazy {
        arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableArrayList(KEY_MENU_LIST, MenuItem::class.java)
            } else {
                BundleCompat.getParcelableArrayList(this, KEY_MENU_LIST, MenuItem::class.java)
            }
        } ?: emptyList()
    }
    /**
     * Starts as a no-op and is set only in newInstance. It is not stored in arguments, so an
     * instance built any other way reports nothing.
     */
    private var onClickMenu: (MenuItem) -> Unit = {}
    /**
     * Passed to the adapter as the click handler for each item. Dismissing first means the sheet
     * is already closing when the caller reacts.
     */
    private fun onClickItem(data: MenuItem) {
        dismiss()
        onClickMenu(data)
    }
    private val listAdapter: MenuListAdapter by lazy { MenuListAdapter(::onClickItem) }

    /**
     * Assigned in onCreateView, and the three getters below read it, so they must not be called
     * before the view is inflated.
     */
    private lateinit var binding: KtvSisDialogSettingBinding

    override fun getMotionLayout(): MotionLayout = binding.motionLayout

    override fun getViewDismiss(): View = binding.viewDismiss

    override fun getViewSheet(): View = binding.linearSheet

    override fun onClosed() {
        // An empty content item tells the listener the sheet was closed
        onClickMenu(MenuItem.Content(28672, ""))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gravity.BOTTOM picks the plain bottom style when the sheet is transparent and the dimmed
        // style otherwise. END picks the right-side style, and any other gravity falls back to the
        // plain bottom style.
        setStyle(
            STYLE_NORMAL,
            when (gravity) {
                Gravity.BOTTOM -> if (sheetTransparent) R.style.KTVSheetStyle_Bottom else R.style.KTVSheetStyle_Bottom_Dim
                Gravity.END -> R.style.KTVSheetStyle_Right
                else -> R.style.KTVSheetStyle_Bottom
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating through a clone of the inflater, wrapped with the theme from
        // KakaoTVSis.options, applies that theme to this sheet's views only.
        binding = KtvSisDialogSettingBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    requireContext(),
                    KakaoTVSis.options.styleData.theme
                )
            ), container, false
        )
        return binding.root
    }

    /**
     * Closes the sheet whenever the fragment stops. The state-loss variant keeps this from failing
     * when it runs after state has been saved.
     */
    override fun onStop() {
        super.onStop()
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            recyclerView.adapter = listAdapter
            recyclerView.itemAnimator = null
            // Cancel dismisses the sheet and then calls onClosed, so the callback receives the
            // empty content item instead of a real menu choice.
            constraintCancel.setOnClickListener { 
                dismiss()
                onClosed()
            }
        }
        listAdapter.setItems(menuList)
    }

    companion object {
        const val KEY_MENU_LIST = "menuList"

        fun newInstance(
            menuList: List<MenuItem>,
            gravity: Int,
            transparent: Boolean,
            onClickMenu: (MenuItem) -> Unit
        ): PlayerSettingDialogFragment {
            // The callback is set on the new instance directly. The list is copied into an
            // ArrayList because putParcelableArrayList takes that type.
            return PlayerSettingDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("gravity", gravity)
                    putBoolean("sheetTransparent", transparent)
                    putParcelableArrayList(KEY_MENU_LIST, ArrayList(menuList))
                }
                this.onClickMenu = onClickMenu
            }
        }
    }
}
