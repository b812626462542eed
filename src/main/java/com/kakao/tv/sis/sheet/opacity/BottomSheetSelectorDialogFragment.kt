/*
 * Shows MenuItem entries, typically selectable ones, in a themed bottom-sheet dialog and reports a
 * newly chosen item to a callback from the caller. newInstance stores the title and items in the
 * arguments Bundle under this class's own keys and keeps the callback in a field. menuList reads
 * the items back lazily, and onViewCreated passes them to the adapter. onClickItem, given to the
 * adapter, ignores taps on the already-checked selector and otherwise dismisses before reporting.
 * The sheet dismisses itself when the fragment stops.
 */
package com.kakao.tv.sis.sheet.opacity

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.motion.widget.MotionLayout

import com.kakao.tv.sis.KakaoTVSis
import com.kakao.tv.sis.R
import com.kakao.tv.sis.databinding.KtvSisDialogBottomSelectorBinding
import com.kakao.tv.sis.sheet.adapter.SheetItemDecoration
import com.kakao.tv.sis.sheet.base.BaseSheetDialogFragment
import com.kakao.tv.sis.sheet.data.MenuItem

import androidx.core.os.BundleCompat

internal class BottomSheetSelectorDialogFragment : BaseSheetDialogFragment() {

    companion object {
        private const val ARGUMENT_TITLE = "title"
        private const val KEY_MENU_LIST = "items"

        fun newInstance(
            items: List<MenuItem>,
            title: String? = null,
            onClickMenu: (MenuItem) -> Unit
        ): BottomSheetSelectorDialogFragment = BottomSheetSelectorDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARGUMENT_TITLE, title)
                // Only the title and items are saved in the Bundle; the callback assigned below is
                // lost on recreation and becomes the no-op default.
                putParcelableArrayList(KEY_MENU_LIST, ArrayList(items))
            }
            this.onClickMenu = onClickMenu
        }
    }

    private val viewSheet: View? = null
    private lateinit var binding: KtvSisDialogBottomSelectorBinding
    private val listAdapter by lazy { MenuListAdapter(::onClickItem) }
    /**
     * Resolved once on first use; with no arguments or no list under the key, the result is an
     * empty list.
     */
    private val menuList by lazy {
        arguments?.let { bundle ->
            // The typed Bundle lookup is only available from API 33
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelableArrayList(KEY_MENU_LIST, MenuItem::class.java)
            } else {
                BundleCompat.getParcelableArrayList(bundle, KEY_MENU_LIST, MenuItem::class.java)
            }
        }.orEmpty()
    }
    private var onClickMenu: (MenuItem) -> Unit = {}

    fun onClickItem(item: MenuItem) {
        // A tap on a Selector already marked checked does nothing: the sheet stays open and no
        // callback fires. Any other item, including items that are not Selectors, dismisses and is
        // reported.
        if ((item as? MenuItem.Selector)?.checked == true) return
        dismiss()
        onClickMenu(item)
    }

    override fun getMotionLayout(): MotionLayout = binding.motionLayout
    override fun getViewDismiss(): View = binding.viewDismiss
    override fun getViewSheet(): View? = viewSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.KTVSheetStyle_Bottom_Dim)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating through a context wrapped with the theme from KakaoTVSis options styles this
        // sheet independently of the host activity.
        binding = KtvSisDialogBottomSelectorBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(requireContext(),
            KakaoTVSis.options.styleData.theme
        )), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference to the caller's lambda when the view goes away, so clicks after
        // that only dismiss.
        onClickMenu = {}
    }

    override fun onClosed() = Unit

    override fun onStop() {
        super.onStop()
        // Closes the sheet whenever the fragment stops; the state-loss call avoids failing when
        // instance state has already been saved.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            onApplyWindowInset(root)
            val title = arguments?.getString(ARGUMENT_TITLE)
            recyclerView.apply {
                adapter = listAdapter
                // Item animations are disabled, so list updates are drawn immediately.
                itemAnimator = null
                addItemDecoration(SheetItemDecoration(requireContext()))
            }
            listAdapter.setItems(menuList)
            // There is no default title here; a null title leaves the header text empty.
            textSetting.text = title
            containerClose.setOnTouchUpListener { dismissAllowingStateLoss() }
        }
    }
}
