/*
 * Sorts target groups by id, largest first, by swapping compareValues arguments.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.model.TargetGroup

class TargetGroupDescendingComparator : Comparator<TargetGroup> {
    override fun compare(a: TargetGroup, b: TargetGroup): Int =
        compareValues(b.id, a.id)
}
