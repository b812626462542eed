/*
 * Binds two MessageSenderRadioLayout views and a title TextView found beneath a caller-supplied
 * parent. inflate inflates message_sender_time_other_setting_view into that parent and then runs
 * bind on the parent itself, so rootView and getRoot() return the parent passed in, not a view
 * created from the layout. bind can also be called directly on any view that already contains the
 * three children.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.rocket.R;
import com.kakao.rocket.message.sender.layout.common.MessageSenderRadioLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageSenderTimeOtherSettingViewBinding implements ViewBinding {
    private final View rootView;
    public final MessageSenderRadioLayout dispersionRadioLayout;
    public final MessageSenderRadioLayout pushRadioLayout;
    public final TextView title;

    private MessageSenderTimeOtherSettingViewBinding(View rootView, MessageSenderRadioLayout dispersionRadioLayout, MessageSenderRadioLayout pushRadioLayout, TextView title) {
        this.rootView = rootView;
        this.dispersionRadioLayout = dispersionRadioLayout;
        this.pushRadioLayout = pushRadioLayout;
        this.title = title;
    }

    /**
     * id tracks the ID being looked up, so the exception names the first of the three that is
     * missing.
     */
    public static MessageSenderTimeOtherSettingViewBinding bind(View view) {
        int id = R.id.dispersion_radio_layout;
        MessageSenderRadioLayout dispersionRadioLayout = (MessageSenderRadioLayout) ViewBindings.findChildViewById(view, R.id.dispersion_radio_layout);
        if (dispersionRadioLayout != null) {
            id = R.id.push_radio_layout;
            MessageSenderRadioLayout pushRadioLayout = (MessageSenderRadioLayout) ViewBindings.findChildViewById(view, R.id.push_radio_layout);
            if (pushRadioLayout != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    // view is stored as given with no cast, so any View type is accepted as the
                    // root.
                    return new MessageSenderTimeOtherSettingViewBinding(view, dispersionRadioLayout, pushRadioLayout, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static MessageSenderTimeOtherSettingViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A parent is required because the content is attached to it and bound through it, and
        // there is no detached inflate for this binding.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because parent is non-null, this two-argument inflate attaches the content to parent.
        // Its return value is not used, because bind searches parent directly.
        inflater.inflate(R.layout.message_sender_time_other_setting_view, parent);
        // If the parent already held views with these IDs, the lookups may find those instead of
        // the views just inflated.
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
