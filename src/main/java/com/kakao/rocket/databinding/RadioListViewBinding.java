/*
 * Wraps a LinearLayout root and its one required MessageSenderRadioLayout child. inflate builds
 * the view tree from the layout resource and hands the root to bind. bind looks up the child by id
 * and either returns the binding or throws a NullPointerException naming that id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.message.sender.layout.common.MessageSenderRadioLayout;

public final class RadioListViewBinding implements ViewBinding {
    public final MessageSenderRadioLayout radioLayout;
    private final LinearLayout rootView;

    public static RadioListViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RadioListViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates unattached even when given a parent, so bind gets the layout root rather than
        // the parent. Attachment happens only if asked.
        View root = layoutInflater.inflate(R.layout.radio_list_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private RadioListViewBinding(LinearLayout rootView, MessageSenderRadioLayout radioLayout) {
        this.rootView = rootView;
        this.radioLayout = radioLayout;
    }

    public static RadioListViewBinding bind(View view) {
        int id = R.id.radio_layout;
        MessageSenderRadioLayout radioLayout = (MessageSenderRadioLayout) ViewBindings.findChildViewById(view, id);
        if (radioLayout != null) {
            // The cast runs only after the child is found. A root that is not a LinearLayout but
            // does contain radio_layout fails with ClassCastException rather than the missing-view
            // error.
            return new RadioListViewBinding((LinearLayout) view, radioLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
