package androidx.recyclerview.widget

import android.content.Context
import com.kakao.rocket.log.Logger

/**
 * LinearLayoutManager for lists whose items change size or count while a layout pass runs (the chat
 * room's log list). RecyclerView then may throw IndexOutOfBoundsException ("Inconsistency
 * detected") from onLayoutChildren; the pass is dropped and logged instead, and the next layout
 * catches up.
 */
class WrapContentFixLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger.e(e)
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
