/*
 * Binds a quiz-item layout whose root LinearLayout is the only referenced view, and no child is
 * looked up. The inflate factories and bind all yield an instance whose two fields point to the
 * same LinearLayout.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;

public final class ChatRoomItemElementPlusLeverageQuizItemLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout container;

    public static ChatRoomItemElementPlusLeverageQuizItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent after inflation, and only when attachToRoot is true, which then
     * requires a non-null parent.
     */
    public static ChatRoomItemElementPlusLeverageQuizItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_quiz_item_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ChatRoomItemElementPlusLeverageQuizItemLayoutBinding(LinearLayout rootView, LinearLayout container) {
        super();
        this.rootView = rootView;
        this.container = container;
    }

    public static com.kakao.rocket.databinding.ChatRoomItemElementPlusLeverageQuizItemLayoutBinding bind(View view) {
        // With no child lookups, the only checks are this explicit null test and the LinearLayout
        // cast below.
        if (view == null) {
            throw new NullPointerException("rootView");
        } else {
            LinearLayout root = (LinearLayout)view;
            return new com.kakao.rocket.databinding.ChatRoomItemElementPlusLeverageQuizItemLayoutBinding(root, root);
        }
    }
}
