/*
 * Binds the item_my_store_edit_photo_album layout, which exposes no child views; the binding holds
 * only its RoundedConstraintAspectRatioLayout root. bind performs no lookups and only checks and
 * casts the view it is given.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RoundedConstraintAspectRatioLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemMyStoreEditPhotoAlbumBinding implements ViewBinding {
    @NonNull
    private final RoundedConstraintAspectRatioLayout rootView;

    private ItemMyStoreEditPhotoAlbumBinding(
            @NonNull RoundedConstraintAspectRatioLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RoundedConstraintAspectRatioLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyStoreEditPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyStoreEditPhotoAlbumBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the inflater from returning the parent.
        View root = inflater.inflate(R.layout.item_my_store_edit_photo_album, parent, false);
        // A null parent with attachToParent true throws on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyStoreEditPhotoAlbumBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, and casting null would succeed silently, so this
        // check is what keeps a null root out of the constructor.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root type other than RoundedConstraintAspectRatioLayout throws ClassCastException
        // here.
        return new ItemMyStoreEditPhotoAlbumBinding((RoundedConstraintAspectRatioLayout) rootView);
    }
}
