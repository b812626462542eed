/*
 * Wraps the draft-messages row, a ConstraintLayout holding a list, a title and an empty-state
 * text, so a row holder can reach those three views directly. inflate builds the tree and
 * delegates to bind. bind resolves draft_message_list, empty_message and title_layout_draft in
 * that order and stops at the first absent one with a NullPointerException naming it. The binding
 * keeps references only and holds no other state.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RocketRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageHomeRowItemDraftMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RocketRecyclerView draftMessageList;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final TextView titleLayoutDraft;

  private MessageHomeRowItemDraftMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RocketRecyclerView draftMessageList, @NonNull TextView emptyMessage,
      @NonNull TextView titleLayoutDraft) {
    this.rootView = rootView;
    this.draftMessageList = draftMessageList;
    this.emptyMessage = emptyMessage;
    this.titleLayoutDraft = titleLayoutDraft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageHomeRowItemDraftMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageHomeRowItemDraftMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params for the root. It is added to parent below only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.message_home_row_item_draft_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageHomeRowItemDraftMessagesBinding bind(@NonNull View rootView) {
    // id holds the ID being searched at each step, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.draft_message_list;
      RocketRecyclerView draftMessageList = (RocketRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (draftMessageList == null) {
        break missingId;
      }

      id = R.id.empty_message;
      TextView emptyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.title_layout_draft;
      TextView titleLayoutDraft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutDraft == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null. The root cast requires bind to
      // receive a ConstraintLayout, otherwise a ClassCastException is thrown.
      return new MessageHomeRowItemDraftMessagesBinding((ConstraintLayout) rootView,
          draftMessageList, emptyMessage, titleLayoutDraft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
