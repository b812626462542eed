/*
 * Shows link rows in a RecyclerView, builds each view holder with the shared view model and diffs
 * rows by their id. When only the validation or reordering state changes, the diff hands a list of
 * payload flags to the partial bind. That bind then updates just those parts of the holder instead
 * of doing a full rebind.
 */
package com.kakao.rocket.feature.mystore.link.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.kakao.rocket.databinding.MyStoreTextfieldWithButtonItemBinding
import com.kakao.rocket.feature.mystore.link.model.MyStoreLinkUiModel

class MyStoreLinkAdapter(
    private val viewModel: MyStoreLinkViewModel
) : ListAdapter<MyStoreLinkUiModel, MyStoreLinkViewHolder>(diffUtil) {

    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<MyStoreLinkUiModel>() {
            // Ids are random per model, so a row keeps its identity only while the same id is
            // copied forward.
            override fun areItemsTheSame(oldItem: MyStoreLinkUiModel, newItem: MyStoreLinkUiModel): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: MyStoreLinkUiModel, newItem: MyStoreLinkUiModel): Boolean {
                return oldItem == newItem
            }

            // Returns null when neither flag changed, for example when only the url differs, so
            // the row gets a full bind. Otherwise it returns a list such as [VALIDATION,
            // REORDERING].
            override fun getChangePayload(oldItem: MyStoreLinkUiModel, newItem: MyStoreLinkUiModel): Any? {
                return buildList {
                    if (oldItem.validation != newItem.validation) {
                        add(MyStoreLinkAdapter.MyStoreLinkPayload.VALIDATION)
                    }

                    if (oldItem.isReordering != newItem.isReordering) {
                        add(MyStoreLinkAdapter.MyStoreLinkPayload.REORDERING)
                    }
                }.takeIf { it.isNotEmpty() }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyStoreLinkViewHolder {
        return MyStoreTextfieldWithButtonItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).run {
            MyStoreLinkViewHolder(this, viewModel)
        }
    }

    override fun onBindViewHolder(holder: MyStoreLinkViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(holder: MyStoreLinkViewHolder, position: Int, payloads: List<Any?>) {
        // Empty payloads mean a full rebind was requested.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            payloads.forEach { entry ->
                // getChangePayload delivers its payloads as one list entry
                val items = if (entry is List<*>) entry else listOf(entry)
                items.forEach { payload ->
                    if (payload is MyStoreLinkPayload) {
                        holder.update(getItem(position), payload)
                    } else {
                        // A payload of any other type falls back to the base handling, which
                        // performs a full bind.
                        super.onBindViewHolder(holder, position, payloads)
                    }
                }
            }
        }
    }

    enum class MyStoreLinkPayload {
        VALIDATION,
        REORDERING,
    }
}
