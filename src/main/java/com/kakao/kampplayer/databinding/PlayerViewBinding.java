package com.kakao.kampplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.kampplayer.R;
import com.kakao.kampplayer.ui.AspectRatioFrameLayout;
import com.kakao.kampplayer.ui.SubtitleView;

/**
 * Holds the three required children of the player_view layout, found by ID under the given root
 * view.
 */
public final class PlayerViewBinding implements ViewBinding {
    private final View rootView;
    public final AspectRatioFrameLayout contentView;
    public final View shutterView;
    public final SubtitleView subtitleView;

    private PlayerViewBinding(View paramView, AspectRatioFrameLayout paramAspectRatioFrameLayout, View paramView1, SubtitleView paramSubtitleView) {
        this.rootView = paramView;
        this.contentView = paramAspectRatioFrameLayout;
        this.shutterView = paramView1;
        this.subtitleView = paramSubtitleView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Children are looked up in order and the first missing one stops the search. paramInt then
     * still holds that ID, which names it in the thrown message.
     */
    public static PlayerViewBinding bind(View paramView) {
        int paramInt = R.id.content_view;
        AspectRatioFrameLayout aspectRatioFrameLayout = (AspectRatioFrameLayout) ViewBindings.findChildViewById(paramView, paramInt);
        if (aspectRatioFrameLayout != null) {
            paramInt = R.id.shutter_view;
            View view = ViewBindings.findChildViewById(paramView, paramInt);
            if (view != null) {
                paramInt = R.id.subtitle_view;
                SubtitleView subtitleView = (SubtitleView) ViewBindings.findChildViewById(paramView, paramInt);
                if (subtitleView != null)
                    return new PlayerViewBinding(paramView, aspectRatioFrameLayout, view, subtitleView);
            }
        }
        String str = paramView.getResources().getResourceName(paramInt);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    /**
     * The layout is inflated into the parent and attached, and the parent itself becomes the root,
     * so a null parent is rejected.
     */
    public static PlayerViewBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup) {
        if (paramViewGroup != null) {
            paramLayoutInflater.inflate(R.layout.player_view, paramViewGroup);
            return bind(paramViewGroup);
        }
        throw new NullPointerException("parent");
    }
}
