/*
 * Hosts a vertical stack of WriteButtonDetailView rows inside binding.contents and keeps them in
 * writeButtonDetailViews, whose list index is each row's order. setInitData rebuilds the rows from
 * data; each row reports import and link requests back through this class, which forwards them to
 * its own Listener with that order. The host then answers an import by calling setCoupon or
 * setPost with the same order, which indexes straight into the list. getData, validationCheck and
 * topInvalidButtonView all walk the rows in list order.
 */
package com.kakao.rocket.message.sender.layout.write

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MessageSenderWriteButtonViewBinding
import com.kakao.rocket.message.sender.layout.write.data.WriteButtonDetailViewData
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.PublishedPost

class WriteButtonView : LinearLayout, WriteButtonDetailView.Listener {
    private val binding: MessageSenderWriteButtonViewBinding

    /**
     * Kept parallel to the children added to binding.contents, so position here is the row's
     * order.
     */
    private val writeButtonDetailViews: MutableList<WriteButtonDetailView>
    private var listener: Listener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        writeButtonDetailViews = mutableListOf()

        binding = MessageSenderWriteButtonViewBinding.inflate(LayoutInflater.from(context), this)

        init(binding)
    }

    private fun createWriteButtonDetailView(): WriteButtonDetailView {
        // Inflated with no parent, so the row gets its layout params when setInitData adds it to
        // binding.contents.
        val writeButtonDetailView = LayoutInflater.from(context).inflate(R.layout.message_sender_write_button_detail_view, null, false) as WriteButtonDetailView
        writeButtonDetailView.setListener(this)

        return writeButtonDetailView
    }

    private fun init(binding: MessageSenderWriteButtonViewBinding) {

    }

    fun getData(): List<WriteButtonDetailViewData> {
        validationCheck()

        val buttonViewData: MutableList<WriteButtonDetailViewData> = mutableListOf()

        for (writeButtonDetailView in writeButtonDetailViews) {
            buttonViewData.add(writeButtonDetailView.getData())
        }
        return buttonViewData
    }

    /**
     * Returns the first row, in list order, whose validation fails, or null when every row passes
     * or there are none.
     */
    fun topInvalidButtonView(): View? {
        if (!writeButtonDetailViews.isEmpty()) {
            for (writeButtonDetailView in writeButtonDetailViews) {
                if (!writeButtonDetailView.validateWriteButtonDetailView()) {
                    return writeButtonDetailView
                }
            }
        }
        return null
    }

    override fun onDeleteButtonDetail(writeButtonDetailView: WriteButtonDetailView) {

    }

    /**
     * With no listener set, the request is dropped.
     */
    override fun requestCheckLink(link: String) {
        if (listener != null) {
            listener!!.goExternalBrowser(link)
        }
    }

    override fun requestImport(order: Int, type: WriteButtonDetailViewData.Type) {
        if (listener != null) {
            listener!!.requestImport(order, type)
        }
    }

    /**
     * order must be a current index into writeButtonDetailViews, or the lookup throws; a null
     * coupon title throws at the !! assertion.
     */
    fun setCoupon(order: Int, coupon: Coupon) {
        writeButtonDetailViews[order].setChildViewData(WriteButtonDetailViewData.ImportViewData(WriteButtonDetailViewData.Type.Coupon, coupon.id, coupon.title!!))
    }

    /**
     * Removes every existing row from the layout and the list before building new ones, so
     * repeated calls never accumulate rows.
     */
    fun setInitData(writeButtonDetailViewDatas: List<WriteButtonDetailViewData>) {
        for (writeButtonDetailView in writeButtonDetailViews) {
            binding.contents.removeView(writeButtonDetailView)
        }
        writeButtonDetailViews.clear()

        for (i in writeButtonDetailViewDatas.indices) {
            val writeButtonDetailView = createWriteButtonDetailView()

            // Title, data and order are applied on the row's first layout pass, then the listener
            // removes itself so this runs only once per row.
            writeButtonDetailView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The title shows a 1-based number: the row at index 0 is titled with 1.
                    writeButtonDetailView.setTitle(resources.getString(R.string.message_send_write_added_button_title, i + 1))
                    writeButtonDetailView.setInitData(writeButtonDetailViewDatas[i])
                    writeButtonDetailView.setOrder(i)
                    writeButtonDetailView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            binding.contents.addView(writeButtonDetailView)
            writeButtonDetailViews.add(writeButtonDetailView)
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setPost(order: Int, publishedPost: PublishedPost) {
        // Same indexing rule as setCoupon; the post id is widened to Long to fit ImportViewData.
        writeButtonDetailViews[order].setChildViewData(WriteButtonDetailViewData.ImportViewData(WriteButtonDetailViewData.Type.Post, publishedPost.id.toLong(), publishedPost.getTitleForMessageWithType()))
    }

    /**
     * Infix and does not short-circuit, so every row's validation runs even after one fails; the
     * row count is then checked against MAX_COUNT, so three valid rows still give false.
     */
    fun validationCheck(): Boolean {
        var isValidButtonData = true

        run {
            var i = 0
            val writeButtonDetailViewsSize = writeButtonDetailViews.size
            while (i < writeButtonDetailViewsSize && (!writeButtonDetailViews.isEmpty())) {
                val writeButtonDetailView = writeButtonDetailViews[i]
                isValidButtonData = isValidButtonData and writeButtonDetailView.validateWriteButtonDetailView()
                i++
            }
        }

        isValidButtonData = isValidButtonData and (writeButtonDetailViews.size <= MAX_COUNT)

        return isValidButtonData
    }

    interface Listener {
        fun requestImport(order: Int, type: WriteButtonDetailViewData.Type)
        fun goExternalBrowser(link: String?)
    }

    companion object {
        const val MAX_COUNT = 2
    }
}
