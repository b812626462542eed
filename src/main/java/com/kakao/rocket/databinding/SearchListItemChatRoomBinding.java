/*
 * Wraps a layout whose FrameLayout root has no bound children, so the binding holds only the root.
 * inflate builds the view from the layout resource and passes it to bind, which rejects null and
 * casts it to FrameLayout.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;

public final class SearchListItemChatRoomBinding implements ViewBinding {
    private final FrameLayout rootView;

    public static SearchListItemChatRoomBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SearchListItemChatRoomBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.search_list_item_chat_room, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The single argument becomes rootView; there are no child fields to set.
     */
    private SearchListItemChatRoomBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    public static SearchListItemChatRoomBinding bind(View view) {
        if (view != null) {
            // A root of another type fails here with ClassCastException. No child lookups happen,
            // so no missing-view message can arise.
            return new SearchListItemChatRoomBinding((FrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
