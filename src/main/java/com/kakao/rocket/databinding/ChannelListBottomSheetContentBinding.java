/*
 * Binds the bottom sheet content layout: a constraint layout root holding a title row, a count, an
 * "all" label and a recycler view list. inflate creates the layout, optionally attaches it, and
 * calls bind. bind finds each child by id in field order and either returns a binding or throws,
 * naming the first child that is absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChannelListBottomSheetContentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView all;

  public final RecyclerView channelList;

  /**
   * This is the same object as rootView; bind fills it by a cast, not by a lookup.
   */
  public final ConstraintLayout content;

  public final TextView count;

  public final LinearLayout lTitle;

  public final TextView title;

  private ChannelListBottomSheetContentBinding(ConstraintLayout rootView, TextView all,
      RecyclerView channelList, ConstraintLayout content, TextView count, LinearLayout lTitle,
      TextView title) {
    this.rootView = rootView;
    this.all = all;
    this.channelList = channelList;
    this.content = content;
    this.count = count;
    this.lTitle = lTitle;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChannelListBottomSheetContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChannelListBottomSheetContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, this returns the inflated layout root itself.
    View root = inflater.inflate(R.layout.channel_list_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChannelListBottomSheetContentBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.channel_list;
      RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      // The root is cast here instead of being looked up, because findChildViewById never matches
      // the root itself. The cast comes before the count check, so a root of another type throws
      // ClassCastException before count, l_title or title are looked up.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // If count and l_title are both missing, the message names count, because it is checked
      // first.
      id = R.id.l_title;
      LinearLayout lTitle = ViewBindings.findChildViewById(rootView, id);
      if (lTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as content, so getRoot() and content return one
      // view.
      return new ChannelListBottomSheetContentBinding((ConstraintLayout) rootView, all,
          channelList, content, count, lTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
