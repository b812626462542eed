/*
 * Shows categories as rows with a name and a checkbox, checking only the row whose id equals
 * categoryId. Each bind reads a Category by destructuring. Rows report their id through onSelect
 * only when the adapter is built with From.profileInfo.
 */
package com.kakao.rocket.ui.layout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.databinding.ProfileCategoryDialogSelectItemBinding
import com.kakao.rocket.model.Category

class ProfileCategoryDialogSelectAdapter(
    private val categoryArrayList: List<Category>,
    private val categoryId: Int,
    private val isParent: Boolean,
    private val from: From,
    private val onSelect: (Int) -> Unit = {}
) : RecyclerView.Adapter<ProfileCategoryDialogSelectAdapter.ViewHolder>() {
    enum class From {
        profileInfo, profileCreate
    }
    class ViewHolder(val V: ProfileCategoryDialogSelectItemBinding): RecyclerView.ViewHolder(V.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * Destructuring takes component1 as id and component3 as name, so this depends on the
         * order of Category's component functions.
         */
        val (id, _, name) = categoryArrayList[position]
        holder.V.tvName.text = name
        /**
         * Only the row whose id equals categoryId is checked; if no id matches, every row is
         * unchecked.
         */
        holder.V.cbSelect.isChecked = id == categoryId

        /**
         * Only profileInfo attaches a listener; with profileCreate, tapping llItem does nothing
         * here.
         */
        when (from) {
            From.profileInfo -> {
                // The listener is set again on every bind, so a recycled holder reports the id of
                // the row it now shows.
                holder.V.llItem.setOnClickListener {
                    onSelect(id)
                }
            }
            else -> {}
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ProfileCategoryDialogSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return categoryArrayList.size
    }
}
