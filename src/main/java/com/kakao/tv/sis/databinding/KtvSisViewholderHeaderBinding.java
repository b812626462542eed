/*
 * Gives typed access to the views of the header layout, so callers reach each child without
 * looking it up again. An instance comes either from one of the two inflate overloads, which
 * inflate the layout resource, or from bind, which takes a root that is already inflated. Both
 * paths end in bind, which finds every required child by id and stops at the first one absent. The
 * private constructor only stores what bind found, so every public field is non-null once an
 * instance exists. getRoot hands back the ConstraintLayout at the top of the tree.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.widget.image.KTVImageView;
import com.kakao.tv.sis.R;

/**
 * Implements ViewBinding so generic code can ask any binding for its root view; all fields are
 * final and set once, so a binding stays tied to the one view tree it was built from.
 */
public final class KtvSisViewholderHeaderBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; kept private and exposed through getRoot, which returns the
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier and Guideline fields reference ConstraintLayout helpers that position other
   * children; they take part in layout but draw nothing themselves.
   */
  @NonNull
  public final Barrier bariChannel;

  @NonNull
  public final Barrier bariHeader;

  @NonNull
  public final Barrier bariTopSection;

  @NonNull
  public final ImageView buttonAlarm;

  @NonNull
  public final View buttonChannel;

  @NonNull
  public final AppCompatTextView buttonChat;

  @NonNull
  public final AppCompatTextView buttonComment;

  @NonNull
  public final AppCompatTextView buttonLike;

  @NonNull
  public final AppCompatTextView buttonShare;

  @NonNull
  public final View buttonTitleBox;

  @NonNull
  public final ImageView buttonToggle;

  @NonNull
  public final LinearLayout containerActionButtons;

  @NonNull
  public final LinearLayoutCompat containerLinks;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerProgram;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final KTVImageView imageChannel;

  @NonNull
  public final TextView textChannelName;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textPlayCount;

  @NonNull
  public final AppCompatTextView textSynopsis;

  @NonNull
  public final TextView textTitle;

  private KtvSisViewholderHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bariChannel, @NonNull Barrier bariHeader, @NonNull Barrier bariTopSection,
      @NonNull ImageView buttonAlarm, @NonNull View buttonChannel,
      @NonNull AppCompatTextView buttonChat, @NonNull AppCompatTextView buttonComment,
      @NonNull AppCompatTextView buttonLike, @NonNull AppCompatTextView buttonShare,
      @NonNull View buttonTitleBox, @NonNull ImageView buttonToggle,
      @NonNull LinearLayout containerActionButtons, @NonNull LinearLayoutCompat containerLinks,
      @NonNull View divider, @NonNull View dividerProgram, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull KTVImageView imageChannel,
      @NonNull TextView textChannelName, @NonNull TextView textDate,
      @NonNull TextView textPlayCount, @NonNull AppCompatTextView textSynopsis,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bariChannel = bariChannel;
    this.bariHeader = bariHeader;
    this.bariTopSection = bariTopSection;
    this.buttonAlarm = buttonAlarm;
    this.buttonChannel = buttonChannel;
    this.buttonChat = buttonChat;
    this.buttonComment = buttonComment;
    this.buttonLike = buttonLike;
    this.buttonShare = buttonShare;
    this.buttonTitleBox = buttonTitleBox;
    this.buttonToggle = buttonToggle;
    this.containerActionButtons = containerActionButtons;
    this.containerLinks = containerLinks;
    this.divider = divider;
    this.dividerProgram = dividerProgram;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.imageChannel = imageChannel;
    this.textChannelName = textChannelName;
    this.textDate = textDate;
    this.textPlayCount = textPlayCount;
    this.textSynopsis = textSynopsis;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the layout_ attributes
   * on the XML root are dropped until the view is added somewhere with its own params.
   */
  @NonNull
  public static KtvSisViewholderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvSisViewholderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams that match parent's type
    // without attaching. Attaching is done below, so bind always gets the layout's own root;
    // inflating with attachToRoot true would return parent instead.
    View root = inflater.inflate(R.layout.ktv_sis_viewholder_header, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout. Children are looked up in a fixed order, and each
   * result is assigned to its declared type through findChildViewById's generic return. A child
   * whose class differs from the declared one therefore fails with ClassCastException, not with
   * the missing-view error.
   */
  @NonNull
  public static KtvSisViewholderHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The labelled block gives every failed lookup one shared error path. id is updated before
    // each lookup, so after a break it still names the view that was not found.
    missingId: {
      // findChildViewById returns null for every id when rootView is not a ViewGroup, so such a
      // root is reported as missing this first id.
      id = R.id.bari_channel;
      Barrier bariChannel = ViewBindings.findChildViewById(rootView, id);
      if (bariChannel == null) {
        break missingId;
      }

      id = R.id.bari_header;
      Barrier bariHeader = ViewBindings.findChildViewById(rootView, id);
      if (bariHeader == null) {
        break missingId;
      }

      id = R.id.bari_top_section;
      Barrier bariTopSection = ViewBindings.findChildViewById(rootView, id);
      if (bariTopSection == null) {
        break missingId;
      }

      id = R.id.button_alarm;
      ImageView buttonAlarm = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlarm == null) {
        break missingId;
      }

      id = R.id.button_channel;
      View buttonChannel = ViewBindings.findChildViewById(rootView, id);
      if (buttonChannel == null) {
        break missingId;
      }

      id = R.id.button_chat;
      AppCompatTextView buttonChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonChat == null) {
        break missingId;
      }

      id = R.id.button_comment;
      AppCompatTextView buttonComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonComment == null) {
        break missingId;
      }

      id = R.id.button_like;
      AppCompatTextView buttonLike = ViewBindings.findChildViewById(rootView, id);
      if (buttonLike == null) {
        break missingId;
      }

      id = R.id.button_share;
      AppCompatTextView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.button_title_box;
      View buttonTitleBox = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitleBox == null) {
        break missingId;
      }

      id = R.id.button_toggle;
      ImageView buttonToggle = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggle == null) {
        break missingId;
      }

      id = R.id.container_action_buttons;
      LinearLayout containerActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerActionButtons == null) {
        break missingId;
      }

      id = R.id.container_links;
      LinearLayoutCompat containerLinks = ViewBindings.findChildViewById(rootView, id);
      if (containerLinks == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_program;
      View dividerProgram = ViewBindings.findChildViewById(rootView, id);
      if (dividerProgram == null) {
        break missingId;
      }

      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.image_channel;
      KTVImageView imageChannel = ViewBindings.findChildViewById(rootView, id);
      if (imageChannel == null) {
        break missingId;
      }

      id = R.id.text_channel_name;
      TextView textChannelName = ViewBindings.findChildViewById(rootView, id);
      if (textChannelName == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_play_count;
      TextView textPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (textPlayCount == null) {
        break missingId;
      }

      id = R.id.text_synopsis;
      AppCompatTextView textSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (textSynopsis == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. The cast to ConstraintLayout comes last, so a
      // root of another type that has every child fails here with ClassCastException.
      return new KtvSisViewholderHeaderBinding((ConstraintLayout) rootView, bariChannel, bariHeader,
          bariTopSection, buttonAlarm, buttonChannel, buttonChat, buttonComment, buttonLike,
          buttonShare, buttonTitleBox, buttonToggle, containerActionButtons, containerLinks,
          divider, dividerProgram, guideEnd, guideStart, imageChannel, textChannelName, textDate,
          textPlayCount, textSynopsis, textTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the id as written in the layout. An id unknown to these resources makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first miss is reported. For example, if button_chat and divider are both absent,
    // the lookups stop at button_chat and the message names only that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
