/*
 * Binds the entrustment_agree_activity layout, whose root is a RelativeLayout, to typed references
 * for its toolbar, title, close and agree controls, checkbox and terms text. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up ten children below the
 * root in a fixed order and only then casts the root and builds the holder. Every field is final
 * and non-null, so callers can use any reference without checks once a binding exists. A layout
 * missing any of the ten ids never yields one.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;

public final class EntrustmentAgreeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final RelativeLayout btnClose;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final RelativeLayout layAgree;

  @NonNull
  public final RelativeLayout layCheckbox;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvCheckDesc;

  @NonNull
  public final TextView tvEntrustmentTerms;

  @NonNull
  public static EntrustmentAgreeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntrustmentAgreeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and is done by hand below, so the root handed to bind is the
    // layout's own root and not the parent. Requesting attach with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.entrustment_agree_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private EntrustmentAgreeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAgree, @NonNull RelativeLayout btnClose, @NonNull CheckBox cbAgree,
      @NonNull LinearLayout contentFrame, @NonNull RelativeLayout layAgree,
      @NonNull RelativeLayout layCheckbox, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvCheckDesc,
      @NonNull TextView tvEntrustmentTerms) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnClose = btnClose;
    this.cbAgree = cbAgree;
    this.contentFrame = contentFrame;
    this.layAgree = layAgree;
    this.layCheckbox = layCheckbox;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvCheckDesc = tvCheckDesc;
    this.tvEntrustmentTerms = tvEntrustmentTerms;
  }

  @NonNull
  public static EntrustmentAgreeActivityBinding bind(@NonNull View rootView) {

    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // The lookups run in the order below. If both btn_agree and toolbar are absent, only btn_agree
    // is reported, with a message ending in a name such as com.kakao.rocket:id/btn_agree.
    missingId: {
      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_close;
      RelativeLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      // The generic lookup casts to the design-system CheckBox imported above, so a plain
      // android.widget.CheckBox under this id would throw a ClassCastException here instead of
      // returning null.
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.content_frame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.lay_agree;
      RelativeLayout layAgree = ViewBindings.findChildViewById(rootView, id);
      if (layAgree == null) {
        break missingId;
      }

      id = R.id.lay_checkbox;
      RelativeLayout layCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (layCheckbox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_check_desc;
      TextView tvCheckDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDesc == null) {
        break missingId;
      }

      id = R.id.tv_entrustment_terms;
      TextView tvEntrustmentTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrustmentTerms == null) {
        break missingId;
      }

      // The root cast comes after all ten lookups, so a wrong root type only shows up as a
      // ClassCastException for layouts that contain every required id.
      return new EntrustmentAgreeActivityBinding((RelativeLayout) rootView, btnAgree, btnClose,
          cbAgree, contentFrame, layAgree, layCheckbox, toolbar, toolbarTitle, tvCheckDesc,
          tvEntrustmentTerms);
    }
    // id still holds the value assigned just before the failed check. This is why each step sets
    // id before calling the lookup and not after.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
