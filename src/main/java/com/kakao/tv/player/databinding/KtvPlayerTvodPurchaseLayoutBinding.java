/*
 * Inflates or wraps one layout and holds references to eight views inside it as typed final
 * fields, so callers avoid repeated ID lookups. Both inflate overloads end in bind, which does
 * every lookup. bind searches under the given root for each ID in a fixed order. It either builds
 * the instance with every reference set or throws an exception naming the first ID it could not
 * find. The root is kept privately and returned by getRoot. Each reference is assigned once in the
 * private constructor and cannot change afterward.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.R;
import com.kakao.tv.player.widget.image.KTVImageView;

public final class KtvPlayerTvodPurchaseLayoutBinding implements ViewBinding {
    /**
     * Root passed to bind, cast to ConstraintLayout in the constructor call, so a root of another
     * type fails there with a ClassCastException instead of the missing-ID error.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Barrier is still a View in the hierarchy, so findChildViewById can return it like the
     * visible children, and its absence also aborts bind.
     */
    @NonNull
    public final Barrier bariFooter;

    @NonNull
    public final AppCompatImageView imageErrorIconMini;

    @NonNull
    public final AppCompatImageView ktvButtonClose;

    @NonNull
    public final AppCompatImageView ktvButtonFullscreen;

    @NonNull
    public final TextView ktvButtonPurchase;

    @NonNull
    public final AppCompatTextView ktvButtonReplay;

    @NonNull
    public final KTVImageView ktvImageThumbnail;

    @NonNull
    public final TextView ktvTextDesc;

    private KtvPlayerTvodPurchaseLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier bariFooter,
            @NonNull AppCompatImageView imageErrorIconMini, @NonNull AppCompatImageView ktvButtonClose,
            @NonNull AppCompatImageView ktvButtonFullscreen, @NonNull TextView ktvButtonPurchase,
            @NonNull AppCompatTextView ktvButtonReplay, @NonNull KTVImageView ktvImageThumbnail,
            @NonNull TextView ktvTextDesc) {
        this.rootView = rootView;
        this.bariFooter = bariFooter;
        this.imageErrorIconMini = imageErrorIconMini;
        this.ktvButtonClose = ktvButtonClose;
        this.ktvButtonFullscreen = ktvButtonFullscreen;
        this.ktvButtonPurchase = ktvButtonPurchase;
        this.ktvButtonReplay = ktvButtonReplay;
        this.ktvImageThumbnail = ktvImageThumbnail;
        this.ktvTextDesc = ktvTextDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation with no parent, so the layout_ attributes of the root are not turned into
     * layout params, and the caller must add getRoot to a container itself.
     */
    @NonNull
    public static KtvPlayerTvodPurchaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params, because the inflater is told not to attach. The root
     * is added here only when attachToParent is true, and in that case parent must be non-null
     * because addView is called on it directly.
     */
    @NonNull
    public static KtvPlayerTvodPurchaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ktv_player_tvod_purchase_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KtvPlayerTvodPurchaseLayoutBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, after a break, it still holds the ID that failed,
        // which the code after the block turns into a resource name.
        int id;
        // Any null lookup breaks out of this labeled block and skips the constructor, so an
        // instance exists only when all eight references are non-null.
        missingId:
        {
            id = R.id.bari_footer;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself. It returns null when rootView is not a ViewGroup, which sends this first
            // lookup straight to the error path. The return type is inferred from the variable, so
            // a view of another class under this ID fails with a ClassCastException.
            Barrier bariFooter = ViewBindings.findChildViewById(rootView, id);
            if (bariFooter == null) {
                break missingId;
            }
            id = R.id.image_error_icon_mini;
            AppCompatImageView imageErrorIconMini = ViewBindings.findChildViewById(rootView, id);
            if (imageErrorIconMini == null) {
                break missingId;
            }
            id = R.id.ktv_button_close;
            AppCompatImageView ktvButtonClose = ViewBindings.findChildViewById(rootView, id);
            if (ktvButtonClose == null) {
                break missingId;
            }
            id = R.id.ktv_button_fullscreen;
            AppCompatImageView ktvButtonFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (ktvButtonFullscreen == null) {
                break missingId;
            }
            id = R.id.ktv_button_purchase;
            TextView ktvButtonPurchase = ViewBindings.findChildViewById(rootView, id);
            if (ktvButtonPurchase == null) {
                break missingId;
            }
            id = R.id.ktv_button_replay;
            AppCompatTextView ktvButtonReplay = ViewBindings.findChildViewById(rootView, id);
            if (ktvButtonReplay == null) {
                break missingId;
            }
            id = R.id.ktv_image_thumbnail;
            KTVImageView ktvImageThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ktvImageThumbnail == null) {
                break missingId;
            }
            id = R.id.ktv_text_desc;
            TextView ktvTextDesc = ViewBindings.findChildViewById(rootView, id);
            if (ktvTextDesc == null) {
                break missingId;
            }
            // Reached only after all eight lookups succeed; the views are passed in the same order
            // as the constructor's parameters.
            return new KtvPlayerTvodPurchaseLayoutBinding((ConstraintLayout) rootView, bariFooter,
                    imageErrorIconMini, ktvButtonClose, ktvButtonFullscreen, ktvButtonPurchase, ktvButtonReplay,
                    ktvImageThumbnail, ktvTextDesc);
        }
        // Example: if the first five lookups succeed and the replay ID is absent, id holds that ID
        // here, and getResourceName gives its full name in package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces at bind time as a NullPointerException, not later as a null field,
        // because the fields are declared non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
