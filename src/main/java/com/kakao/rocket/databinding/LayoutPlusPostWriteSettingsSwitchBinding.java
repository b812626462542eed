/*
 * Binds the post-write settings switch layout, a ConstraintLayout root, to its title, subTitle and
 * swPostSetting switch. The layout field is the root itself rather than a child. inflate builds
 * the tree and passes it to bind, which casts the root for layout and looks up the three children.
 * bind throws, naming the first ID it cannot find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.Switch;

public final class LayoutPlusPostWriteSettingsSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so layout and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final Switch swPostSetting;

  @NonNull
  public final TextView title;

  private LayoutPlusPostWriteSettingsSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView subTitle,
      @NonNull Switch swPostSetting, @NonNull TextView title) {
    this.rootView = rootView;
    this.layout = layout;
    this.subTitle = subTitle;
    this.swPostSetting = swPostSetting;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent and no attach, leaving the root detached.
   */
  @NonNull
  public static LayoutPlusPostWriteSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlusPostWriteSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attachToRoot is false; the conditional addView below
    // performs the attach.
    View root = inflater.inflate(R.layout.layout_plus_post_write_settings_switch, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast for layout happens before any lookup, so a wrong
   * type throws ClassCastException immediately.
   */
  @NonNull
  public static LayoutPlusPostWriteSettingsSwitchBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is used directly instead of being searched for, so layout has no failure path and
      // never appears in the missing-ID message.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      // A lookup that returns null exits with id set to its ID. Example: if sub_title is found but
      // sw_post_setting is missing, the exception names sw_post_setting and title is not searched.
      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.sw_post_setting;
      Switch swPostSetting = ViewBindings.findChildViewById(rootView, id);
      if (swPostSetting == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Passes the root twice: once as rootView and once as layout.
      return new LayoutPlusPostWriteSettingsSwitchBinding((ConstraintLayout) rootView, layout,
          subTitle, swPostSetting, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
