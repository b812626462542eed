/*
 * Binds a quiz layout whose ConstraintLayout root is the only referenced view, exposed both as the
 * root and as quizContainer. Every factory path ends in bind, which looks up no children.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;

public final class ChatRoomItemElementPlusLeverageQuizLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout quizContainer;

    public static ChatRoomItemElementPlusLeverageQuizLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatRoomItemElementPlusLeverageQuizLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The inflater is always asked not to attach, so attachToRoot true means inflating
        // detached and then calling parent.addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_quiz_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ChatRoomItemElementPlusLeverageQuizLayoutBinding(ConstraintLayout rootView, ConstraintLayout quizContainer) {
        super();
        this.rootView = rootView;
        this.quizContainer = quizContainer;
    }

    public static com.kakao.rocket.databinding.ChatRoomItemElementPlusLeverageQuizLayoutBinding bind(View view) {
        // A null view is rejected with a NullPointerException carrying the message rootView. A
        // non-null view that is not a ConstraintLayout fails the cast instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        } else {
            ConstraintLayout root = (ConstraintLayout)view;
            return new com.kakao.rocket.databinding.ChatRoomItemElementPlusLeverageQuizLayoutBinding(root, root);
        }
    }
}
