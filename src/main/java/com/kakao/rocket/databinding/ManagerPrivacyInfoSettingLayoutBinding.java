/*
 * Binds a scrolling settings layout to typed view references. inflate loads the layout and can add
 * it to a parent, then passes the root to bind. bind looks up twelve child views by ID in a fixed
 * order and hands them to the private constructor. The first ID not found is turned into its
 * resource name and thrown as a NullPointerException, so a returned binding has every field set.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.Switch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ManagerPrivacyInfoSettingLayoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is typed as ScrollView because bind casts the
   * root it is given to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clManagerSecretSwitch;

  @NonNull
  public final Switch switchManagerSecret;

  @NonNull
  public final TextView tvDash1;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDescManagerSecret4;

  @NonNull
  public final TextView tvDescManagerSecret6;

  @NonNull
  public final TextView tvDescManagerSecret7;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  /**
   * Both dividers are plain View because bind casts neither lookup, so a view of any class under
   * these IDs is accepted.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  /**
   * Private, so instances come only from bind, which has already rejected every null. Nothing here
   * checks its arguments again.
   */
  private ManagerPrivacyInfoSettingLayoutBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clManagerSecretSwitch, @NonNull Switch switchManagerSecret,
      @NonNull TextView tvDash1, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvDescManagerSecret4, @NonNull TextView tvDescManagerSecret6,
      @NonNull TextView tvDescManagerSecret7, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull View vDivider1, @NonNull View vDivider2) {
    this.rootView = rootView;
    this.clManagerSecretSwitch = clManagerSecretSwitch;
    this.switchManagerSecret = switchManagerSecret;
    this.tvDash1 = tvDash1;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDescManagerSecret4 = tvDescManagerSecret4;
    this.tvDescManagerSecret6 = tvDescManagerSecret6;
    this.tvDescManagerSecret7 = tvDescManagerSecret7;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no LayoutParams from a container until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ManagerPrivacyInfoSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerPrivacyInfoSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given: the parent only shapes the root's
    // LayoutParams. Adding the root is left to the attachToParent branch below.
    View root = inflater.inflate(R.layout.manager_privacy_info_setting_layout, parent, false);
    // When attachToParent is true, parent must be non-null despite its @Nullable mark, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerPrivacyInfoSettingLayoutBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below and skips the constructor.
    // The return is reached only when all twelve lookups succeed.
    missingId: {
      id = R.id.cl_manager_secret_switch;
      // An explicit cast throws ClassCastException if the view under this ID has another class.
      // findChildViewById searches the views below rootView, not rootView itself.
      ConstraintLayout clManagerSecretSwitch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clManagerSecretSwitch == null) {
        break missingId;
      }

      id = R.id.switch_manager_secret;
      Switch switchManagerSecret = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchManagerSecret == null) {
        break missingId;
      }

      id = R.id.tv_dash_1;
      TextView tvDash1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDash1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      TextView tvDesc1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_2;
      TextView tvDesc2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc_manager_secret_4;
      TextView tvDescManagerSecret4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescManagerSecret4 == null) {
        break missingId;
      }

      id = R.id.tv_desc_manager_secret_6;
      TextView tvDescManagerSecret6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescManagerSecret6 == null) {
        break missingId;
      }

      id = R.id.tv_desc_manager_secret_7;
      TextView tvDescManagerSecret7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescManagerSecret7 == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.v_divider_1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.v_divider_2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      // The root cast assumes bind was given this layout's root. A root of another class throws
      // ClassCastException here, after all the lookups have passed.
      return new ManagerPrivacyInfoSettingLayoutBinding((ScrollView) rootView, clManagerSecretSwitch,
          switchManagerSecret, tvDash1, tvDesc1, tvDesc2, tvDescManagerSecret4,
          tvDescManagerSecret6, tvDescManagerSecret7, tvLabel1, tvLabel2, vDivider1, vDivider2);
    }
    // Example: if only tv_label_2 is absent, id still holds R.id.tv_label_2. getResourceName then
    // gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
