/*
 * Screen that shows store category search results in a RecyclerView. onCreate sets the inflated
 * binding as the content view. It then fills the list with four hard-coded StoreCategory entries
 * through SearchCategoryAdapter.
 */
package com.kakao.rocket.feature.mystore.basicinfo.category.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.kakao.rocket.databinding.ActivityMyStoreSearchCategoryBinding
import com.kakao.rocket.feature.mystore.core.model.StoreCategory
import com.kakao.rocket.feature.mystore.core.model.TalkChannel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyStoreSearchCategoryActivity : Hilt_MyStoreSearchCategoryActivity() {
    companion object {
        /**
         * Builds an explicit intent to this activity with no extras.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, MyStoreSearchCategoryActivity::class.java)
        }
    }
    override val viewModel: MyStoreSearchCategoryViewModel by viewModels()

    /**
     * Inflation is deferred until the first access, which happens in onCreate once layoutInflater
     * is usable.
     */
    private val binding by lazy {
        ActivityMyStoreSearchCategoryBinding.inflate(layoutInflater)
    }

    private var adapter: SearchCategoryAdapter? = null
    private fun initRecyclerView() {
        val talkChannel = TalkChannel(1, "카카오톡", "카카오톡", "", "")
        // The four entries differ only in their first argument, so each row shows the same title
        // and full name.
        val storeCategoryList = listOf(
            StoreCategory(1, 1, "카페", "카페 > 커피")
            ,StoreCategory(2, 1, "카페", "카페 > 커피")
            ,StoreCategory(3, 1, "카페", "카페 > 커피")
            ,StoreCategory(4, 1, "카페", "카페 > 커피")
        )
        adapter = SearchCategoryAdapter()
        binding.rvSearchResults.adapter = adapter
        // submitList diffs the new list against the adapter's current one, which is empty on first
        // call, so all four rows are inserted.
        adapter?.submitList(storeCategoryList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initRecyclerView()
    }
}
