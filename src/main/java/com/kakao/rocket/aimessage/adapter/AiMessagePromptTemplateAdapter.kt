/*
 * Drives the list of AI message prompt templates. getItemViewType maps each template subtype to an
 * int, onCreateViewHolder turns that int into one of three holder classes over the same item
 * layout, and onBindViewHolder hands the item to that holder's bind. Attached posts and attached
 * coupons share one holder, which is the only one that also gets the remove callback. Updates go
 * through ListAdapter, so the DiffUtil callback decides which rows are kept, rebound or replaced.
 */
package com.kakao.rocket.aimessage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.aimessage.model.AIMessagePromptTemplate
import com.kakao.rocket.databinding.ItemAiMessagePromptTemplateBinding

class AiMessagePromptTemplateAdapter(
    private val onClickItem: (AIMessagePromptTemplate) -> Unit,
    private val onClickRemoveAttachment: () -> Unit
) : ListAdapter<AIMessagePromptTemplate, AiMessagePromptTemplateAdapter.BasePromptViewHolder>(diffUtil) {
    companion object {
        private const val ADD_TEXT = 1
        private const val ADD_POST_COUPON = 2
        private const val ATTACHED_POST = 3
        private const val ATTACHED_COUPON = 4

        private val diffUtil = object: DiffUtil.ItemCallback<AIMessagePromptTemplate>() {
            override fun areItemsTheSame(
                oldItem: AIMessagePromptTemplate,
                newItem: AIMessagePromptTemplate
            ): Boolean {
                // Items of different subtypes are never the same item. Within a subtype, text
                // templates match by id, and attachments match by the id of their post or coupon.
                return when {
                    oldItem is AIMessagePromptTemplate.AddText && newItem is AIMessagePromptTemplate.AddText -> {
                        oldItem.id == newItem.id
                    }
                    // Any two AddPostCoupon entries count as one item, so replacing one with
                    // another is treated as an update rather than a remove and an insert.
                    oldItem is AIMessagePromptTemplate.AddPostCoupon && newItem is AIMessagePromptTemplate.AddPostCoupon ->{
                        // 항상 동일 확인
                        true
                    }
                    oldItem is AIMessagePromptTemplate.AttachedPost && newItem is AIMessagePromptTemplate.AttachedPost -> {
                        oldItem.post.id == newItem.post.id
                    }

                    oldItem is AIMessagePromptTemplate.AttachedCoupon && newItem is AIMessagePromptTemplate.AttachedCoupon -> {
                        oldItem.coupon.id == newItem.coupon.id
                    }
                    else -> false
                }
            }

            override fun areContentsTheSame(
                oldItem: AIMessagePromptTemplate,
                newItem: AIMessagePromptTemplate
            ): Boolean {
                // Contents are compared with the templates' own equals, so a change that equals
                // does not see will not rebind the row.
                return oldItem == newItem
            }
        }
    }

    /**
     * Lets the adapter bind any holder with one call. Each subclass checks the template subtype
     * itself and fills the shared layout through the protected binding.
     */
    abstract class BasePromptViewHolder(protected val binding: ItemAiMessagePromptTemplateBinding): RecyclerView.ViewHolder(binding.root){
        abstract fun bind(template: AIMessagePromptTemplate)
    }

    override fun onBindViewHolder(holder: BasePromptViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BasePromptViewHolder {
        val binding = ItemAiMessagePromptTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Any view type other than the ones matched here, including ADD_TEXT, falls through to the
        // text holder.
        return when(viewType) {
            ADD_POST_COUPON -> {
                AddPostCouponPromptViewHolder(binding, onClickItem)
            }
            ATTACHED_POST, ATTACHED_COUPON -> {
                AttachedPostCouponViewHolder(binding, onClickItem, onClickRemoveAttachment)
            }
            else/** Template type ADD_TEXT **/ -> {
                AddTextPromptViewHolder(binding, onClickItem)
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // This when is a returned expression and has no else branch, so it must cover every
        // subtype, and a new subtype needs a view type here.
        return when(item) {
            is AIMessagePromptTemplate.AddText -> ADD_TEXT
            is AIMessagePromptTemplate.AddPostCoupon -> ADD_POST_COUPON
            is AIMessagePromptTemplate.AttachedPost -> ATTACHED_POST
            is AIMessagePromptTemplate.AttachedCoupon -> ATTACHED_COUPON
        }
    }
}
