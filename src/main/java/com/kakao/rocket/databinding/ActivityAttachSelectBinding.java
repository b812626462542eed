/*
 * Gives typed access to the attachment-selection screen: two chips inside a flexbox group, plus a
 * fragment container. Both inflate overloads build the view tree from the layout and pass its root
 * to bind. bind resolves chip_coupon, chip_post, fl_chip_group and fragmentContainer in that order
 * and throws on the first one that is absent. Each lookup starts again from the root rather than
 * from the chip group.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.Chip;

/**
 * A view binding class for the activity_attach_select.xml layout file.
 */
public final class ActivityAttachSelectBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Chip chipCoupon;

    @NonNull
    public final Chip chipPost;

    @NonNull
    public final FlexboxLayout flChipGroup;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * For callers that attach the root themselves, for example through setContentView.
     */
    public static ActivityAttachSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAttachSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_attach_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The constructor is private. bind is the only way to build an instance, and it checks every
     * argument for null first.
     */
    private ActivityAttachSelectBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Chip chipCoupon,
        @NonNull Chip chipPost,
        @NonNull FlexboxLayout flChipGroup,
        @NonNull FragmentContainerView fragmentContainer
    ) {
        this.rootView = rootView;
        this.chipCoupon = chipCoupon;
        this.chipPost = chipPost;
        this.flChipGroup = flChipGroup;
        this.fragmentContainer = fragmentContainer;
    }

    public static ActivityAttachSelectBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.chip_coupon;
            Chip chipCoupon = ViewBindings.findChildViewById(view, id);
            if (chipCoupon == null) {
                break missingId;
            }

            id = R.id.chip_post;
            Chip chipPost = ViewBindings.findChildViewById(view, id);
            if (chipPost == null) {
                break missingId;
            }

            id = R.id.fl_chip_group;
            FlexboxLayout flChipGroup = ViewBindings.findChildViewById(view, id);
            if (flChipGroup == null) {
                break missingId;
            }

            // The lookup uses R.id.fragmentContainer, so renaming that ID in the layout breaks
            // compilation here.
            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(view, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            return new ActivityAttachSelectBinding((ConstraintLayout) view, chipCoupon, chipPost,
                flChipGroup, fragmentContainer);
        }
        // Example: a layout missing only fl_chip_group passes both chip checks, breaks at the
        // third lookup, and the message ends with that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
