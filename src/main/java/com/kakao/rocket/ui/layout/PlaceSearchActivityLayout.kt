/*
 * Wires a place-search screen to EventBus: typing (debounced), the keyboard's search action and
 * the search button all post a PlaceSearchEvent with the current keyword, or fall back to the tip
 * view when the keyword is blank. Results come back through setSearchResult for a fresh search and
 * addSearchResult for appended pages; these switch between the tip view, the result list and the
 * two no-result texts. Tapping a result row hides the keyboard and posts a PlaceItemSelectedEvent.
 * searchedKeyword holds the last text read by any of the three triggers.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.PlaceSearchActivityBinding
import com.kakao.rocket.databinding.PlaceSearchResultItemBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.Place
import com.kakao.rocket.search.old.SearchAdapter
import com.kakao.rocket.search.old.Searcher
import com.kakao.rocket.ui.activity.OnVerticalScrollListener
import com.kakao.rocket.util.SoftInputUtils
import com.kakao.rocket.util.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

@LayoutId(R.layout.place_search_activity)
class PlaceSearchActivityLayout : AbsLayout<PlaceSearchActivityBinding> {

    lateinit var adapter: PlaceResultAdapter
    /**
     * Overwritten on every trigger, including with blank text, so after a cleared field it holds
     * the empty keyword rather than the previous search.
     */
    var searchedKeyword: String? = null
    var hasNext: Boolean = false

    override fun createViewBinding(content: View): PlaceSearchActivityBinding {
        return PlaceSearchActivityBinding.bind(content)
    }

    /**
     * initLayout runs only after the superclass constructor has finished, because it attaches
     * listeners to views reached through the binding.
     */
    protected constructor(activity: Activity, parentLayoutId: Int, layoutId: Int, emptyLayoutId: Int) : super(activity, parentLayoutId, layoutId, emptyLayoutId) {
        initLayout()
    }

    constructor(activity: Activity) : super(activity) {
        initLayout()
    }

    class PlaceSearchEvent(val keyword: String?, val isNewReq: Boolean)

    class PlaceItemSelectedEvent(val place: Place)

    private fun initLayout() {
        V.searchBar.setHint(R.string.place_search_bar_hint)

        /**
         * Only the last change in a 500 ms quiet period is emitted: typing "cafe" quickly yields
         * one search for "cafe". RxBinding also emits the current text on subscription, so an
         * empty field leads to showInitLayout after the delay.
         */
        disposable.add(RxTextView.textChanges(V.searchBar.editText)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ charSequence ->
                    searchedKeyword = charSequence.toString()
                    // Every search from this class posts isNewReq = true, so the receiver always
                    // treats it as a fresh query.
                    if (StringUtils.isNotBlank(searchedKeyword)) EventBus.getDefault().post(PlaceSearchEvent(searchedKeyword, true))
                    else showInitLayout()
                }))

        V.searchBar.setOnClearListener { showInitLayout() }

        /**
         * Returns true only for IME_ACTION_SEARCH, consuming that action; any other action returns
         * false and keeps its default handling.
         */
        V.searchBar.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchedKeyword = V.searchBar.text
                if (StringUtils.isNotBlank(searchedKeyword)) {
                    EventBus.getDefault().post(PlaceSearchEvent(searchedKeyword, true))
                    hideSoftKeyboard()
                }
                else showInitLayout()
                return@setOnEditorActionListener true
            }
            false
        }

        adapter = PlaceResultAdapter()
        V.rcView.adapter = adapter
        V.rcView.addOnScrollListener(object: OnVerticalScrollListener(){
            override fun onScrolledToBottom() {
            }

            // Any change of scroll state, including the start of a drag, closes the keyboard so it
            // does not cover the list.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                hideSoftKeyboard()
            }
        })

        disposable.add(RxView.clicks(V.btnSearch).subscribe({
            searchedKeyword = V.searchBar.text
            if (StringUtils.isNotBlank(searchedKeyword)) {
                EventBus.getDefault().post(PlaceSearchEvent(searchedKeyword, true))
                hideSoftKeyboard()
            }
            else showInitLayout()
        }))
    }

    private fun showInitLayout() {
        Views.visible(V.layTip)
        Views.gone(V.rcView)
        Views.gone(V.tvNoResult)
        Views.gone(V.tvNoResult2)
    }

    /**
     * On success the list becomes the only visible area and the adapter is refilled from result; a
     * failed result shows the two no-result texts instead.
     */
    fun setSearchResult(result: Searcher.SearchResultItemList<Place>) {
        if (result.isSucceed()) {
            Views.visible(V.rcView)
            adapter.setItems(result)
            adapter.notifyDataSetChanged()
            Views.gone(V.layTip)
            Views.gone(V.tvNoResult)
            Views.gone(V.tvNoResult2)
        } else {
            showNoResult()
        }
    }

    /**
     * Used for follow-up pages: unlike setSearchResult it neither checks isSucceed nor changes
     * which views are visible.
     */
    fun addSearchResult(result: Searcher.SearchResultItemList<Place>) {
        adapter.addItems(result)
        adapter.notifyDataSetChanged()
    }

    fun showNoResult() {
        Views.gone(V.layTip)
        Views.gone(V.rcView)
        Views.visible(V.tvNoResult)
        Views.visible(V.tvNoResult2)
    }

    /**
     * Each call registers another scroll listener, so calling it twice makes the detector fire
     * twice.
     */
    fun setOnLastItemDetector(detector: LastItemDetector) {
        V.rcView.let {
            it.addOnScrollListener(detector)
        }
    }

    class PlaceViewHolder(var V: PlaceSearchResultItemBinding) : SearchAdapter.ViewHolder<Place>(V.root) {

        override fun onBind(item: Searcher.SearchResultItem<Place>) {
            V.tvPlaceName.text = item.searchInfo.title
            if (item.searchInfo is Searcher.SearchDualInfo) {
                V.tvPlaceAddress.text = (item.searchInfo as Searcher.SearchDualInfo).subTitle
            } else {
                V.tvPlaceAddress.text = item.item.fullAddress
            }
            // The place is stored in the tag on every bind, so a recycled holder's click posts the
            // place bound most recently rather than an earlier one.
            itemView.tag = item.item
            itemView.setOnClickListener { view ->
                val place = view.tag as Place
                SoftInputUtils.hideSoftInput(view)
                EventBus.getDefault().post(PlaceItemSelectedEvent(place))
            }
        }
    }

    class PlaceResultAdapter : SearchAdapter<Place>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchAdapter.ViewHolder<Place> {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val binding = PlaceSearchResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PlaceViewHolder(binding)
        }
    }

    fun hideSoftKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(V.searchBar.editText.windowToken, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // With a ComponentActivity the back press goes through its dispatcher so registered
        // callbacks run; any other activity is simply finished.
        if (item != null && item.itemId === R.id.home) {
            (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
