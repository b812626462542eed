/*
 * Static checks for whether a RecyclerView has reached either vertical end.
 */
package com.kakao.rocket.ui.viewhelper;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHelper {
    /**
     * A positive direction means downward; content that never scrolls makes both methods return
     * true.
     */
    public static boolean isAtBottom(RecyclerView recyclerView) {
        return !ViewCompat.canScrollVertically(recyclerView, 1);
    }

    public static boolean isAtTop(RecyclerView recyclerView) {
        return !ViewCompat.canScrollVertically(recyclerView,-1);
    }
}
