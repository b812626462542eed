/*
 * Holds typed references to the views of the view_comment_input_box layout: a text field, the
 * layout around it, a blocker view, a profile image and a send button. inflate builds the tree and
 * passes it to bind, which finds each of the five children by id and builds the binding only when
 * all are present. Otherwise bind throws a NullPointerException naming the first missing id. The
 * root must be a ConstraintLayout, since bind casts it to one.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCommentInputBoxBinding implements ViewBinding {
    /**
     * Same object that getRoot returns; typed as ConstraintLayout because bind casts the given
     * root to that type.
     */
    private final ConstraintLayout rootView;

    public final EditText commentInput;

    public final ConstraintLayout layoutMessageEditText;

    public final View messageEditTextBlocker;

    public final SquircleImageView profileView;

    public final ImageView sendButton;

    private ViewCommentInputBoxBinding(ConstraintLayout rootView, EditText commentInput, ConstraintLayout layoutMessageEditText, View messageEditTextBlocker, SquircleImageView profileView, ImageView sendButton) {
        this.rootView = rootView;
        this.commentInput = commentInput;
        this.layoutMessageEditText = layoutMessageEditText;
        this.messageEditTextBlocker = messageEditTextBlocker;
        this.profileView = profileView;
        this.sendButton = sendButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent: the root is neither attached nor given layout params derived from a parent.
     */
    public static ViewCommentInputBoxBinding inflate(LayoutInflater inflater) {
        return ViewCommentInputBoxBinding.inflate(inflater, null, false);
    }

    public static ViewCommentInputBoxBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater, so the returned view is the layout root that
        // bind expects; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_comment_input_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ViewCommentInputBoxBinding.bind(root);
    }

    public static ViewCommentInputBoxBinding bind(View rootView) {
        int id;
        // Lookups run as commentInput, layoutMessageEditText, messageEditTextBlocker, profileView,
        // sendButton; a null result breaks out with id naming that view.
        missingId: {
            id = R.id.commentInput;
            EditText commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }

            id = R.id.layoutMessageEditText;
            ConstraintLayout layoutMessageEditText = ViewBindings.findChildViewById(rootView, id);
            if (layoutMessageEditText == null) {
                break missingId;
            }

            id = R.id.messageEditTextBlocker;
            View messageEditTextBlocker = ViewBindings.findChildViewById(rootView, id);
            if (messageEditTextBlocker == null) {
                break missingId;
            }

            id = R.id.profileView;
            // The result is assigned to the design-system SquircleImageView type, so a view with
            // this id of another class fails with ClassCastException.
            SquircleImageView profileView = ViewBindings.findChildViewById(rootView, id);
            if (profileView == null) {
                break missingId;
            }

            id = R.id.sendButton;
            ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            return new ViewCommentInputBoxBinding((ConstraintLayout) rootView, commentInput,
                    layoutMessageEditText, messageEditTextBlocker, profileView, sendButton);
        }
        // Reached only through a break. Example: a missing sendButton is reported by its resource
        // name after the four earlier views were all found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
