/*
 * Abstract base for search screens that wires a toolbar, a clearable search field and a
 * RecyclerView backed by a subclass-supplied SearchAdapter. Input is forwarded to a Listener. Each
 * text change stores the field text in searchWord and then either asks for a new search or reports
 * an empty word. Reaching the list bottom asks for more results, and the owner feeds results back
 * through setDataList and addDataList. Subclasses must return non-null views from toolbar,
 * searchBar and recyclerView by the time onFinishInflated runs, since it and most helpers
 * dereference them with !!.
 */
package com.kakao.rocket.search.old

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.extension.Views
import com.kakao.rocket.ui.activity.OnVerticalScrollListener
import com.kakao.rocket.ui.decoration.RocketDividerItemDecoration
import com.kakao.rocket.ui.layout.AbsLayout
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.widget.ClearableEditText

import androidx.viewbinding.ViewBinding

abstract class BaseSearchLayout<T, V : ViewBinding>(activity: Activity) :
    AbsLayout<V>(activity), TextWatcher {
    /**
     * May stay null; every callback path checks it before calling.
     */
    var listener: Listener? = null
        set
    protected var searchAdapter: SearchAdapter<T>
    var searchWord: String

    interface Listener {
        fun doNewSearch(word: String)
        fun doMoreSearch(word: String)
        fun onEmptyWord()
    }

    /**
     * Runs during base construction, before subclass property initializers, so a createAdapter
     * override must not rely on subclass fields.
     */
    init {
        searchWord = ""
        searchAdapter = createAdapter()
    }

    abstract fun createAdapter(): SearchAdapter<T>
    protected abstract fun toolbar(): Toolbar?
    protected abstract fun searchBar(): ClearableEditText?
    protected abstract fun recyclerView(): RecyclerView?
    protected abstract fun errorView(): TextView?

    override fun onFinishInflated() {
        super.onFinishInflated()
        (activity as AppCompatActivity).setSupportActionBar(toolbar())
        // Assumes the activity has an action bar once the toolbar is set; !! throws otherwise.
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        // search bar 문자 변화 listener (watcher)
        searchBar()!!.editText.addTextChangedListener(this)
        recyclerView()!!.adapter = searchAdapter
        // Keyboard hiding and paging both depend on this listener being attached.
        recyclerView()!!.addOnScrollListener(scrollListener)

        // divider
        addItemDecoration()
        // The screen opens with the field visible, focused and the keyboard up.
        showSearchBar()
    }

    /**
     * Open so subclasses can replace the default divider or add none.
     */
    protected open fun addItemDecoration() {
        recyclerView()!!.addItemDecoration(RocketDividerItemDecoration(context))
    }

    fun showSearchBar() {
        Views.visible(searchBar())
        searchBar()!!.requestFocus()
        showSoftKeyboard()
    }

    fun hideSearchBar() {
        Views.gone(searchBar())
        hideSoftKeyboard()
    }

    fun updateList() {
        searchAdapter.notifyDataSetChanged()
    }

    fun updateList(item: T) {
        searchAdapter.updateItem(item)
    }

    /**
     * Clearing and notifying together keeps the RecyclerView in step with the emptied adapter.
     */
    fun clearDatas() {
        searchAdapter.clear()
        searchAdapter.notifyDataSetChanged()
    }

    /**
     * setDataList replaces the items for a new search, while addDataList appends a further page.
     */
    fun setDataList(dataList: Searcher.SearchResultItemList<T>) {
        searchAdapter.setItems(dataList)
        searchAdapter.notifyDataSetChanged()
    }

    fun addDataList(dataList: Searcher.SearchResultItemList<T>) {
        searchAdapter.addItems(dataList)
        searchAdapter.notifyDataSetChanged()
    }

    fun setBackground(color: Int) {
        recyclerView()!!.setBackgroundColor(color)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Stored before the listener check, so scroll-triggered more searches use the current text
        // even if the listener was set later.
        searchWord = s.toString()
        if (listener == null) {
            return
        }
        // Example: a cleared field calls onEmptyWord, while typing " cafe " stores " cafe " but
        // sends "cafe" to doNewSearch; spaces alone are not empty and send "".
        if (TextUtils.isEmpty(s)) {
            if (listener != null) {
                listener!!.onEmptyWord()
            }
        } else {
            if (listener != null) {
                listener!!.doNewSearch(searchWord.trim())
            }
        }
    }

    override fun afterTextChanged(s: Editable) {}

    fun setRecyclerViewPadding(dp: Float) {
        // The dp value is converted once and applied equally to all four sides.
        val padding: Int = MetricsUtils.dipToPixel(dp)
        recyclerView()!!.setPadding(padding, padding, padding, padding)
    }

    fun setHint(hint: String?) {
        searchBar()!!.editText.hint = hint
    }

    fun showErrorView(message: String?) {
        errorView()!!.text = message
        Views.visible(errorView())
    }

    fun hideErrorView() {
        Views.gone(errorView())
    }

    /**
     * 스크롤을 시작하면 키패드를 숨기고,
     * 목록 바닥에 도달하면 listener 로 추가 검색을 요청한다.
     */
    private val scrollListener: OnVerticalScrollListener = object : OnVerticalScrollListener() {
        // Sends searchWord untrimmed, unlike doNewSearch, which sends the trimmed text.
        override fun onScrolledToBottom() {
            if (listener != null) {
                listener!!.doMoreSearch(searchWord)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only a user drag hides the keyboard, not settling or programmatic scrolls.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                hideSoftKeyboard()
            }
        }
    }

    fun showSoftKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(searchBar()!!.editText, 1)
    }

    fun hideSoftKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the search field's window token, so it hides the keyboard for the window holding
        // that field.
        imm.hideSoftInputFromWindow(searchBar()!!.editText.windowToken, 0)
    }
}
