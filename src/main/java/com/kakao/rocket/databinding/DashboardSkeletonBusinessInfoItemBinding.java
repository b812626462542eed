/*
 * Binds the dashboard_skeleton_business_info_item layout to eighteen typed fields, most of them in
 * pairs of a plain view and one whose name ends in Cover. Both inflate overloads create the view
 * tree and hand its root to bind, which searches for each required child in alphabetical order of
 * its ID name and constructs the binding only when none is missing. The private constructor stores
 * the FrameLayout root for getRoot along with the children, so every field of a finished binding
 * is non-null. If any child is missing, bind reports the first absent ID in that order through a
 * NullPointerException.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.dashboard.widget.ConstraintLayoutWithShadow;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashboardSkeletonBusinessInfoItemBinding implements ViewBinding {
    /**
     * Typed as the project's ConstraintLayoutWithShadow, whereas its Cover counterpart is a
     * LinearLayout, so the two halves of a pair need not share a type.
     */
    @NonNull
    public final ConstraintLayoutWithShadow clBusinessInfo;

    @NonNull
    public final LinearLayout clBusinessInfoCover;

    @NonNull
    public final ConstraintLayoutWithShadow clOprationInfo;

    /**
     * Unlike clBusinessInfoCover, this Cover view is a ConstraintLayout, matching the type
     * declared for the cl_opration_info_cover lookup in bind.
     */
    @NonNull
    public final ConstraintLayout clOprationInfoCover;

    /**
     * This and the other lay, ll and profile fields are typed as plain View, so subtype methods
     * need a cast by the caller.
     */
    @NonNull
    public final View layChat;

    @NonNull
    public final View layChatCover;

    @NonNull
    public final View layCount;

    @NonNull
    public final View layCountCover;

    @NonNull
    public final View layDesc;

    @NonNull
    public final View layDescCover;

    @NonNull
    public final View layStore;

    @NonNull
    public final View layStoreCover;

    @NonNull
    public final View llDay;

    @NonNull
    public final View llDayCover;

    @NonNull
    public final View profileImage;

    @NonNull
    public final View profileImageCover;

    /**
     * The ShimmerFrameLayout type comes from the Facebook shimmer library; bind fails with
     * ClassCastException if the view found under shimmer_area is another class.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerArea;

    @NonNull
    public final ConstraintLayout skeletonContainer;
    /**
     * Root of the inflated tree, private and exposed only through getRoot as the ViewBinding
     * interface requires.
     */
    private final FrameLayout rootView;

    /**
     * Private so that bind is the sole creator, which keeps the guarantee that all eighteen
     * children were found before any instance exists.
     */
    private DashboardSkeletonBusinessInfoItemBinding(
            @NonNull FrameLayout rootView,
            @NonNull ConstraintLayoutWithShadow clBusinessInfo,
            @NonNull LinearLayout clBusinessInfoCover,
            @NonNull ConstraintLayoutWithShadow clOprationInfo,
            @NonNull ConstraintLayout clOprationInfoCover,
            @NonNull View layChat,
            @NonNull View layChatCover,
            @NonNull View layCount,
            @NonNull View layCountCover,
            @NonNull View layDesc,
            @NonNull View layDescCover,
            @NonNull View layStore,
            @NonNull View layStoreCover,
            @NonNull View llDay,
            @NonNull View llDayCover,
            @NonNull View profileImage,
            @NonNull View profileImageCover,
            @NonNull ShimmerFrameLayout shimmerArea,
            @NonNull ConstraintLayout skeletonContainer
    ) {
        this.rootView = rootView;
        this.clBusinessInfo = clBusinessInfo;
        this.clBusinessInfoCover = clBusinessInfoCover;
        this.clOprationInfo = clOprationInfo;
        this.clOprationInfoCover = clOprationInfoCover;
        this.layChat = layChat;
        this.layChatCover = layChatCover;
        this.layCount = layCount;
        this.layCountCover = layCountCover;
        this.layDesc = layDesc;
        this.layDescCover = layDescCover;
        this.layStore = layStore;
        this.layStoreCover = layStoreCover;
        this.llDay = llDay;
        this.llDayCover = llDayCover;
        this.profileImage = profileImage;
        this.profileImageCover = profileImageCover;
        this.shimmerArea = shimmerArea;
        this.skeletonContainer = skeletonContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardSkeletonBusinessInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no container layout params and is left
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardSkeletonBusinessInfoItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is used only to derive layout params because attaching is always deferred to
        // the explicit addView below; attachToParent set to true requires a non-null parent.
        View root = inflater.inflate(R.layout.dashboard_skeleton_business_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardSkeletonBusinessInfoItemBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, once a lookup breaks out of the labeled block, it
        // identifies the missing view; for instance, if the first four IDs resolve and lay_chat
        // does not, the error names lay_chat and the remaining thirteen lookups never run.
        int id;
        missingId:
        {
            id = R.id.cl_business_info;
            // findChildViewById looks below rootView and yields null when the ID is absent;
            // because its result is generic, assigning it to a declared type checks the class at
            // runtime and throws ClassCastException on a mismatch.
            ConstraintLayoutWithShadow clBusinessInfo = ViewBindings.findChildViewById(rootView, id);
            if (clBusinessInfo == null) {
                break missingId;
            }

            id = R.id.cl_business_info_cover;
            LinearLayout clBusinessInfoCover = ViewBindings.findChildViewById(rootView, id);
            if (clBusinessInfoCover == null) {
                break missingId;
            }

            id = R.id.cl_opration_info;
            ConstraintLayoutWithShadow clOprationInfo = ViewBindings.findChildViewById(rootView, id);
            if (clOprationInfo == null) {
                break missingId;
            }

            id = R.id.cl_opration_info_cover;
            ConstraintLayout clOprationInfoCover = ViewBindings.findChildViewById(rootView, id);
            if (clOprationInfoCover == null) {
                break missingId;
            }

            id = R.id.lay_chat;
            View layChat = ViewBindings.findChildViewById(rootView, id);
            if (layChat == null) {
                break missingId;
            }

            id = R.id.lay_chat_cover;
            View layChatCover = ViewBindings.findChildViewById(rootView, id);
            if (layChatCover == null) {
                break missingId;
            }

            id = R.id.lay_count;
            View layCount = ViewBindings.findChildViewById(rootView, id);
            if (layCount == null) {
                break missingId;
            }

            id = R.id.lay_count_cover;
            View layCountCover = ViewBindings.findChildViewById(rootView, id);
            if (layCountCover == null) {
                break missingId;
            }

            id = R.id.lay_desc;
            View layDesc = ViewBindings.findChildViewById(rootView, id);
            if (layDesc == null) {
                break missingId;
            }

            id = R.id.lay_desc_cover;
            View layDescCover = ViewBindings.findChildViewById(rootView, id);
            if (layDescCover == null) {
                break missingId;
            }

            id = R.id.lay_store;
            View layStore = ViewBindings.findChildViewById(rootView, id);
            if (layStore == null) {
                break missingId;
            }

            id = R.id.lay_store_cover;
            View layStoreCover = ViewBindings.findChildViewById(rootView, id);
            if (layStoreCover == null) {
                break missingId;
            }

            id = R.id.ll_day;
            View llDay = ViewBindings.findChildViewById(rootView, id);
            if (llDay == null) {
                break missingId;
            }

            id = R.id.ll_day_cover;
            View llDayCover = ViewBindings.findChildViewById(rootView, id);
            if (llDayCover == null) {
                break missingId;
            }

            id = R.id.profile_image;
            View profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.profile_image_cover;
            View profileImageCover = ViewBindings.findChildViewById(rootView, id);
            if (profileImageCover == null) {
                break missingId;
            }

            // Searched late because the lookups follow alphabetical order of ID names, and that
            // order decides which ID is reported when several are absent at once.
            id = R.id.shimmer_area;
            ShimmerFrameLayout shimmerArea = ViewBindings.findChildViewById(rootView, id);
            if (shimmerArea == null) {
                break missingId;
            }

            id = R.id.skeleton_container;
            ConstraintLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
            if (skeletonContainer == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root must itself be a FrameLayout or
            // the cast throws ClassCastException.
            return new DashboardSkeletonBusinessInfoItemBinding((FrameLayout) rootView,
                    clBusinessInfo, clBusinessInfoCover, clOprationInfo, clOprationInfoCover,
                    layChat, layChatCover, layCount, layCountCover, layDesc, layDescCover,
                    layStore, layStoreCover, llDay, llDayCover, profileImage, profileImageCover,
                    shimmerArea, skeletonContainer);
        }
        // Converts the recorded ID to its full resource name so the thrown message identifies the
        // layout entry that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
