/*
 * Collects the 23 child views of the dashboard_business_info_item layout, under a ConstraintLayout
 * root, into one holder with a public field per view. Callers obtain it through either inflate
 * overload, which inflates the layout and hands the root to bind, or by calling bind on a view
 * inflated elsewhere. bind looks up the children one after another in a fixed order and builds the
 * holder only when every lookup succeeds. The first missing id aborts the pass and is reported by
 * name. Afterwards the fields are read directly, with no further lookups or null checks.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;
import com.kakao.rocket.dashboard.widget.ConstraintLayoutWithShadow;

public final class DashboardBusinessInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both containers use the custom ConstraintLayoutWithShadow type, so the views under
   * cl_business_info and cl_opration_info must be instances of it, or binding fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayoutWithShadow clBusinessInfo;

  @NonNull
  public final ConstraintLayoutWithShadow clOprationInfo;

  /**
   * Plain framework containers and images; each may be any subclass of its declared type in the
   * layout.
   */
  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout layChat;

  @NonNull
  public final LinearLayout layCount;

  @NonNull
  public final LinearLayout layStore;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llError;

  /**
   * Declared as SquircleImageView, not ImageView, so the profile_image view in the layout must be
   * that class or a subclass of it.
   */
  @NonNull
  public final SquircleImageView profileImage;

  /**
   * Ten TextViews follow; each is resolved by its own id, and none is optional.
   */
  @NonNull
  public final TextView tvChatDesc;

  @NonNull
  public final TextView tvChatTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDayOfWeek;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvStoreDesc;

  @NonNull
  public final TextView tvStoreTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null. The
   * parameter order matches the lookup order in bind.
   */
  private DashboardBusinessInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayoutWithShadow clBusinessInfo,
      @NonNull ConstraintLayoutWithShadow clOprationInfo, @NonNull FrameLayout flTitle,
      @NonNull ImageView ivError, @NonNull ImageView ivIcon, @NonNull ImageView ivMore,
      @NonNull LinearLayout layChat, @NonNull LinearLayout layCount,
      @NonNull LinearLayout layStore, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llError, @NonNull SquircleImageView profileImage,
      @NonNull TextView tvChatDesc, @NonNull TextView tvChatTitle, @NonNull TextView tvCount,
      @NonNull TextView tvDay1, @NonNull TextView tvDay2, @NonNull TextView tvDayOfWeek,
      @NonNull TextView tvError, @NonNull TextView tvLabel, @NonNull TextView tvStoreDesc,
      @NonNull TextView tvStoreTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBusinessInfo = clBusinessInfo;
    this.clOprationInfo = clOprationInfo;
    this.flTitle = flTitle;
    this.ivError = ivError;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.layChat = layChat;
    this.layCount = layCount;
    this.layStore = layStore;
    this.llContent = llContent;
    this.llError = llError;
    this.profileImage = profileImage;
    this.tvChatDesc = tvChatDesc;
    this.tvChatTitle = tvChatTitle;
    this.tvCount = tvCount;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDayOfWeek = tvDayOfWeek;
    this.tvError = tvError;
    this.tvLabel = tvLabel;
    this.tvStoreDesc = tvStoreDesc;
    this.tvStoreTitle = tvStoreTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBusinessInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached holder. Without a parent, the root's XML layout parameters are not
    // applied, and the caller adds getRoot() to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBusinessInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's root. With true, the inflater would return
    // parent instead, and bind would search the wrong tree and cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.dashboard_business_info_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; checking for null is left to
      // the caller.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBusinessInfoItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each of the 23 steps sets id, looks the view up among rootView's descendants and breaks out
    // on null. With ll_error absent, the first ten lookups succeed, the eleventh sets id to
    // R.id.ll_error and breaks, and the remaining twelve are skipped.
    missingId: {
      id = R.id.cl_business_info;
      ConstraintLayoutWithShadow clBusinessInfo = ViewBindings.findChildViewById(rootView, id);
      if (clBusinessInfo == null) {
        break missingId;
      }

      id = R.id.cl_opration_info;
      ConstraintLayoutWithShadow clOprationInfo = ViewBindings.findChildViewById(rootView, id);
      if (clOprationInfo == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.lay_chat;
      LinearLayout layChat = ViewBindings.findChildViewById(rootView, id);
      if (layChat == null) {
        break missingId;
      }

      id = R.id.lay_count;
      LinearLayout layCount = ViewBindings.findChildViewById(rootView, id);
      if (layCount == null) {
        break missingId;
      }

      id = R.id.lay_store;
      LinearLayout layStore = ViewBindings.findChildViewById(rootView, id);
      if (layStore == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.profile_image;
      // The assignment casts the found view to SquircleImageView, so a plain ImageView under this
      // id throws ClassCastException instead of reaching the missing-id path.
      SquircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // The TextView lookups follow the same pattern. Their order in this block, not their
      // position in the layout, decides which id is reported when several are missing.
      id = R.id.tv_chat_desc;
      TextView tvChatDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChatDesc == null) {
        break missingId;
      }

      id = R.id.tv_chat_title;
      TextView tvChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTitle == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_day1;
      TextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tv_day2;
      TextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tv_day_of_week;
      TextView tvDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOfWeek == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_store_desc;
      TextView tvStoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDesc == null) {
        break missingId;
      }

      id = R.id.tv_store_title;
      TextView tvStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned views; the cast requires the layout's root to be
      // a ConstraintLayout.
      return new DashboardBusinessInfoItemBinding((ConstraintLayout) rootView, clBusinessInfo,
          clOprationInfo, flTitle, ivError, ivIcon, ivMore, layChat, layCount, layStore, llContent,
          llError, profileImage, tvChatDesc, tvChatTitle, tvCount, tvDay1, tvDay2, tvDayOfWeek,
          tvError, tvLabel, tvStoreDesc, tvStoreTitle, tvTitle);
    }
    // id here equals the last id assigned before the break, so the exception names exactly one
    // missing view even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
