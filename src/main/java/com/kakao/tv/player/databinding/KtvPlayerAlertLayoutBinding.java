/*
 * Binds an alert layout rooted in a ConstraintLayout to eight typed child fields. inflate turns
 * the layout resource into views, adds the root to the given parent only when asked, and then
 * calls bind. bind finds each child by ID in a fixed order and builds the binding only when all
 * eight are present. A missing child ends in a NullPointerException that carries the resource name
 * of that ID.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.kakao.tv.player.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KtvPlayerAlertLayoutBinding implements ViewBinding {
    public final Guideline alertGuide;
    public final ImageView ktvImageClose;
    public final ImageView ktvImageMiniAlert;
    public final ImageView ktvImageRestore;
    public final TextView ktvTextAlertCancel;
    public final TextView ktvTextAlertOk;
    public final TextView ktvTextAlertThird;
    public final TextView ktvTextMessage;
    /**
     * Kept private and exposed through getRoot; it is the only field not filled by an ID lookup.
     */
    private final ConstraintLayout rootView;

    public static KtvPlayerAlertLayoutBinding inflate(LayoutInflater inflater) {
        // This single-argument form attaches nothing and offers the inflater no parent for layout
        // params.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static KtvPlayerAlertLayoutBinding inflate(LayoutInflater inflater, ViewGroup view, boolean shouldAttach) {
        // attachToRoot is false even when shouldAttach is true, because the addView below does the
        // attaching, so bind receives the same root either way. A null parent with shouldAttach
        // true fails at addView.
        View root = inflater.inflate(R.layout.ktv_player_alert_layout, view, false);
        if (shouldAttach) {
            view.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, which has already checked every view argument for
     * null.
     */
    private KtvPlayerAlertLayoutBinding(ConstraintLayout rootView, Guideline alertGuide, ImageView ktvImageClose, ImageView ktvImageMiniAlert, ImageView ktvImageRestore, TextView ktvTextAlertCancel, TextView ktvTextAlertOk, TextView ktvTextAlertThird, TextView ktvTextMessage) {
        this.rootView = rootView;
        this.alertGuide = alertGuide;
        this.ktvImageClose = ktvImageClose;
        this.ktvImageMiniAlert = ktvImageMiniAlert;
        this.ktvImageRestore = ktvImageRestore;
        this.ktvTextAlertCancel = ktvTextAlertCancel;
        this.ktvTextAlertOk = ktvTextAlertOk;
        this.ktvTextAlertThird = ktvTextAlertThird;
        this.ktvTextMessage = ktvTextMessage;
    }

    public static KtvPlayerAlertLayoutBinding bind(View rootView) {
        // Lookups nest in declaration order, and each one runs only if the previous view was
        // found. Because id is updated before every lookup, the exception reports the first ID that
        // is missing.
        int id = R.id.alert_guide;
        Guideline alertGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (alertGuide != null) {
            id = R.id.ktv_image_close;
            ImageView ktvImageClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ktvImageClose != null) {
                id = R.id.ktv_image_mini_alert;
                ImageView ktvImageMiniAlert = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ktvImageMiniAlert != null) {
                    id = R.id.ktv_image_restore;
                    ImageView ktvImageRestore = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ktvImageRestore != null) {
                        id = R.id.ktv_text_alert_cancel;
                        TextView ktvTextAlertCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (ktvTextAlertCancel != null) {
                            id = R.id.ktv_text_alert_ok;
                            TextView ktvTextAlertOk = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (ktvTextAlertOk != null) {
                                id = R.id.ktv_text_alert_third;
                                TextView ktvTextAlertThird = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (ktvTextAlertThird != null) {
                                    id = R.id.ktv_text_message;
                                    TextView ktvTextMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (ktvTextMessage != null) {
                                        // The root is cast only here, after all eight lookups
                                        // succeed, so a root of another type shows up as
                                        // ClassCastException, and only when every child is
                                        // present.
                                        return new KtvPlayerAlertLayoutBinding((ConstraintLayout) rootView, alertGuide, ktvImageClose, ktvImageMiniAlert, ktvImageRestore, ktvTextAlertCancel, ktvTextAlertOk, ktvTextAlertThird, ktvTextMessage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the saved int ID into its full package:type/name form. For
        // example, if ktv_image_restore is absent, the message ends with that name, and the four
        // text views after it are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
