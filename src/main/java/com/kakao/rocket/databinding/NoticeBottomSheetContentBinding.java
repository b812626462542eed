/*
 * Holds typed references to the notice bottom sheet's title, contents, image, detail button,
 * never-see-again text and check icon. inflate builds the layout and passes its root to bind,
 * which looks up the six children in a fixed order. A missing child stops bind with a
 * NullPointerException naming the first missing id. Only when all six are found does bind build
 * the binding around the ConstraintLayout root.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;

/**
 * A view binding class for the root layout and its children in {@code notice_bottom_sheet_content.xml}.
 */
public final class NoticeBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDetail;

  /**
   * This CheckBox is the design-system component imported from the project, not
   * android.widget.CheckBox.
   */
  @NonNull
  public final CheckBox ivCheckIcon;

  @NonNull
  public final ImageView ivNoticeImage;

  @NonNull
  public final TextView tvContents;

  @NonNull
  public final TextView tvNeverSeeAgain;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind supplies every argument only after checking each one for null.
   */
  private NoticeBottomSheetContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDetail, @NonNull CheckBox ivCheckIcon, @NonNull ImageView ivNoticeImage,
      @NonNull TextView tvContents, @NonNull TextView tvNeverSeeAgain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.ivCheckIcon = ivCheckIcon;
    this.ivNoticeImage = ivNoticeImage;
    this.tvContents = tvContents;
    this.tvNeverSeeAgain = tvNeverSeeAgain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only informs the inflater's layout params. Attachment happens through addView when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static NoticeBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notice_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeBottomSheetContentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; the last tried id is then reported.
    int id;
    missingId: {
      id = R.id.btn_detail;
      Button btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.iv_check_icon;
      // A view with this id that isn't the design-system CheckBox throws ClassCastException here
      // instead of reaching the missing-id branch.
      CheckBox ivCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckIcon == null) {
        break missingId;
      }

      id = R.id.iv_notice_image;
      ImageView ivNoticeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeImage == null) {
        break missingId;
      }

      id = R.id.tv_contents;
      TextView tvContents = ViewBindings.findChildViewById(rootView, id);
      if (tvContents == null) {
        break missingId;
      }

      id = R.id.tv_never_see_again;
      TextView tvNeverSeeAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvNeverSeeAgain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NoticeBottomSheetContentBinding((ConstraintLayout) rootView, btnDetail,
          ivCheckIcon, ivNoticeImage, tvContents, tvNeverSeeAgain, tvTitle);
    }
    // With btn_detail and iv_check_icon present but iv_notice_image absent, id still holds
    // R.id.iv_notice_image, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
