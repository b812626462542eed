/*
 * Binds the views of a layout with a ConstraintLayout root to typed public fields: a TextField, a
 * subtitle TextView, two BulletTextViews and a TextView for the text length. Either inflate
 * overload turns the layout resource into a view tree and passes its root to bind. bind finds each
 * required child by id and either builds the binding or throws with the first missing id. The
 * instance holds only final references into that tree, so no later lookups are needed.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.TextField;
import com.kakao.rocket.widget.BulletTextView;

public final class ProfileStatusMsgChangeLayoutBinding implements ViewBinding {
    public final TextField etInputStatusMsg;
    private final ConstraintLayout rootView;
    public final TextView subtitle;
    public final BulletTextView tvRule1;
    public final BulletTextView tvRule2;
    public final TextView tvTextLength;

    public static ProfileStatusMsgChangeLayoutBinding inflate(LayoutInflater layoutInflater) {
        // Passes no parent, so nothing is attached and the root's XML layout parameters are not
        // resolved against any container.
        return inflate(layoutInflater, null, false);
    }

    public static ProfileStatusMsgChangeLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here even when a parent is given. The parent only supplies layout
        // parameters, and attaching is done below so that bind receives the inflated layout root
        // rather than the parent.
        View root = layoutInflater.inflate(R.layout.profile_status_msg_change_layout, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup whenever attachToParent is true. With
            // inflate(layoutInflater) this branch is never taken.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Same object as the view bind was given, cast to ConstraintLayout.
        return this.rootView;
    }

    private ProfileStatusMsgChangeLayoutBinding(ConstraintLayout rootView, TextField etInputStatusMsg, TextView subtitle, BulletTextView tvRule1, BulletTextView tvRule2, TextView tvTextLength) {
        this.rootView = rootView;
        this.etInputStatusMsg = etInputStatusMsg;
        this.subtitle = subtitle;
        this.tvRule1 = tvRule1;
        this.tvRule2 = tvRule2;
        this.tvTextLength = tvTextLength;
    }

    /**
     * Lookups run in a fixed order and stop at the first missing id. id always holds that id, so
     * the exception names exactly the view that was not found. The root must be a ConstraintLayout
     * or the cast fails.
     */
    public static ProfileStatusMsgChangeLayoutBinding bind(View view) {
        int id = R.id.et_input_status_msg;
        TextField etInputStatusMsg = (TextField) ViewBindings.findChildViewById(view, id);
        if (etInputStatusMsg != null) {
            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitle != null) {
                id = R.id.tv_rule1;
                BulletTextView tvRule1 = (BulletTextView) ViewBindings.findChildViewById(view, id);
                if (tvRule1 != null) {
                    id = R.id.tv_rule2;
                    BulletTextView tvRule2 = (BulletTextView) ViewBindings.findChildViewById(view, id);
                    if (tvRule2 != null) {
                        id = R.id.tv_text_length;
                        TextView tvTextLength = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvTextLength != null) {
                            return new ProfileStatusMsgChangeLayoutBinding((ConstraintLayout) view, etInputStatusMsg, subtitle, tvRule1, tvRule2, tvTextLength);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
