/*
 * View binding for the original comment fragment layout: header controls, a swipe-to-refresh
 * comment list, a comment input box, and two ViewStubs for the empty and error states. inflate
 * creates the ConstraintLayout root detached, adds it to the parent only when asked, and hands it
 * to bind. bind looks up all fourteen child views in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, so a returned binding never holds a
 * null field.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.sis.R;

public final class KtvFragmentOriginalCommentBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ImageButton btnClose;

  public final TextView btnCommentSend;

  public final ImageButton btnRefresh;

  public final ConstraintLayout containerTop;

  public final ConstraintLayout inputBox;

  public final EditText inputComment;

  public final RecyclerView listComments;

  public final SwipeRefreshLayout swipeComments;

  public final TextView textAccountName;

  public final TextView textCounts;

  public final TextView textOrder;

  public final TextView textTitle;

  /**
   * This stays a reference to the stub object. Once inflated, the stub is removed from its parent,
   * so the inflated content must be taken from the value that ViewStub.inflate returns.
   */
  public final ViewStub viewStubCommentEmpty;

  public final ViewStub viewStubCommentError;

  public static KtvFragmentOriginalCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KtvFragmentOriginalCommentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and then calling addView makes bind receive the layout root
    // rather than the parent, which inflate would return when attaching. parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.ktv_fragment_original_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private KtvFragmentOriginalCommentBinding(ConstraintLayout rootView, ImageButton btnClose,
      TextView btnCommentSend, ImageButton btnRefresh, ConstraintLayout containerTop,
      ConstraintLayout inputBox, EditText inputComment, RecyclerView listComments,
      SwipeRefreshLayout swipeComments, TextView textAccountName, TextView textCounts,
      TextView textOrder, TextView textTitle, ViewStub viewStubCommentEmpty,
      ViewStub viewStubCommentError) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCommentSend = btnCommentSend;
    this.btnRefresh = btnRefresh;
    this.containerTop = containerTop;
    this.inputBox = inputBox;
    this.inputComment = inputComment;
    this.listComments = listComments;
    this.swipeComments = swipeComments;
    this.textAccountName = textAccountName;
    this.textCounts = textCounts;
    this.textOrder = textOrder;
    this.textTitle = textTitle;
    this.viewStubCommentEmpty = viewStubCommentEmpty;
    this.viewStubCommentError = viewStubCommentError;
  }

  public static KtvFragmentOriginalCommentBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in field order, and the first null breaks out here with id left on that view, so
    // later views are never searched. Example: if inputBox is missing, id is R.id.inputBox and the
    // views from inputComment onward are never looked up.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCommentSend;
      TextView btnCommentSend = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentSend == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.container_top;
      ConstraintLayout containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.inputBox;
      ConstraintLayout inputBox = ViewBindings.findChildViewById(rootView, id);
      if (inputBox == null) {
        break missingId;
      }

      id = R.id.inputComment;
      EditText inputComment = ViewBindings.findChildViewById(rootView, id);
      if (inputComment == null) {
        break missingId;
      }

      id = R.id.listComments;
      RecyclerView listComments = ViewBindings.findChildViewById(rootView, id);
      if (listComments == null) {
        break missingId;
      }

      id = R.id.swipeComments;
      SwipeRefreshLayout swipeComments = ViewBindings.findChildViewById(rootView, id);
      if (swipeComments == null) {
        break missingId;
      }

      id = R.id.textAccountName;
      TextView textAccountName = ViewBindings.findChildViewById(rootView, id);
      if (textAccountName == null) {
        break missingId;
      }

      id = R.id.textCounts;
      TextView textCounts = ViewBindings.findChildViewById(rootView, id);
      if (textCounts == null) {
        break missingId;
      }

      id = R.id.textOrder;
      TextView textOrder = ViewBindings.findChildViewById(rootView, id);
      if (textOrder == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The lookup succeeds only while the stub is still in the hierarchy, so bind has to run
      // before either stub is inflated.
      id = R.id.viewStubCommentEmpty;
      ViewStub viewStubCommentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCommentEmpty == null) {
        break missingId;
      }

      id = R.id.viewStubCommentError;
      ViewStub viewStubCommentError = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCommentError == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // even after all lookups have succeeded.
      return new KtvFragmentOriginalCommentBinding((ConstraintLayout) rootView, btnClose,
          btnCommentSend, btnRefresh, containerTop, inputBox, inputComment, listComments,
          swipeComments, textAccountName, textCounts, textOrder, textTitle, viewStubCommentEmpty,
          viewStubCommentError);
    }
    // Reached only by a break; getResourceName turns the numeric id into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
