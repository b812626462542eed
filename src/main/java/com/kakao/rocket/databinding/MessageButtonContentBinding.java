/*
 * Wraps the views of the message_button_content layout in typed public fields so callers need no
 * id lookups of their own. Callers either inflate the layout through one of the inflate overloads,
 * which both end in bind, or hand an already inflated root straight to bind. bind looks up ten
 * descendants by id in a fixed order and uses the root itself as the content view. It builds the
 * holder only when every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first id it could not find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.Switch;
import com.kakao.rocket.message.sender.layout.write.WriteButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageButtonContentBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; the public content field points at this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonInfoLayout;

  @NonNull
  public final WriteButtonView buttonView;

  @NonNull
  public final LinearLayout completeButtonContainer;

  /**
   * Not found by id: bind assigns the root view itself here, so it is the same instance getRoot
   * returns and can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout lShare;

  @NonNull
  public final NestedScrollView messageButtonScrollView;

  @NonNull
  public final Switch messageShareSetting;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvShareLayoutLabel;

  /**
   * Private, so instances come only from bind, which has already checked each looked-up reference
   * for null before calling this.
   */
  private MessageButtonContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonInfoLayout, @NonNull WriteButtonView buttonView,
      @NonNull LinearLayout completeButtonContainer, @NonNull ConstraintLayout content,
      @NonNull ConstraintLayout lShare, @NonNull NestedScrollView messageButtonScrollView,
      @NonNull Switch messageShareSetting, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull TextView tvComplete, @NonNull TextView tvShareLayoutLabel) {
    this.rootView = rootView;
    this.buttonInfoLayout = buttonInfoLayout;
    this.buttonView = buttonView;
    this.completeButtonContainer = completeButtonContainer;
    this.content = content;
    this.lShare = lShare;
    this.messageButtonScrollView = messageButtonScrollView;
    this.messageShareSetting = messageShareSetting;
    this.subTitle = subTitle;
    this.title = title;
    this.tvComplete = tvComplete;
    this.tvShareLayoutLabel = tvShareLayoutLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageButtonContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no container-based layout params for the root, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageButtonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is refused, so the inflater still turns the root's XML
    // layout attributes into params for that parent while attaching is left to the next lines.
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.message_button_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageButtonContentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id just searched, so
    // the code after the block knows which view was absent. Example: if button_info_layout and
    // button_view are found but complete_button_container is not, id is left at
    // R.id.complete_button_container, and that id is reported even if later views are also
    // missing.
    missingId: {
      id = R.id.button_info_layout;
      // findChildViewById searches only the descendants of this root and returns null instead of
      // throwing when nothing has the id.
      LinearLayout buttonInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfoLayout == null) {
        break missingId;
      }

      id = R.id.button_view;
      WriteButtonView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.complete_button_container;
      LinearLayout completeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (completeButtonContainer == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException and no later
      // lookup runs.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.l_share;
      ConstraintLayout lShare = ViewBindings.findChildViewById(rootView, id);
      if (lShare == null) {
        break missingId;
      }

      id = R.id.message_button_scroll_view;
      NestedScrollView messageButtonScrollView = ViewBindings.findChildViewById(rootView, id);
      if (messageButtonScrollView == null) {
        break missingId;
      }

      id = R.id.message_share_setting;
      Switch messageShareSetting = ViewBindings.findChildViewById(rootView, id);
      if (messageShareSetting == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_share_layout_label;
      TextView tvShareLayoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLayoutLabel == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; the root is cast a second time for the
      // private rootView field.
      return new MessageButtonContentBinding((ConstraintLayout) rootView, buttonInfoLayout,
          buttonView, completeButtonContainer, content, lShare, messageButtonScrollView,
          messageShareSetting, subTitle, title, tvComplete, tvShareLayoutLabel);
    }
    // getResourceName turns the numeric id into its full resource name, ending in something like
    // id/tv_complete, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
