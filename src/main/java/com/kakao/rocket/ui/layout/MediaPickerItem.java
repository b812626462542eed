/*
 * A media picker cell: it exposes its view, binds a LocalMedia at a position, and shows a checked
 * state with an order.
 */
package com.kakao.rocket.ui.layout;

import android.view.View;

import com.kakao.rocket.model.LocalMedia;

public interface MediaPickerItem {
    View getItemView();
    void bind(LocalMedia media, int position);
    void setChecked(boolean isChecked, int order);
}
