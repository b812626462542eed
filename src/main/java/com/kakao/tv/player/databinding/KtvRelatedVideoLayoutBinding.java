/*
 * Inflates or wraps one layout with a ConstraintLayout root and exposes six views inside it as
 * typed final fields. These are a nested ConstraintLayout, a RecyclerView, an image view, a text
 * view and two views held only as plain View. Both inflate overloads call bind. bind looks up the
 * six IDs in a fixed order and stops at the first absent one to throw an exception naming it.
 * Otherwise it constructs the binding with every reference set. The binding only holds references:
 * it attaches no adapter, listener or layout manager.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.R;

public final class KtvRelatedVideoLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by ID lookup below the root, so it is a nested ConstraintLayout, not the root returned
     * by getRoot.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Typed as plain View, so any view class under this ID satisfies the lookup, and callers get
     * only View methods without casting.
     */
    @NonNull
    public final View ktvDividerRelated;

    @NonNull
    public final AppCompatImageView ktvImageRelatedClose;

    /**
     * Only referenced here; an adapter and layout manager have to be set elsewhere before the list
     * shows items.
     */
    @NonNull
    public final RecyclerView ktvListRelatedVideo;

    @NonNull
    public final AppCompatTextView ktvTextRelatedPlaylistTitle;

    @NonNull
    public final View ktvViewRelatedClose;

    private KtvRelatedVideoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout,
            @NonNull View ktvDividerRelated, @NonNull AppCompatImageView ktvImageRelatedClose,
            @NonNull RecyclerView ktvListRelatedVideo, @NonNull AppCompatTextView ktvTextRelatedPlaylistTitle,
            @NonNull View ktvViewRelatedClose) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.ktvDividerRelated = ktvDividerRelated;
        this.ktvImageRelatedClose = ktvImageRelatedClose;
        this.ktvListRelatedVideo = ktvListRelatedVideo;
        this.ktvTextRelatedPlaylistTitle = ktvTextRelatedPlaylistTitle;
        this.ktvViewRelatedClose = ktvViewRelatedClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KtvRelatedVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are dropped, and the caller
        // attaches getRoot itself.
        return inflate(inflater, null, false);
    }

    /**
     * The parent only provides layout params during inflation. The root is added to it afterward
     * only when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static KtvRelatedVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ktv_related_video_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KtvRelatedVideoLayoutBinding bind(@NonNull View rootView) {
        // Records the ID being looked up, so that a break leaves the failing ID here for the error
        // message.
        int id;
        missingId:
        {
            id = R.id.constraintLayout;
            // Searches the root's children and their subtrees, not the root, and returns null if
            // the root is not a ViewGroup. A mismatched class under this ID fails with a
            // ClassCastException.
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }
            id = R.id.ktv_divider_related;
            View ktvDividerRelated = ViewBindings.findChildViewById(rootView, id);
            if (ktvDividerRelated == null) {
                break missingId;
            }
            id = R.id.ktv_image_related_close;
            AppCompatImageView ktvImageRelatedClose = ViewBindings.findChildViewById(rootView, id);
            if (ktvImageRelatedClose == null) {
                break missingId;
            }
            id = R.id.ktv_list_related_video;
            RecyclerView ktvListRelatedVideo = ViewBindings.findChildViewById(rootView, id);
            if (ktvListRelatedVideo == null) {
                break missingId;
            }
            id = R.id.ktv_text_related_playlist_title;
            AppCompatTextView ktvTextRelatedPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
            if (ktvTextRelatedPlaylistTitle == null) {
                break missingId;
            }
            id = R.id.ktv_view_related_close;
            View ktvViewRelatedClose = ViewBindings.findChildViewById(rootView, id);
            if (ktvViewRelatedClose == null) {
                break missingId;
            }
            // Reached only when all six lookups are non-null. If the root is not a
            // ConstraintLayout, this cast throws instead.
            return new KtvRelatedVideoLayoutBinding((ConstraintLayout) rootView, constraintLayout, ktvDividerRelated,
                    ktvImageRelatedClose, ktvListRelatedVideo, ktvTextRelatedPlaylistTitle, ktvViewRelatedClose);
        }
        // Example: if the list is found but the playlist title is not, id holds the title's ID,
        // and the message ends with its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
