/*
 * Gives typed, fixed references to the views of the bottom-sheet layout resource, so callers can
 * drive its header, title buttons, progress, empty state, content and tab areas without doing
 * their own lookups. Both inflate overloads end in bind, and bind can also be called directly on a
 * layout that is already inflated. bind resolves twenty-two child views in a set order and throws
 * a NullPointerException naming the first ID it cannot find. Only when all of them resolve does it
 * build the binding. The layout root has to be a ConstraintLayout, because bind casts it.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.core.designsystem.R;
import com.kakao.rocket.core.designsystem.component.bottomsheet.TdEmptyView;

/**
 * The constructor is private and every field is final, so an instance can only come from bind and
 * keeps pointing at the views it was built with.
 */
public final class LayoutBottomSheetBinding implements ViewBinding {
    /**
     * Private so that the root is reached only through getRoot, as the ViewBinding interface
     * requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final ConstraintLayout emptyContainer;

    /**
     * Declared as TdEmptyView, so the view under empty_view must be that class or a subclass for
     * bind to succeed.
     */
    @NonNull
    public final TdEmptyView emptyView;

    @NonNull
    public final ConstraintLayout headerContainer;

    @NonNull
    public final AppCompatImageButton imgTitleLeft;

    @NonNull
    public final AppCompatImageButton imgTitleRight;

    @NonNull
    public final AppCompatImageButton imgTitleRight2;

    @NonNull
    public final FrameLayout leftButtonContainer;

    @NonNull
    public final ConstraintLayout progressContainer;

    @NonNull
    public final FrameLayout progressHorizontalContainer;

    @NonNull
    public final ProgressBar progressbar;

    @NonNull
    public final ConstraintLayout rightButtonContainer1;

    @NonNull
    public final ConstraintLayout rightButtonTextContainer;

    @NonNull
    public final FrameLayout tabContainer;

    @NonNull
    public final ConstraintLayout titleContainer;

    @NonNull
    public final FrameLayout topshadowContainer;

    @NonNull
    public final TextView txtCount;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtTitleLeft;

    @NonNull
    public final TextView txtTitleRight;

    @NonNull
    public final TextView txtTitleRightCount;

    private LayoutBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout bottomContainer, @NonNull FrameLayout contentContainer,
            @NonNull ConstraintLayout emptyContainer, @NonNull TdEmptyView emptyView,
            @NonNull ConstraintLayout headerContainer, @NonNull AppCompatImageButton imgTitleLeft,
            @NonNull AppCompatImageButton imgTitleRight,
            @NonNull AppCompatImageButton imgTitleRight2, @NonNull FrameLayout leftButtonContainer,
            @NonNull ConstraintLayout progressContainer,
            @NonNull FrameLayout progressHorizontalContainer, @NonNull ProgressBar progressbar,
            @NonNull ConstraintLayout rightButtonContainer1,
            @NonNull ConstraintLayout rightButtonTextContainer, @NonNull FrameLayout tabContainer,
            @NonNull ConstraintLayout titleContainer, @NonNull FrameLayout topshadowContainer,
            @NonNull TextView txtCount, @NonNull TextView txtTitle, @NonNull TextView txtTitleLeft,
            @NonNull TextView txtTitleRight, @NonNull TextView txtTitleRightCount) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.contentContainer = contentContainer;
        this.emptyContainer = emptyContainer;
        this.emptyView = emptyView;
        this.headerContainer = headerContainer;
        this.imgTitleLeft = imgTitleLeft;
        this.imgTitleRight = imgTitleRight;
        this.imgTitleRight2 = imgTitleRight2;
        this.leftButtonContainer = leftButtonContainer;
        this.progressContainer = progressContainer;
        this.progressHorizontalContainer = progressHorizontalContainer;
        this.progressbar = progressbar;
        this.rightButtonContainer1 = rightButtonContainer1;
        this.rightButtonTextContainer = rightButtonTextContainer;
        this.tabContainer = tabContainer;
        this.titleContainer = titleContainer;
        this.topshadowContainer = topshadowContainer;
        this.txtCount = txtCount;
        this.txtTitle = txtTitle;
        this.txtTitleLeft = txtTitleLeft;
        this.txtTitleRight = txtTitleRight;
        this.txtTitleRightCount = txtTitleRightCount;
    }

    /**
     * Returns the view passed to bind, typed as ConstraintLayout instead of View so callers need
     * no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no container to turn them
     * into LayoutParams, and the caller adds the returned root to a hierarchy itself.
     */
    @NonNull
    public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent, when given, only supplies LayoutParams,
        // and inflate then returns the layout root rather than the parent, which is what bind
        // needs.
        View root = inflater.inflate(R.layout.layout_bottom_sheet, parent, false);
        // When attachToParent is true, parent must be non-null, and addView with no index appends
        // the root after the parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups in bind search the root's own subtree, so their outcome does not depend on
        // whether the root was just added to a parent.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds this layout's IDs, whether it came from inflate or
     * from a layout already on screen.
     */
    @NonNull
    public static LayoutBottomSheetBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path after it, so
        // reaching the return inside means every lookup found a view.
        missingId: {
            // The order of lookups decides the error. If both bottom_container and txt_count were
            // missing, the message would name bottom_container, since it is checked first.
            id = R.id.bottom_container;
            // findChildViewById searches beneath rootView and yields null when no view there has
            // the ID. The result is cast to the declared local type on assignment.
            FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.empty_container;
            ConstraintLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.empty_view;
            // A view under empty_view that is not a TdEmptyView fails this assignment with a
            // ClassCastException instead of the missing-view message.
            TdEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.header_container;
            ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.img_title_left;
            AppCompatImageButton imgTitleLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgTitleLeft == null) {
                break missingId;
            }

            id = R.id.img_title_right;
            AppCompatImageButton imgTitleRight = ViewBindings.findChildViewById(rootView, id);
            if (imgTitleRight == null) {
                break missingId;
            }

            id = R.id.img_title_right2;
            AppCompatImageButton imgTitleRight2 = ViewBindings.findChildViewById(rootView, id);
            if (imgTitleRight2 == null) {
                break missingId;
            }

            id = R.id.left_button_container;
            FrameLayout leftButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftButtonContainer == null) {
                break missingId;
            }

            id = R.id.progress_container;
            ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }

            id = R.id.progress_horizontal_container;
            FrameLayout progressHorizontalContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressHorizontalContainer == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            // right_button_container1 and right_button_text_container are separate IDs, and each
            // must be present for bind to succeed.
            id = R.id.right_button_container1;
            ConstraintLayout rightButtonContainer1 = ViewBindings.findChildViewById(rootView, id);
            if (rightButtonContainer1 == null) {
                break missingId;
            }

            id = R.id.right_button_text_container;
            ConstraintLayout rightButtonTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightButtonTextContainer == null) {
                break missingId;
            }

            id = R.id.tab_container;
            FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.title_container;
            ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.topshadow_container;
            FrameLayout topshadowContainer = ViewBindings.findChildViewById(rootView, id);
            if (topshadowContainer == null) {
                break missingId;
            }

            id = R.id.txt_count;
            TextView txtCount = ViewBindings.findChildViewById(rootView, id);
            if (txtCount == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txt_title_left;
            TextView txtTitleLeft = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleLeft == null) {
                break missingId;
            }

            id = R.id.txt_title_right;
            TextView txtTitleRight = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleRight == null) {
                break missingId;
            }

            id = R.id.txt_title_right_count;
            TextView txtTitleRightCount = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleRightCount == null) {
                break missingId;
            }

            // rootView is cast only after all lookups pass, so a root that is not a
            // ConstraintLayout fails here with a ClassCastException rather than with the
            // missing-ID message.
            return new LayoutBottomSheetBinding((ConstraintLayout) rootView, bottomContainer,
                contentContainer, emptyContainer, emptyView, headerContainer, imgTitleLeft,
                imgTitleRight, imgTitleRight2, leftButtonContainer, progressContainer,
                progressHorizontalContainer, progressbar, rightButtonContainer1,
                rightButtonTextContainer, tabContainer, titleContainer, topshadowContainer,
                txtCount, txtTitle, txtTitleLeft, txtTitleRight, txtTitleRightCount);
        }
        // id still holds the ID whose lookup failed. getResourceName gives its package:id/name
        // form, so the message ends in id/txt_title when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so bind and both inflate overloads declare no
        // exception and the failure appears only at run time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
