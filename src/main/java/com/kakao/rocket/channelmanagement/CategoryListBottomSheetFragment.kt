package com.kakao.rocket.channelmanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.kakao.rocket.R
import com.kakao.rocket.core.Build
import com.kakao.rocket.core.designsystem.component.topshadow.addTopShadowScrollListener
import com.kakao.rocket.databinding.CategoryListBottomSheetBinding
import com.kakao.rocket.ui.layout.ProfileCategoryDialogSelectAdapter
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment

class CategoryListBottomSheetFragment : BaseBottomSheetDialogFragment(), BaseBottomSheetDialogFragment.UseHeader {

    private var _contentViewBinding: CategoryListBottomSheetBinding? = null
    /**
     * Throws IllegalArgumentException while the binding is null, i.e. before onCreateView sets it
     * or after onDestroyView clears it.
     */
    private val contentViewBinding get() = requireNotNull(_contentViewBinding)

    private fun initView() {
        // The typed getParcelable overload exists only from API 33, so older releases need the
        // deprecated untyped call.
        val bundle = if (Build.isAtLeastT()) {
            arguments?.getParcelable(
                CATEGORY_BUNDLE,
                CategoryBottomSheetBundle::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<CategoryBottomSheetBundle>(
                CATEGORY_BUNDLE
            )
        }
        // Without the argument there is nothing to list, so the sheet closes instead of showing an
        // empty list.
        if (bundle == null) {
            dismiss()
            return
        }

        setTitle(if (bundle.isParent) R.string.profile_category_parent else R.string.profile_category_child)
        val adapter = ProfileCategoryDialogSelectAdapter(
            bundle.categoryList.filter {
                it.isVisible
            },
            selectedId = bundle.selectedId,
            isParent = bundle.isParent,
            ProfileCategoryDialogSelectAdapter.From.profileInfo
        ) { category ->
            setFragmentResult(RESULT, bundleOf(CATEGORY_BUNDLE to CategoryBottomSheetResult(bundle.isParent, category)))
            // Closes after one pick. The result goes under key RESULT with the payload under
            // CATEGORY_BUNDLE, and it keeps the sheet's own isParent.
            dismiss()
        }
        contentViewBinding.cateogryList.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireActivity())
            this.adapter = adapter
        }
        contentViewBinding.cateogryList.addTopShadowScrollListener(contentViewBinding.topShadow)
    }

    override fun getContentView(): View {
        return contentViewBinding.root
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetInputDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before super.onCreateView so getContentView does not throw if it is called from
        // there.
        _contentViewBinding = CategoryListBottomSheetBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        _contentViewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * commitAllowingStateLoss does not throw after state is saved, but the added sheet can then be
     * lost on restore.
     */
    fun show(supportFragmentManager: FragmentManager) {
        supportFragmentManager.beginTransaction()
            .add(this, TAG)
            .commitAllowingStateLoss()
    }

    companion object {
        const val TAG = "CategoryListBottomSheetFragment"
        const val CATEGORY_BUNDLE = "CATEGORY_BUNDLE"
        const val RESULT = "RESULT"

        fun newInstance(categoryBottomSheetBundle: CategoryBottomSheetBundle): CategoryListBottomSheetFragment {
            return CategoryListBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(CATEGORY_BUNDLE, categoryBottomSheetBundle)
                }
            }
        }
    }
}
