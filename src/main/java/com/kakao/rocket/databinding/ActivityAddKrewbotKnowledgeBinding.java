package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of activity_add_krewbot_knowledge; all public fields are non-null once bind()
 * returns.
 */
public final class ActivityAddKrewbotKnowledgeBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final TextView answerCountText;

  public final EditText answerEditText;

  public final TextView answerText;

  public final CheckBox orderFormCheckImg;

  public final TextView orderFormDesc;

  public final TextView orderFormText;

  public final TextView questionCountText;

  public final EditText questionEditText;

  public final TextView questionText;

  public static ActivityAddKrewbotKnowledgeBinding inflate(LayoutInflater inflater) {
    // With no parent, layout params declared on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  public static ActivityAddKrewbotKnowledgeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind() receives the layout root, not the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_add_krewbot_knowledge, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  private ActivityAddKrewbotKnowledgeBinding(NestedScrollView rootView,
      TextView answerCountText, EditText answerEditText,
      TextView answerText, CheckBox orderFormCheckImg,
      TextView orderFormDesc, TextView orderFormText,
      TextView questionCountText, EditText questionEditText,
      TextView questionText) {
    this.rootView = rootView;
    this.answerCountText = answerCountText;
    this.answerEditText = answerEditText;
    this.answerText = answerText;
    this.orderFormCheckImg = orderFormCheckImg;
    this.orderFormDesc = orderFormDesc;
    this.orderFormText = orderFormText;
    this.questionCountText = questionCountText;
    this.questionEditText = questionEditText;
    this.questionText = questionText;
  }

  public static ActivityAddKrewbotKnowledgeBinding bind(View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out with id still holding that ID, so the
    // error names it.
    missingId: {
      id = R.id.answer_count_text;
      TextView answerCountText = ViewBindings.findChildViewById(rootView, id);
      if (answerCountText == null) {
        break missingId;
      }

      id = R.id.answer_edit_text;
      EditText answerEditText = ViewBindings.findChildViewById(rootView, id);
      if (answerEditText == null) {
        break missingId;
      }

      id = R.id.answer_text;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.order_form_check_img;
      CheckBox orderFormCheckImg = ViewBindings.findChildViewById(rootView, id);
      if (orderFormCheckImg == null) {
        break missingId;
      }

      id = R.id.order_form_desc;
      TextView orderFormDesc = ViewBindings.findChildViewById(rootView, id);
      if (orderFormDesc == null) {
        break missingId;
      }

      id = R.id.order_form_text;
      TextView orderFormText = ViewBindings.findChildViewById(rootView, id);
      if (orderFormText == null) {
        break missingId;
      }

      id = R.id.question_count_text;
      TextView questionCountText = ViewBindings.findChildViewById(rootView, id);
      if (questionCountText == null) {
        break missingId;
      }

      id = R.id.question_edit_text;
      EditText questionEditText = ViewBindings.findChildViewById(rootView, id);
      if (questionEditText == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView, or it throws
      // ClassCastException.
      return new ActivityAddKrewbotKnowledgeBinding((NestedScrollView) rootView, answerCountText,
          answerEditText, answerText, orderFormCheckImg, orderFormDesc, orderFormText,
          questionCountText, questionEditText, questionText);
    }
    // Reached only through break, when a required view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
