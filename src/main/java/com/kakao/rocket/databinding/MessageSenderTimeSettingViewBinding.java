/*
 * Binds the message_sender_time_setting_view content. It holds five TextView children for date and
 * time labels, values and an error message, plus four plain View children bound by their line and
 * triangle IDs. inflate inflates the layout into a required parent and binds that parent, so
 * getRoot returns the parent itself. bind checks the nine children in a fixed order, and only when
 * all are present does it call the private constructor, which stores them in final fields.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageSenderTimeSettingViewBinding implements ViewBinding {
    private final View rootView;
    public final TextView errorTime;
    /**
     * lineDate, lineTime, triangleDate and triangleTime are typed as plain View, so bind makes no
     * cast for them and accepts any view class the layout uses under these IDs.
     */
    public final View lineDate;
    public final View lineTime;
    public final TextView sendDate;
    public final TextView sendDateTitle;
    public final TextView sendTime;
    public final TextView sendTimeTitle;
    public final View triangleDate;
    public final View triangleTime;

    private MessageSenderTimeSettingViewBinding(View rootView, TextView errorTime, View lineDate, View lineTime, TextView sendDate, TextView sendDateTitle, TextView sendTime, TextView sendTimeTitle, View triangleDate, View triangleTime) {
        this.rootView = rootView;
        this.errorTime = errorTime;
        this.lineDate = lineDate;
        this.lineTime = lineTime;
        this.sendDate = sendDate;
        this.sendDateTitle = sendDateTitle;
        this.sendTime = sendTime;
        this.sendTimeTitle = sendTimeTitle;
        this.triangleDate = triangleDate;
        this.triangleTime = triangleTime;
    }

    /**
     * Nine lookups in a fixed order. id is updated before each one, so the exception reports the
     * first missing ID only.
     */
    public static MessageSenderTimeSettingViewBinding bind(View view) {
        // id starts at R.id.error_time, so the message is correct if the first lookup is the one
        // that fails.
        int id = R.id.error_time;
        TextView errorTime = (TextView) ViewBindings.findChildViewById(view, R.id.error_time);
        if (errorTime != null) {
            id = R.id.line_date;
            View lineDate = ViewBindings.findChildViewById(view, R.id.line_date);
            if (lineDate != null) {
                id = R.id.line_time;
                View lineTime = ViewBindings.findChildViewById(view, R.id.line_time);
                if (lineTime != null) {
                    id = R.id.send_date;
                    TextView sendDate = (TextView) ViewBindings.findChildViewById(view, R.id.send_date);
                    if (sendDate != null) {
                        id = R.id.send_date_title;
                        TextView sendDateTitle = (TextView) ViewBindings.findChildViewById(view, R.id.send_date_title);
                        if (sendDateTitle != null) {
                            id = R.id.send_time;
                            TextView sendTime = (TextView) ViewBindings.findChildViewById(view, R.id.send_time);
                            if (sendTime != null) {
                                id = R.id.send_time_title;
                                TextView sendTimeTitle = (TextView) ViewBindings.findChildViewById(view, R.id.send_time_title);
                                if (sendTimeTitle != null) {
                                    id = R.id.triangle_date;
                                    View triangleDate = ViewBindings.findChildViewById(view, R.id.triangle_date);
                                    if (triangleDate != null) {
                                        id = R.id.triangle_time;
                                        View triangleTime = ViewBindings.findChildViewById(view, R.id.triangle_time);
                                        if (triangleTime != null) {
                                            // view is passed uncast as the root, so a root of any
                                            // View type passes this step.
                                            return new MessageSenderTimeSettingViewBinding(view, errorTime, lineDate, lineTime, sendDate, sendDateTitle, sendTime, sendTimeTitle, triangleDate, triangleTime);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the first six lookups succeed but send_time_title is missing, id holds
        // R.id.send_time_title and the message names only that, even if both triangle views are
        // also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static MessageSenderTimeSettingViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent is rejected up front because both the attach step and bind depend on it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this call attaches the inflated content to parent, and its return
        // value is ignored in favour of binding parent.
        inflater.inflate(R.layout.message_sender_time_setting_view, parent);
        // The binding's root is parent itself, so getRoot() returns the caller's ViewGroup.
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
