/*
 * Abstract search screen that wires a ClearableEditText search bar, a RecyclerView and a toolbar,
 * all supplied by subclasses. Once inflated, it installs the toolbar as the support action bar,
 * listens to text edits and scrolling, and shows the bar with the soft keyboard. Each text change
 * stores searchWord and calls the Listener: onEmptyWord for empty text, otherwise doNewSearch with
 * the trimmed word. Scrolling to the bottom calls doMoreSearch with the untrimmed word. Results
 * come back through setDataList and addDataList, which replace or append adapter items and then
 * refresh the whole list.
 */
package com.kakao.rocket.search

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
import androidx.viewbinding.ViewBinding

import com.kakao.rocket.extension.Views
import com.kakao.rocket.ui.activity.OnVerticalScrollListener
import com.kakao.rocket.ui.decoration.RocketDividerItemDecoration
import com.kakao.rocket.ui.layout.AbsLayout
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.widget.ClearableEditText

abstract class BaseSearchLayout<T, V : ViewBinding>(activity: Activity) : AbsLayout<V>(activity), TextWatcher {

    interface Listener {
        fun doNewSearch(word: String)
        fun doMoreSearch(word: String)
        fun onEmptyWord()
    }

    protected abstract fun searchBar(): ClearableEditText
    protected abstract fun errorView(): TextView
    protected abstract fun recyclerView(): RecyclerView
    protected abstract fun toolbar(): Toolbar
    var listener: BaseSearchLayout.Listener? = null
    /**
     * createAdapter runs during base-class construction, before subclass properties are
     * initialized, so an override must not depend on them.
     */
    protected var searchAdapter: SearchAdapter<T> = createAdapter()
    var searchWord: String = ""

    protected fun addItemDecoration() {
        recyclerView().addItemDecoration(RocketDividerItemDecoration(context))
    }

    override fun onFinishInflated() {
        super.onFinishInflated()

        (activity as AppCompatActivity).setSupportActionBar(toolbar())
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        searchBar().editText.addTextChangedListener(this)

        recyclerView().adapter = searchAdapter
        recyclerView().addOnScrollListener(scrollListener)
        addItemDecoration()
        showSearchBar()
    }

    private val scrollListener = object : OnVerticalScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Closes the keyboard as soon as the user starts dragging the list, so results are not
            // hidden behind it.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                hideSoftKeyboard()
            }
        }

        override fun onScrolledToBottom() {
            // Asks for the next page of the current word; this is skipped when no listener is set.
            listener?.doMoreSearch(searchWord)
        }
    }

    abstract fun createAdapter(): SearchAdapter<T>

    fun setDataList(dataList: Searcher.SearchResultItemList<T>) {
        searchAdapter.setItems(dataList)
        searchAdapter.notifyDataSetChanged()
    }

    fun addDataList(dataList: Searcher.SearchResultItemList<T>) {
        searchAdapter.addItems(dataList)
        searchAdapter.notifyDataSetChanged()
    }

    /**
     * The adapter replaces the matching item and refreshes the list itself, so no extra notify is
     * needed here.
     */
    fun updateList(data: T) {
        searchAdapter.updateItem(data)
    }

    fun updateList() {
        searchAdapter.notifyDataSetChanged()
    }

    fun clearDatas() {
        searchAdapter.clear()
        searchAdapter.notifyDataSetChanged()
    }

    /**
     * A null msg leaves the error view visible with empty text.
     */
    fun showErrorView(msg: String?) {
        errorView().text = msg
        Views.visible(errorView())
    }

    fun hideErrorView() {
        Views.gone(errorView())
    }

    fun showSearchBar() {
        Views.visible(searchBar())
        searchBar().requestFocus()
        showSoftKeyboard()
    }

    fun showSoftKeyboard() {
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(searchBar().editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideSearchBar() {
        Views.gone(searchBar())
        hideSoftKeyboard()
    }

    fun hideSoftKeyboard() {
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchBar().editText.windowToken, 0)
    }

    fun setHint(hintString: String?) {
        searchBar().editText.hint = hintString
    }

    fun setBackground(color: Int) {
        recyclerView().setBackgroundColor(color)
    }

    fun setRecyclerViewPadding(dpSize: Float) {
        // dpSize is converted to pixels once and applied to all four sides.
        val padding = MetricsUtils.dipToPixel(dpSize)
        recyclerView().setPadding(padding, padding, padding, padding)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // searchWord is stored before the listener check, so it stays current even when no
        // listener is attached.
        searchWord = s.toString()
        if (listener == null) {
            return
        }
        // Only truly empty text counts as empty: "  " is not empty, so doNewSearch receives ""
        // after trim.
        if (TextUtils.isEmpty(s)) {
            listener?.onEmptyWord()
        } else {
            listener?.doNewSearch(searchWord.trim())
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}
