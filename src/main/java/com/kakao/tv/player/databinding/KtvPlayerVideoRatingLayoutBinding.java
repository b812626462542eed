/*
 * Inflates or wraps one layout and exposes four views inside it as typed final fields: a
 * LinearLayoutCompat container, an image view and two text views. Both inflate overloads hand the
 * root to bind. bind looks up each ID under the root in a fixed order and either constructs the
 * binding or throws an exception naming the first ID it could not find. getRoot returns the root,
 * cast to ConstraintLayout when the binding is built.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.R;

public final class KtvPlayerVideoRatingLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat containerRating;

    @NonNull
    public final AppCompatImageView imageAgeRating;

    @NonNull
    public final TextView textGradeCompany;

    @NonNull
    public final TextView textGradeSerialNumber;

    private KtvPlayerVideoRatingLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat containerRating, @NonNull AppCompatImageView imageAgeRating,
            @NonNull TextView textGradeCompany, @NonNull TextView textGradeSerialNumber) {
        this.rootView = rootView;
        this.containerRating = containerRating;
        this.imageAgeRating = imageAgeRating;
        this.textGradeCompany = textGradeCompany;
        this.textGradeSerialNumber = textGradeSerialNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KtvPlayerVideoRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied, and the caller
        // must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; parent only shapes the layout params. With attachToParent true,
     * parent must be non-null because addView is called on it directly.
     */
    @NonNull
    public static KtvPlayerVideoRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ktv_player_video_rating_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KtvPlayerVideoRatingLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so that after a break the exception below can
        // name exactly the view that was absent.
        int id;
        missingId:
        {
            id = R.id.container_rating;
            // Searches below the root only, never the root itself, and yields null for a
            // non-ViewGroup root. A view of another class under this ID fails with a
            // ClassCastException at this assignment.
            LinearLayoutCompat containerRating = ViewBindings.findChildViewById(rootView, id);
            if (containerRating == null) {
                break missingId;
            }
            id = R.id.image_age_rating;
            AppCompatImageView imageAgeRating = ViewBindings.findChildViewById(rootView, id);
            if (imageAgeRating == null) {
                break missingId;
            }
            id = R.id.text_grade_company;
            TextView textGradeCompany = ViewBindings.findChildViewById(rootView, id);
            if (textGradeCompany == null) {
                break missingId;
            }
            id = R.id.text_grade_serial_number;
            TextView textGradeSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (textGradeSerialNumber == null) {
                break missingId;
            }
            // Reached only when all four lookups return non-null. A root that is not a
            // ConstraintLayout fails on this cast instead.
            return new KtvPlayerVideoRatingLayoutBinding((ConstraintLayout) rootView, containerRating,
                    imageAgeRating, textGradeCompany, textGradeSerialNumber);
        }
        // Example: if the container and image exist but the company text view does not, the break
        // leaves id at that ID, and the message ends with its package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
