/*
 * Contract for a piece of UI that builds its view into a parent, refreshes it given whether
 * contents exist, and releases it.
 */
package com.kakao.rocket.ui.chat.leverage;

import android.view.View;
import android.view.ViewGroup;

public interface LView {
    View build(ViewGroup parent);
    void updateView(boolean hasContents);
    void release();
}
