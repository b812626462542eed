/*
 * Builds a one-row option button by rewiring the number, title and description views inherited
 * from PlusOptionButton into ConstraintLayout constraints. The number sits at the start, the title
 * in the middle and the description at the end, and all three are centred vertically.
 */
package com.kakao.rocket.bubble.plusleverage.view.component

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class PlusTextOptionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlusOptionButton(context, attrs, defStyleAttr) {

    init {
        // Density comes from the system resources, not the view's context. Each dp value below is
        // multiplied by it and truncated, so at density 2.0 the padding is 22, 20, 28 and 20 px.
        val displayMetrics = Resources.getSystem().displayMetrics
        val density = displayMetrics.density

        setPadding(
            (11 * density).toInt(),
            (10 * density).toInt(),
            (14 * density).toInt(),
            (10 * density).toInt()
        )

        val numberView = numberView.apply {
            // The cast requires the inherited view to already carry ConstraintLayout.LayoutParams.
            // Assigning them back afterwards applies the edited constraints.
            val numberViewLayoutParams = layoutParams as ConstraintLayout.LayoutParams
            numberViewLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            numberViewLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            numberViewLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams = numberViewLayoutParams
        }
        addView(numberView)

        val titleTextView = titleTextView.apply {
            val titleTextViewTextViewLayoutParams = layoutParams as ConstraintLayout.LayoutParams
            // Start-to-number and end-to-description keep the title between its neighbours.
            // Constraints resolve by id at layout time, so the description can be referenced
            // before it is added.
            titleTextViewTextViewLayoutParams.startToEnd = numberView.id
            titleTextViewTextViewLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            titleTextViewTextViewLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            titleTextViewTextViewLayoutParams.endToStart = descriptionTextView.id
            titleTextViewTextViewLayoutParams.marginStart = (4 * density).toInt()
            titleTextViewTextViewLayoutParams.marginEnd = (5 * density).toInt()
            layoutParams = titleTextViewTextViewLayoutParams
        }
        addView(titleTextView)

        val descriptionTextView = descriptionTextView.apply {
            val descriptionTextViewLayoutParams = layoutParams as ConstraintLayout.LayoutParams
            descriptionTextViewLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            // With only the end, top and bottom edges set, the description hugs the end edge.
            descriptionTextViewLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            descriptionTextViewLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams = descriptionTextViewLayoutParams
        }
        addView(descriptionTextView)
    }
}
