/*
 * Recycler adapter showing a list of Comment rows, each bound by a CommentViewHolder that sends
 * menu, emoticon and time-link actions to the Owner. setItems replaces the whole list and redraws
 * every row.
 */
package com.kakao.tv.sis.bridge.viewer.original.comment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.kakao.tv.player.widget.image.KTVImageView
import com.kakao.tv.sis.data.repository.Comment
import com.kakao.tv.sis.databinding.KtvItemOriginalCommentBinding
import com.kakao.tv.sis.widget.BindViewHolder

internal class CommentAdapter(
    private val parentLifecycleOwner: LifecycleOwner,
    private val owner: Owner
) :
    RecyclerView.Adapter<BindViewHolder<*>>() {

    private val items = ArrayList<Comment>()

    init {
        // Ids come from Comment.id through getItemId, so each comment in one list needs a distinct
        // id.
        setHasStableIds(true)
    }

    interface Owner {
        val linkTimeListener: LinkTimeListener
        fun hitLastComment(id: Long)
        fun loadEmoticon(imageView: KTVImageView, emoticon: String)
        fun popupCommentContextMenu(comment: Comment): Unit
    }

    override fun onBindViewHolder(holder: BindViewHolder<*>, position: Int) {
        holder as CommentViewHolder
        holder.bind(items[position])

        // Runs on every bind of the final row, rebinds included, passing that row's stable id to
        // the owner.
        if (position == itemCount - 1) {
            owner.hitLastComment(holder.itemId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindViewHolder<*> {
        return CommentViewHolder(
            parentLifecycleOwner,
            owner,
            KtvItemOriginalCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount() = items.size
    override fun getItemId(position: Int) = items[position].id

    /**
     * Copies the given comments into its own list, so later changes to the caller's list are not
     * seen until the next call.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(comments: List<Comment>) {
        items.run {
            clear()
            addAll(comments)
        }
        notifyDataSetChanged()
    }

}
