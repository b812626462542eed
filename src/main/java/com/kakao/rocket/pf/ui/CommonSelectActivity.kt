/*
 * A list screen where the user ticks string items and hands them back to the caller as an activity
 * result. getIntent packs the items, the preselected items, a title and a SelectType, and initData
 * reads them back. initData copies the preselection into both originCheckedList and checkedList
 * and builds the adapter. Row checkboxes edit checkedList, and for the age type an "all" box can
 * select or clear every item, with checkAllState keeping it in step with the rows. The confirm
 * menu item returns checkedList, while Up and Back return the untouched original selection.
 */
package com.kakao.rocket.pf.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.databinding.ActivityCommonSelectBinding
import com.kakao.rocket.databinding.ViewHolderCommonSelectItemBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CommonSelectActivity : Hilt_CommonSelectActivity() {
    /**
     * Only age enables the select-all checkbox; any other value hides it.
     */
    enum class SelectType {
        country, age
    }

    companion object {
        private const val MENU_ID_CONFIRM = 1

        /**
         * The type travels as a Serializable extra, since enums are Serializable, and initData
         * casts it back to a non-null SelectType, so every caller must supply it.
         */
        fun getIntent(context: Context, title: String, list: ArrayList<String>, selectedList: ArrayList<String>, type: SelectType): Intent {
            return Intent(context, CommonSelectActivity::class.java)
                .putStringArrayListExtra(StringKeySet.list, list)
                .putStringArrayListExtra("selected_list", selectedList)
                .putExtra(StringKeySet.title, title)
                .putExtra(StringKeySet.type, type)
        }
    }

    private lateinit var binding: ActivityCommonSelectBinding
    /**
     * Set only for the age type; while it is null, checkAllState returns without doing anything.
     */
    private var allCheckBoxChangedListener: CompoundButton.OnCheckedChangeListener? = null
    private lateinit var list: ArrayList<String>
    /**
     * The selection as it was on entry, returned unchanged when the user leaves without
     * confirming.
     */
    private val originCheckedList: MutableList<String> = mutableListOf()
    /**
     * The live selection, edited by the row checkboxes and the "all" box; both of those add paths
     * check for an existing entry before adding.
     */
    private val checkedList: MutableList<String> = mutableListOf()
    /**
     * Registered in onCreate so that Back cancels: it returns the original selection with
     * RESULT_OK instead of just closing.
     */
    private val commonSelectBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@CommonSelectActivity.setReturnData(false)
        }
    }

    private fun checkAllState() {
        if (allCheckBoxChangedListener == null) return
        // Detach the listener so updating the "all" box here does not select or clear every item
        binding.cbAll.setOnCheckedChangeListener(null)
        // Sizes, not contents, decide the state. For example, with 3 items and 3 checked the box
        // is ticked, and with 2 checked it is cleared. The isChecked guards skip redundant
        // updates.
        if (checkedList.size != list.size) {
            if (binding.cbAll.isChecked) binding.cbAll.isChecked = false
        }
        if (checkedList.size == list.size) {
            if (!binding.cbAll.isChecked) binding.cbAll.isChecked = true
        }
        binding.cbAll.setOnCheckedChangeListener(allCheckBoxChangedListener)
    }

    private fun initData() {
        list = intent.getStringArrayListExtra(StringKeySet.list) ?: ArrayList()
        val selectedList = intent.getStringArrayListExtra("selected_list")
        val title = intent.getStringExtra(StringKeySet.title)
        val type = intent.getSerializableExtra(StringKeySet.type) as SelectType
        if (type == SelectType.age) {
            allCheckBoxChangedListener =
                CompoundButton.OnCheckedChangeListener { _, isChecked ->
                    if (isChecked && ::list.isInitialized) {
                        list.forEach { item ->
                            if (!checkedList.contains(item)) checkedList.add(item)
                        }
                    } else {
                        checkedList.clear()
                    }
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                }
        } else {
            binding.cbAll.visibility = View.GONE
        }
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A null or empty preselection leaves both lists empty; checkedList is filled from
        // originCheckedList, so the two start equal but remain separate lists.
        if (selectedList?.isNotEmpty() == true) {
            originCheckedList.addAll(selectedList)
            checkedList.addAll(originCheckedList)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = Adapter(list)
        // Runs after the adapter is set so the "all" box reflects the preselection on first
        // display.
        checkAllState()
    }

    private fun setReturnData(isSave: Boolean) {
        // Both paths report RESULT_OK; only the content differs. The result is copied into a new
        // ArrayList and count equals its size, so two confirmed items give count 2.
        val finalResult = if (isSave) checkedList else originCheckedList
        val intent = Intent()
            .putStringArrayListExtra(StringKeySet.list, ArrayList(finalResult))
            .putExtra(StringKeySet.count, finalResult.size)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, commonSelectBackPressedCallback)
        binding = ActivityCommonSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, MENU_ID_CONFIRM, 0, getString(R.string.confirm))?.setShowAsAction(
            MenuItem.SHOW_AS_ACTION_IF_ROOM
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up behaves like Back and discards changes, while confirm keeps them.
            android.R.id.home -> setReturnData(false)
            MENU_ID_CONFIRM -> setReturnData(true)
        }
        return true
    }

    inner class Adapter(private var list: ArrayList<String>) : RecyclerView.Adapter<Adapter.Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(
                ViewHolderCommonSelectItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.bind(list[position])
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class Holder(private val binding: ViewHolderCommonSelectItemBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(text: String) {
                binding.checkbox.text = text
                // The checked state is read from checkedList, so the rows redrawn by
                // notifyDataSetChanged reflect the current selection.
                binding.checkbox.isChecked = checkedList.contains(text)
                // The row's text is the key: checking adds it only if it is absent, and unchecking
                // removes one matching entry. checkAllState then updates the "all" box.
                binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                    var removedString: String? = null
                    if (isChecked) {
                        checkedList.forEach { str ->
                            if (str == buttonView.text.toString()) removedString = str
                        }
                        if (removedString == null) checkedList.add(buttonView.text.toString())
                    } else {
                        checkedList.forEach { str ->
                            if (str == buttonView.text.toString()) removedString = str
                        }
                        removedString?.let {
                            checkedList.remove(it)
                        }
                    }
                    checkAllState()
                }
            }
        }
    }
}
