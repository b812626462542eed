/*
 * Wraps the notification settings header layout, whose root is a RelativeLayout, in a typed
 * holder. inflate builds the view from the layout resource and hands its root to bind, which wraps
 * it; getRoot returns it for display.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;

public final class SettingNotificationItemHeaderBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Same object as rootView, exposed under the item name.
     */
    public final RelativeLayout llItem;

    private SettingNotificationItemHeaderBinding(RelativeLayout rootView, RelativeLayout llItem) {
        this.rootView = rootView;
        this.llItem = llItem;
    }

    public static SettingNotificationItemHeaderBinding bind(View view) {
        if (view != null) {
            // The root view itself is the item layout.
            return new SettingNotificationItemHeaderBinding((RelativeLayout) view, (RelativeLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static SettingNotificationItemHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SettingNotificationItemHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated without attaching, so bind always receives the layout root
        // itself. viewGroup must not be null when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.setting_notification_item_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
