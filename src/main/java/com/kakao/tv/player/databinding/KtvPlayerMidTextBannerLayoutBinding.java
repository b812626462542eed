/*
 * Binds the mid-text banner layout. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds the close image, the content and info containers and the banner text among
 * the root's children, then stores them with the root in one immutable holder. Callers can instead
 * call bind on a tree inflated elsewhere, so either path fails the same way when one of the four
 * IDs is absent.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.tv.player.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KtvPlayerMidTextBannerLayoutBinding implements ViewBinding {
    /**
     * Held as FrameLayout because bind casts the passed root to that type, so a root of any other
     * type makes bind throw ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView ktvImageMidTextBannerClose;

    @NonNull
    public final ConstraintLayout ktvLayoutMidTextBannerContent;

    @NonNull
    public final FrameLayout ktvLayoutMidTextBannerInfo;

    @NonNull
    public final AppCompatTextView ktvTextMidTextBanner;

    @NonNull
    public static KtvPlayerMidTextBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params built from a container, so a caller
        // that adds it somewhere later must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KtvPlayerMidTextBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the call returns the layout's own root rather than
        // the parent. The parent, when given, still shapes the root's layout params. A true flag
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.ktv_player_mid_text_banner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so every instance comes from bind after all four children were found non-null.
     */
    private KtvPlayerMidTextBannerLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView ktvImageMidTextBannerClose,
            @NonNull ConstraintLayout ktvLayoutMidTextBannerContent,
            @NonNull FrameLayout ktvLayoutMidTextBannerInfo,
            @NonNull AppCompatTextView ktvTextMidTextBanner) {
        this.rootView = rootView;
        this.ktvImageMidTextBannerClose = ktvImageMidTextBannerClose;
        this.ktvLayoutMidTextBannerContent = ktvLayoutMidTextBannerContent;
        this.ktvLayoutMidTextBannerInfo = ktvLayoutMidTextBannerInfo;
        this.ktvTextMidTextBanner = ktvTextMidTextBanner;
    }

    @NonNull
    public static KtvPlayerMidTextBannerLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.ktv_image_mid_text_banner_close;
            AppCompatImageView ktvImageMidTextBannerClose = ViewBindings.findChildViewById(rootView, id);
            if (ktvImageMidTextBannerClose == null) {
                break missingId;
            }

            id = R.id.ktv_layout_mid_text_banner_content;
            ConstraintLayout ktvLayoutMidTextBannerContent = ViewBindings.findChildViewById(rootView, id);
            if (ktvLayoutMidTextBannerContent == null) {
                break missingId;
            }

            id = R.id.ktv_layout_mid_text_banner_info;
            FrameLayout ktvLayoutMidTextBannerInfo = ViewBindings.findChildViewById(rootView, id);
            if (ktvLayoutMidTextBannerInfo == null) {
                break missingId;
            }

            id = R.id.ktv_text_mid_text_banner;
            AppCompatTextView ktvTextMidTextBanner = ViewBindings.findChildViewById(rootView, id);
            if (ktvTextMidTextBanner == null) {
                break missingId;
            }

            return new KtvPlayerMidTextBannerLayoutBinding((FrameLayout) rootView, ktvImageMidTextBannerClose,
                    ktvLayoutMidTextBannerContent, ktvLayoutMidTextBannerInfo, ktvTextMidTextBanner);
        }
        // Reached only through a break, when id holds the lookup that just failed. For example, if
        // only the banner text is absent, three lookups pass and the message ends in the
        // package:type/entry name of ktv_text_mid_text_banner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
