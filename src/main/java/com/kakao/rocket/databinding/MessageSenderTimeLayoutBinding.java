/*
 * Binds the message_sender_time_layout tree, which holds AutoSendView, SendTimeView and
 * TimeOtherSettingView children together with a LinearLayout and two SquareButton views. Inflating
 * the layout constructs those custom views, and bind then finds all six beneath the root. inflate
 * optionally attaches the root with addView before binding, and the private constructor stores the
 * root cast to RelativeLayout along with the children. getRoot returns that RelativeLayout, and
 * every field is final.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.SquareButton;
import com.kakao.rocket.message.sender.layout.time.AutoSendView;
import com.kakao.rocket.message.sender.layout.time.SendTimeView;
import com.kakao.rocket.message.sender.layout.time.TimeOtherSettingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageSenderTimeLayoutBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final AutoSendView autoSendView;
    public final LinearLayout lButton;
    public final SquareButton nextBtn;
    public final TimeOtherSettingView otherSettingView;
    public final SquareButton prevBtn;
    public final SendTimeView sendTimeView;

    public static MessageSenderTimeLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is created detached and without parent-derived layout params,
        // and it is not added anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params here. Attachment happens through addView when attachToParent is
     * true, which throws NullPointerException if the parent is null.
     */
    public static MessageSenderTimeLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.message_sender_time_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after addView, so a missing child throws only after the root is already inside
        // viewGroup.
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private MessageSenderTimeLayoutBinding(RelativeLayout rootView, AutoSendView autoSendView, LinearLayout lButton, SquareButton nextBtn, TimeOtherSettingView otherSettingView, SquareButton prevBtn, SendTimeView sendTimeView) {
        this.rootView = rootView;
        this.autoSendView = autoSendView;
        this.lButton = lButton;
        this.nextBtn = nextBtn;
        this.otherSettingView = otherSettingView;
        this.prevBtn = prevBtn;
        this.sendTimeView = sendTimeView;
    }

    /**
     * Six lookups in a fixed order. id tracks the current ID, so the exception names the first one
     * absent.
     */
    public static MessageSenderTimeLayoutBinding bind(View view) {
        // id starts at the first ID, so the message is right even if auto_send_view is the lookup
        // that fails.
        int id = R.id.auto_send_view;
        AutoSendView autoSendView = (AutoSendView) ViewBindings.findChildViewById(view, R.id.auto_send_view);
        if (autoSendView != null) {
            id = R.id.l_button;
            LinearLayout lButton = (LinearLayout) ViewBindings.findChildViewById(view, R.id.l_button);
            if (lButton != null) {
                id = R.id.next_btn;
                SquareButton nextBtn = (SquareButton) ViewBindings.findChildViewById(view, R.id.next_btn);
                if (nextBtn != null) {
                    id = R.id.other_setting_view;
                    TimeOtherSettingView otherSettingView = (TimeOtherSettingView) ViewBindings.findChildViewById(view, R.id.other_setting_view);
                    if (otherSettingView != null) {
                        id = R.id.prev_btn;
                        SquareButton prevBtn = (SquareButton) ViewBindings.findChildViewById(view, R.id.prev_btn);
                        if (prevBtn != null) {
                            id = R.id.send_time_view;
                            SendTimeView sendTimeView = (SendTimeView) ViewBindings.findChildViewById(view, R.id.send_time_view);
                            if (sendTimeView != null) {
                                // The root is cast to RelativeLayout only after all six children
                                // are found, so a root of another type throws ClassCastException
                                // here instead of the missing-view exception.
                                return new MessageSenderTimeLayoutBinding((RelativeLayout) view, autoSendView, lButton, nextBtn, otherSettingView, prevBtn, sendTimeView);
                            }
                        }
                    }
                }
            }
        }
        // For example, if the first four lookups succeed but prev_btn is absent, id holds
        // R.id.prev_btn and the message names it, even if send_time_view is also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
