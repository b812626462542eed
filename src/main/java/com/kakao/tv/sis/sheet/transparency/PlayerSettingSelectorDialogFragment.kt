/*
 * Shows a themed selector sheet with an optional title, lists menu items in it and reports the
 * picked item through a callback. newInstance puts the items, the gravity and the transparency
 * flag into arguments, and it keeps the callback in a field. menuList reads the items back lazily,
 * and onViewCreated fills MenuListAdapter with them. An item tap or the cancel area dismisses the
 * sheet before the callback runs, onStop also dismisses the sheet, and onDestroyView resets the
 * callback to a no-op.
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
import androidx.recyclerview.widget.LinearLayoutManager

import com.kakao.tv.sis.KakaoTVSis
import com.kakao.tv.sis.R
import com.kakao.tv.sis.databinding.KtvSisDialogSelectorBinding
import com.kakao.tv.sis.sheet.base.BaseSheetDialogFragment
import com.kakao.tv.sis.sheet.data.MenuItem
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.visible

internal class PlayerSettingSelectorDialogFragment : BaseSheetDialogFragment() {

    /**
     * Read lazily when onViewCreated first needs it. Android 13 and later use the typed Bundle
     * getter and older versions use BundleCompat, giving an empty list when the arguments or the
     * entry are missing.
     */
    private val menuList: List<MenuItem> by lazy {
        arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableArrayList(ARGUMENT_ITEMS, MenuItem::class.java)
            } else {
                BundleCompat.getParcelableArrayList(this, ARGUMENT_ITEMS, MenuItem::class.java)
            }
        } ?: emptyList()
    }

    /**
     * Set only in newInstance and cleared in onDestroyView. Because it is not kept in arguments,
     * it stays a no-op on any instance not built there.
     */
    private var onClickMenu: (MenuItem) -> Unit = {}

    /**
     * Runs for each adapter item click: it dismisses the sheet first, then forwards the chosen
     * item.
     */
    private fun onClickItem(data: MenuItem) {
        dismiss()
        onClickMenu(data)
    }

    private val listAdapter: MenuListAdapter by lazy { MenuListAdapter(::onClickItem) }

    private lateinit var binding: KtvSisDialogSelectorBinding

    override fun getMotionLayout(): MotionLayout = binding.motionLayout

    override fun getViewDismiss(): View = binding.viewDismiss

    override fun getViewSheet(): View = binding.linearSheet

    override fun onClosed() {
        // An empty selector item tells the listener the sheet was closed
        onClickMenu(MenuItem.Selector(28672, "", false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bottom gravity gives the plain or the dimmed bottom style depending on the transparency
        // flag. END gives the right-side style, and any other value gives the plain bottom style.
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
        // The inflater is cloned with the theme from KakaoTVSis.options, so that theme applies
        // only to this sheet's views.
        binding = KtvSisDialogSelectorBinding.inflate(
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
     * Replacing the callback with a no-op drops the reference to the caller's lambda once the view
     * is gone, so any later onClosed call reports nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onClickMenu = {}
    }

    /**
     * Dismisses the sheet whenever the fragment stops. The state-loss variant avoids a failure
     * when state has already been saved.
     */
    override fun onStop() {
        super.onStop()
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-empty title is shown and its view made visible. A missing or empty title leaves
        // the title view as the layout defines it.
        arguments?.getString(ARGUMENT_TITLE)?.run {
            if (isNotEmpty()) {
                binding.textTitle.visible()
                binding.textTitle.text = this
            }
        }
        binding.recyclerView.run {
            // LinearLayoutManager with only a context lays the items out vertically in a single
            // column.
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
        // Cancel dismisses the sheet, then onClosed sends the empty selector item so the callback
        // can tell a close from a real pick.
        binding.constraintCancel.clickWithDebounceFirst { view ->
            dismiss()
            onClosed()
        }
        listAdapter.setItems(menuList)
    }

    companion object {
        private const val ARGUMENT_ITEMS = "items"
        private const val ARGUMENT_TITLE = "title"
        fun newInstance(
            items: List<MenuItem>,
            gravity: Int,
            sheetTransparent: Boolean,
            onClickMenu: (MenuItem) -> Unit
        ): PlayerSettingSelectorDialogFragment {
            // Items go under ARGUMENT_ITEMS, copied into an ArrayList, which is the type
            // putParcelableArrayList accepts. Gravity and transparency use the literal keys.
            return PlayerSettingSelectorDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARGUMENT_ITEMS, ArrayList(items))
                    putInt("gravity", gravity)
                    putBoolean("sheetTransparent", sheetTransparent)
                }
                this.onClickMenu = onClickMenu
            }
        }
    }
}
