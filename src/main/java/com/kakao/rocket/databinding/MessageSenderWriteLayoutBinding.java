/*
 * Gives typed access to the fourteen child views of the message_sender_write_layout screen, whose
 * root is a RelativeLayout. The child views include a scroll view, two SquareButton controls, a
 * Lottie animation view and a FragmentContainerView. The inflate overloads build the tree and pass
 * its root to bind. bind looks up every child id in a fixed sequence and throws on the first miss.
 * Only when all fourteen are present does it construct the immutable holder, so every field it
 * exposes is guaranteed non-null.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.SquareButton;

/**
 * Each public field is final and non-null, so code holding a binding can use any view without null
 * checks. None of the fields can be replaced after construction.
 */
public final class MessageSenderWriteLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clAiInfoMessage;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivKanana;

  @NonNull
  public final LinearLayout lButton;

  /**
   * Typed as LottieAnimationView, so callers get the Lottie animation API on this view without
   * casting.
   */
  @NonNull
  public final LottieAnimationView lottieKanana;

  @NonNull
  public final ScrollView messageSenderScrollView;

  /**
   * A FragmentContainerView is a host that a fragment is placed into; this binding only exposes
   * the container.
   */
  @NonNull
  public final FragmentContainerView preview;

  @NonNull
  public final SquareButton stepNextBtn;

  @NonNull
  public final SquareButton testSendBtn;

  @NonNull
  public final TextView tvAdSetting;

  @NonNull
  public final TextView tvAiInfoMessage;

  @NonNull
  public final TextView tvAiMessage;

  @NonNull
  public final TextView tvMessageImport;

  private MessageSenderWriteLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clAiInfoMessage, @NonNull ConstraintLayout clHeader,
      @NonNull View divider, @NonNull ImageView ivKanana, @NonNull LinearLayout lButton,
      @NonNull LottieAnimationView lottieKanana, @NonNull ScrollView messageSenderScrollView,
      @NonNull FragmentContainerView preview, @NonNull SquareButton stepNextBtn,
      @NonNull SquareButton testSendBtn, @NonNull TextView tvAdSetting,
      @NonNull TextView tvAiInfoMessage, @NonNull TextView tvAiMessage,
      @NonNull TextView tvMessageImport) {
    this.rootView = rootView;
    this.clAiInfoMessage = clAiInfoMessage;
    this.clHeader = clHeader;
    this.divider = divider;
    this.ivKanana = ivKanana;
    this.lButton = lButton;
    this.lottieKanana = lottieKanana;
    this.messageSenderScrollView = messageSenderScrollView;
    this.preview = preview;
    this.stepNextBtn = stepNextBtn;
    this.testSendBtn = testSendBtn;
    this.tvAdSetting = tvAdSetting;
    this.tvAiInfoMessage = tvAiInfoMessage;
    this.tvAiMessage = tvAiMessage;
    this.tvMessageImport = tvMessageImport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSenderWriteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSenderWriteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater only supplies layout params; attachment is decided by the flag
    // below, never by the inflater.
    View root = inflater.inflate(R.layout.message_sender_write_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent here throws NullPointerException
      // even though the parameter is marked Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSenderWriteLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    // The fourteen lookups run top to bottom, and the error reports only the earliest missing id.
    // For example, if both preview and tv_ai_message are absent, the message names preview.
    missingId: {
      id = R.id.cl_ai_info_message;
      ConstraintLayout clAiInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (clAiInfoMessage == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_kanana;
      ImageView ivKanana = ViewBindings.findChildViewById(rootView, id);
      if (ivKanana == null) {
        break missingId;
      }

      id = R.id.l_button;
      LinearLayout lButton = ViewBindings.findChildViewById(rootView, id);
      if (lButton == null) {
        break missingId;
      }

      id = R.id.lottie_kanana;
      LottieAnimationView lottieKanana = ViewBindings.findChildViewById(rootView, id);
      if (lottieKanana == null) {
        break missingId;
      }

      id = R.id.message_sender_scroll_view;
      ScrollView messageSenderScrollView = ViewBindings.findChildViewById(rootView, id);
      if (messageSenderScrollView == null) {
        break missingId;
      }

      // The preview container must exist in the layout like every other child. A missing one fails
      // bind instead of leaving the field null.
      id = R.id.preview;
      FragmentContainerView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.step_next_btn;
      SquareButton stepNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (stepNextBtn == null) {
        break missingId;
      }

      id = R.id.test_send_btn;
      SquareButton testSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (testSendBtn == null) {
        break missingId;
      }

      id = R.id.tv_ad_setting;
      TextView tvAdSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAdSetting == null) {
        break missingId;
      }

      id = R.id.tv_ai_info_message;
      TextView tvAiInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAiInfoMessage == null) {
        break missingId;
      }

      id = R.id.tv_ai_message;
      TextView tvAiMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAiMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_import;
      TextView tvMessageImport = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageImport == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all lookups succeed. A root of any other type
      // throws ClassCastException at this point, not a missing-view error.
      return new MessageSenderWriteLayoutBinding((RelativeLayout) rootView, clAiInfoMessage,
          clHeader, divider, ivKanana, lButton, lottieKanana, messageSenderScrollView, preview,
          stepNextBtn, testSendBtn, tvAdSetting, tvAiInfoMessage, tvAiMessage, tvMessageImport);
    }
    // Resolves the numeric id of the first missing view to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
