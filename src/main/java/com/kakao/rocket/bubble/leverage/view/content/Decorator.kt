/*
 * Contract for clearing and applying text highlights on bubble content views.
 */
package com.kakao.rocket.bubble.leverage.view.content

import android.view.View
import android.widget.TextView

interface Decorator {

    fun clearHighLight(view: TextView?)

    fun applyHighLight(isMine: Boolean, view: View?, pattern: String, needLinkifyTag: Boolean)

}
