/*
 * Binds the views of the activity_my_store_service layout to 27 typed final fields. The root is a
 * ConstraintLayout, and a ScrollView is held separately as one of its descendants. inflate builds
 * the tree and passes the root to bind. bind looks up each required id under the root and
 * constructs the object only if every lookup succeeds; otherwise it throws a NullPointerException
 * that names the resource. The fields fall into option blocks by name prefix (fordisabled,
 * nursery, parking, pet, smoking), each with one CheckBoxViewGroup, its CheckBox fields and a
 * title TextView.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;
import com.kakao.rocket.core.designsystem.component.CheckBoxViewGroup;
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadow;

/**
 * Final, with a private constructor, so inflate and bind are the only ways to create an instance;
 * all fields are final, so the references never change after bind.
 */
public final class ActivityMyStoreServiceBinding implements ViewBinding {
  /**
   * The layout root; the scrolling content is a separate descendant held in scrollView, not this
   * view.
   */
  private final ConstraintLayout rootView;

  /**
   * Only dividers 1, 6, 7 and 8 exist in this layout; each is typed as plain View, so any view
   * type carrying that id passes the lookup.
   */
  public final View divider1;

  public final View divider6;

  public final View divider7;

  public final View divider8;

  /**
   * CheckBox here and below is the design-system class imported from core.designsystem.component,
   * not android.widget.CheckBox.
   */
  public final CheckBox fordisabledAvailable;

  public final CheckBox fordisabledDisable;

  public final CheckBoxViewGroup fordisabledGroup;

  public final CheckBox nurseryAvailable;

  public final CheckBox nurseryDisable;

  public final CheckBoxViewGroup nurseryGroup;

  /**
   * The parking block has three CheckBox fields (free, none, paid), while the other four blocks
   * have two each (available, disable).
   */
  public final CheckBox parkingFree;

  public final CheckBoxViewGroup parkingGroup;

  public final CheckBox parkingNone;

  public final CheckBox parkingPaid;

  public final CheckBox petAvailable;

  public final CheckBox petDisable;

  public final CheckBoxViewGroup petGroup;

  /**
   * Found as a descendant of the root; its id is written in camel case as R.id.scrollView, unlike
   * the underscore ids used everywhere else in this layout.
   */
  public final ScrollView scrollView;

  public final CheckBox smokingAvailable;

  public final CheckBox smokingDisable;

  public final CheckBoxViewGroup smokingGroup;

  public final TextView titleFordisabled;

  public final TextView titleNursery;

  public final TextView titleParking;

  public final TextView titlePet;

  public final TextView titleSmoking;

  /**
   * Looked up last, so a missing top_shadow is reported only when every other id is present.
   */
  public final TopShadow topShadow;

  /**
   * Receives all 27 views already checked non-null by bind, and only stores them.
   */
  private ActivityMyStoreServiceBinding(ConstraintLayout rootView,
      View divider1, View divider6, View divider7,
      View divider8, CheckBox fordisabledAvailable,
      CheckBox fordisabledDisable, CheckBoxViewGroup fordisabledGroup,
      CheckBox nurseryAvailable, CheckBox nurseryDisable,
      CheckBoxViewGroup nurseryGroup, CheckBox parkingFree,
      CheckBoxViewGroup parkingGroup, CheckBox parkingNone,
      CheckBox parkingPaid, CheckBox petAvailable, CheckBox petDisable,
      CheckBoxViewGroup petGroup, ScrollView scrollView,
      CheckBox smokingAvailable, CheckBox smokingDisable,
      CheckBoxViewGroup smokingGroup, TextView titleFordisabled,
      TextView titleNursery, TextView titleParking, TextView titlePet,
      TextView titleSmoking, TopShadow topShadow) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.fordisabledAvailable = fordisabledAvailable;
    this.fordisabledDisable = fordisabledDisable;
    this.fordisabledGroup = fordisabledGroup;
    this.nurseryAvailable = nurseryAvailable;
    this.nurseryDisable = nurseryDisable;
    this.nurseryGroup = nurseryGroup;
    this.parkingFree = parkingFree;
    this.parkingGroup = parkingGroup;
    this.parkingNone = parkingNone;
    this.parkingPaid = parkingPaid;
    this.petAvailable = petAvailable;
    this.petDisable = petDisable;
    this.petGroup = petGroup;
    this.scrollView = scrollView;
    this.smokingAvailable = smokingAvailable;
    this.smokingDisable = smokingDisable;
    this.smokingGroup = smokingGroup;
    this.titleFordisabled = titleFordisabled;
    this.titleNursery = titleNursery;
    this.titleParking = titleParking;
    this.titlePet = titlePet;
    this.titleSmoking = titleSmoking;
    this.topShadow = topShadow;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: a null parent and false mean no parent layout params and no addView
   * call.
   */
  public static ActivityMyStoreServiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  public static ActivityMyStoreServiceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so inflate returns the layout's own root, which bind needs;
    // the parent, if any, only supplies layout params, and attaching happens by hand next.
    View root = inflater.inflate(R.layout.activity_my_store_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout; a root that is not a ConstraintLayout fails at the
   * cast with a ClassCastException, and a missing id fails with the NullPointerException below.
   */
  public static ActivityMyStoreServiceBinding bind(View rootView) {
    // Each lookup records its id so the exception names the first missing view.
    int id;
    // A null lookup breaks out of this labeled block to the throw after it, with id still naming
    // the failed lookup; a full pass returns from inside and never reaches the throw.
    missingId: {
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider_7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider_8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      // Lookup order follows field names, which decides the reported id when several are missing:
      // if both fordisabled_group and top_shadow are absent, the message names fordisabled_group.
      id = R.id.fordisabled_available;
      CheckBox fordisabledAvailable = ViewBindings.findChildViewById(rootView, id);
      if (fordisabledAvailable == null) {
        break missingId;
      }

      id = R.id.fordisabled_disable;
      CheckBox fordisabledDisable = ViewBindings.findChildViewById(rootView, id);
      if (fordisabledDisable == null) {
        break missingId;
      }

      id = R.id.fordisabled_group;
      CheckBoxViewGroup fordisabledGroup = ViewBindings.findChildViewById(rootView, id);
      if (fordisabledGroup == null) {
        break missingId;
      }

      id = R.id.nursery_available;
      CheckBox nurseryAvailable = ViewBindings.findChildViewById(rootView, id);
      if (nurseryAvailable == null) {
        break missingId;
      }

      id = R.id.nursery_disable;
      CheckBox nurseryDisable = ViewBindings.findChildViewById(rootView, id);
      if (nurseryDisable == null) {
        break missingId;
      }

      id = R.id.nursery_group;
      CheckBoxViewGroup nurseryGroup = ViewBindings.findChildViewById(rootView, id);
      if (nurseryGroup == null) {
        break missingId;
      }

      id = R.id.parking_free;
      CheckBox parkingFree = ViewBindings.findChildViewById(rootView, id);
      if (parkingFree == null) {
        break missingId;
      }

      id = R.id.parking_group;
      CheckBoxViewGroup parkingGroup = ViewBindings.findChildViewById(rootView, id);
      if (parkingGroup == null) {
        break missingId;
      }

      id = R.id.parking_none;
      CheckBox parkingNone = ViewBindings.findChildViewById(rootView, id);
      if (parkingNone == null) {
        break missingId;
      }

      id = R.id.parking_paid;
      CheckBox parkingPaid = ViewBindings.findChildViewById(rootView, id);
      if (parkingPaid == null) {
        break missingId;
      }

      id = R.id.pet_available;
      CheckBox petAvailable = ViewBindings.findChildViewById(rootView, id);
      if (petAvailable == null) {
        break missingId;
      }

      id = R.id.pet_disable;
      CheckBox petDisable = ViewBindings.findChildViewById(rootView, id);
      if (petDisable == null) {
        break missingId;
      }

      id = R.id.pet_group;
      CheckBoxViewGroup petGroup = ViewBindings.findChildViewById(rootView, id);
      if (petGroup == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smoking_available;
      CheckBox smokingAvailable = ViewBindings.findChildViewById(rootView, id);
      if (smokingAvailable == null) {
        break missingId;
      }

      id = R.id.smoking_disable;
      CheckBox smokingDisable = ViewBindings.findChildViewById(rootView, id);
      if (smokingDisable == null) {
        break missingId;
      }

      id = R.id.smoking_group;
      CheckBoxViewGroup smokingGroup = ViewBindings.findChildViewById(rootView, id);
      if (smokingGroup == null) {
        break missingId;
      }

      id = R.id.title_fordisabled;
      TextView titleFordisabled = ViewBindings.findChildViewById(rootView, id);
      if (titleFordisabled == null) {
        break missingId;
      }

      id = R.id.title_nursery;
      TextView titleNursery = ViewBindings.findChildViewById(rootView, id);
      if (titleNursery == null) {
        break missingId;
      }

      id = R.id.title_parking;
      TextView titleParking = ViewBindings.findChildViewById(rootView, id);
      if (titleParking == null) {
        break missingId;
      }

      id = R.id.title_pet;
      TextView titlePet = ViewBindings.findChildViewById(rootView, id);
      if (titlePet == null) {
        break missingId;
      }

      id = R.id.title_smoking;
      TextView titleSmoking = ViewBindings.findChildViewById(rootView, id);
      if (titleSmoking == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      TopShadow topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the cast assumes the root is a
      // ConstraintLayout.
      return new ActivityMyStoreServiceBinding((ConstraintLayout) rootView, divider1, divider6,
          divider7, divider8, fordisabledAvailable, fordisabledDisable, fordisabledGroup,
          nurseryAvailable, nurseryDisable, nurseryGroup, parkingFree, parkingGroup, parkingNone,
          parkingPaid, petAvailable, petDisable, petGroup, scrollView, smokingAvailable,
          smokingDisable, smokingGroup, titleFordisabled, titleNursery, titleParking, titlePet,
          titleSmoking, topShadow);
    }
    // Converts the failed numeric id into its package:type/entry resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
