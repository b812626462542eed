/*
 * Holds typed references to the content, shutter and subtitle children of the player layout.
 * inflate adds the layout into a required parent, then bind looks up the three children under that
 * parent. That makes the parent itself the root returned by getRoot. bind throws a
 * NullPointerException naming the first child ID it cannot find.
 */
package com.kakao.kampplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.kampplayer.R;
import com.kakao.kampplayer.ui.AspectRatioFrameLayout;
import com.kakao.kampplayer.ui.SubtitleView;

public final class PlayerViewBinding implements ViewBinding {
    private final View rootView;
    public final AspectRatioFrameLayout contentView;
    public final View shutterView;
    public final SubtitleView subtitleView;

    private PlayerViewBinding(View rootView, AspectRatioFrameLayout contentView, View shutterView, SubtitleView subtitleView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.shutterView = shutterView;
        this.subtitleView = subtitleView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Children are looked up in order and the first missing one stops the search. id then
     * still holds that ID, which names it in the thrown message.
     */
    public static PlayerViewBinding bind(View rootView) {
        int id = R.id.content_view;
        AspectRatioFrameLayout aspectRatioFrameLayout = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (aspectRatioFrameLayout != null) {
            id = R.id.shutter_view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view != null) {
                id = R.id.subtitle_view;
                SubtitleView subtitleView = (SubtitleView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleView != null)
                    return new PlayerViewBinding(rootView, aspectRatioFrameLayout, view, subtitleView);
            }
        }
        // The message uses the full resource name of the missing ID rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PlayerViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            // The inflated layout is attached to parent, so the children are searched for under
            // parent rather than under a separate inflated root.
            inflater.inflate(R.layout.player_view, parent);
            return bind(parent);
        }
        // Without a parent there is nothing to attach the layout to or search, so null is
        // rejected.
        throw new NullPointerException("parent");
    }
}
