/*
 * Builds, refreshes and unbinds a contents section in a given container, and exposes the
 * LeverageContents it shows.
 */
package com.kakao.rocket.ui.chat.leverage;

import android.view.ViewGroup;

import com.kakao.rocket.chat.attachment.leverage.LeverageContents;

public interface LeverageContentsView {
    void buildLayout(ViewGroup contentsLayout);
    void updateView(ViewGroup contentsLayout);
    void unBind(ViewGroup contentsLayout);
    LeverageContents getLeverageContents();
}
