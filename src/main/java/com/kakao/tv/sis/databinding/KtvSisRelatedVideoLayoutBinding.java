/*
 * Inflates or wraps a layout whose root is a ConstraintLayout and exposes the root and five
 * required children as final fields. Both inflate overloads end in bind. bind looks up each child
 * by id in a fixed order and stops at the first one not found, turning that failure into a
 * NullPointerException that names the missing id. The one-argument inflate passes a null parent,
 * so its view is inflated without parent layout params and is never attached.
 */
package com.kakao.tv.sis.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.tv.sis.R;

public final class KtvSisRelatedVideoLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout ktvLayoutRelated;

    public final View ktvSisDividerRelated;

    public final AppCompatImageView ktvSisImageRelatedClose;

    public final RecyclerView ktvSisListRelatedVideo;

    public final SwitchCompat ktvSisSwitchRelatedAutoplay;

    public final AppCompatTextView ktvSisTextRelatedPlaylistTitle;

    private KtvSisRelatedVideoLayoutBinding(ConstraintLayout rootView,
            ConstraintLayout ktvLayoutRelated, View ktvSisDividerRelated,
            AppCompatImageView ktvSisImageRelatedClose, RecyclerView ktvSisListRelatedVideo,
            SwitchCompat ktvSisSwitchRelatedAutoplay,
            AppCompatTextView ktvSisTextRelatedPlaylistTitle) {
        this.rootView = rootView;
        this.ktvLayoutRelated = ktvLayoutRelated;
        this.ktvSisDividerRelated = ktvSisDividerRelated;
        this.ktvSisImageRelatedClose = ktvSisImageRelatedClose;
        this.ktvSisListRelatedVideo = ktvSisListRelatedVideo;
        this.ktvSisSwitchRelatedAutoplay = ktvSisSwitchRelatedAutoplay;
        this.ktvSisTextRelatedPlaylistTitle = ktvSisTextRelatedPlaylistTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static KtvSisRelatedVideoLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static KtvSisRelatedVideoLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation always passes false for attaching so that the inflated view itself comes back.
        // Attaching is then done by hand, which means a true attachToParent needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.ktv_sis_related_video_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind(View) is the only step that checks the layout's structure. Both inflate overloads route
     * through it, so a layout missing any of the five children fails the same way whichever entry
     * point is used.
     */
    public static KtvSisRelatedVideoLayoutBinding bind(View rootView) {
        int id;
        // The labelled block lets every failed lookup jump to one shared error path. Because id
        // always holds the last id tried, the message names exactly the view that was absent, even
        // though earlier lookups succeeded.
        missingId: {
            // The root itself serves as ktvLayoutRelated, so that field and getRoot return the
            // same object. A root of any other type fails here with ClassCastException before any
            // child is searched.
            ConstraintLayout ktvLayoutRelated = (ConstraintLayout) rootView;

            id = R.id.ktv_sis_divider_related;
            View ktvSisDividerRelated = ViewBindings.findChildViewById(rootView, id);
            if (ktvSisDividerRelated == null) {
                break missingId;
            }

            id = R.id.ktv_sis_image_related_close;
            AppCompatImageView ktvSisImageRelatedClose = ViewBindings.findChildViewById(rootView, id);
            if (ktvSisImageRelatedClose == null) {
                break missingId;
            }

            id = R.id.ktv_sis_list_related_video;
            RecyclerView ktvSisListRelatedVideo = ViewBindings.findChildViewById(rootView, id);
            if (ktvSisListRelatedVideo == null) {
                break missingId;
            }

            id = R.id.ktv_sis_switch_related_autoplay;
            SwitchCompat ktvSisSwitchRelatedAutoplay = ViewBindings.findChildViewById(rootView, id);
            if (ktvSisSwitchRelatedAutoplay == null) {
                break missingId;
            }

            id = R.id.ktv_sis_text_related_playlist_title;
            AppCompatTextView ktvSisTextRelatedPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
            if (ktvSisTextRelatedPlaylistTitle == null) {
                break missingId;
            }

            // The constructor is reached only when all five lookups returned non-null views, so
            // every public field of the result is non-null.
            return new KtvSisRelatedVideoLayoutBinding((ConstraintLayout) rootView,
                    ktvLayoutRelated, ktvSisDividerRelated, ktvSisImageRelatedClose,
                    ktvSisListRelatedVideo, ktvSisSwitchRelatedAutoplay,
                    ktvSisTextRelatedPlaylistTitle);
        }
        // getResourceName converts the numeric id into its full resource name. For example, a
        // failed playlist-title lookup yields a name ending in
        // ktv_sis_text_related_playlist_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
