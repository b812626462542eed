/*
 * Wraps a view tree inflated from the store_detail_info_layout resource and exposes its
 * ConstraintLayout root plus 43 child views as final fields. Both inflate overloads build the tree
 * and pass it to bind. bind can also be called directly on a tree that is already inflated. bind
 * looks up each child id in a fixed order and either builds the object from all of them or throws
 * naming the first id it could not find, so a returned instance never holds a null view. The
 * instance keeps no state beyond these references, which are fixed at construction.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;
import com.kakao.rocket.widget.SquircleImageView;

public final class StoreDetailInfoLayoutBinding implements ViewBinding {
  /**
   * Holds the same view object that bind received, cast to ConstraintLayout; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once by the private constructor from the view that bind found
   * for the matching id, so every field is non-null for as long as the binding lives.
   */
  @NonNull
  public final Barrier addressBarrier;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView addressValue;

  @NonNull
  public final RecyclerView bizHourList;

  @NonNull
  public final Barrier bizHoursBarrier;

  @NonNull
  public final TextView bizHoursLabel;

  @NonNull
  public final TextView fixStoreInfo;

  @NonNull
  public final Button fixStoreInfoFixButton;

  @NonNull
  public final TextView homeTabSettingSubTitle;

  @NonNull
  public final TextView homeTabSettingTitle;

  @NonNull
  public final Barrier homepageBarrier;

  @NonNull
  public final TextView homepageLabel;

  @NonNull
  public final RecyclerView homepageList;

  @NonNull
  public final TextView infoSubTitle;

  @NonNull
  public final TextView infoTitle;

  /**
   * Declared as a plain View, so only the View API is available on it without a cast; the lookup
   * in bind accepts any view class under that id.
   */
  @NonNull
  public final View infoUnderline;

  @NonNull
  public final SwitchCompat linkSwitch;

  @NonNull
  public final TextView linkedStoreSummary;

  @NonNull
  public final SwitchCompat mapInfoSwitch;

  @NonNull
  public final View mapSwitchUnderline;

  @NonNull
  public final Barrier menuBarrier;

  @NonNull
  public final TextView menuLabel;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final Barrier phoneNumberBarrier;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final RecyclerView phoneNumberList;

  @NonNull
  public final Barrier pictureBarrier;

  @NonNull
  public final TextView pictureLabel;

  @NonNull
  public final TextView pictureNoInfo;

  @NonNull
  public final RecyclerView pictureValue;

  @NonNull
  public final Barrier profileBarrier;

  @NonNull
  public final Barrier servicesProvidedBarrier;

  @NonNull
  public final TextView servicesProvidedLabel;

  @NonNull
  public final TextView servicesProvidedValue;

  @NonNull
  public final TextView storeAuth;

  @NonNull
  public final SquircleImageView storeImage;

  @NonNull
  public final ScrollView storeIntroScroll;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final View summaryUnderline;

  @NonNull
  public final RocketSwipeRefreshLayout swipeContainer;

  @NonNull
  public final Barrier tagsBarrier;

  @NonNull
  public final TextView tagsLabel;

  @NonNull
  public final TextView tagsValue;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private StoreDetailInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier addressBarrier, @NonNull TextView addressLabel,
      @NonNull TextView addressValue, @NonNull RecyclerView bizHourList,
      @NonNull Barrier bizHoursBarrier, @NonNull TextView bizHoursLabel,
      @NonNull TextView fixStoreInfo, @NonNull Button fixStoreInfoFixButton,
      @NonNull TextView homeTabSettingSubTitle, @NonNull TextView homeTabSettingTitle,
      @NonNull Barrier homepageBarrier, @NonNull TextView homepageLabel,
      @NonNull RecyclerView homepageList, @NonNull TextView infoSubTitle,
      @NonNull TextView infoTitle, @NonNull View infoUnderline, @NonNull SwitchCompat linkSwitch,
      @NonNull TextView linkedStoreSummary, @NonNull SwitchCompat mapInfoSwitch,
      @NonNull View mapSwitchUnderline, @NonNull Barrier menuBarrier, @NonNull TextView menuLabel,
      @NonNull RecyclerView menuList, @NonNull Barrier phoneNumberBarrier,
      @NonNull TextView phoneNumberLabel, @NonNull RecyclerView phoneNumberList,
      @NonNull Barrier pictureBarrier, @NonNull TextView pictureLabel,
      @NonNull TextView pictureNoInfo, @NonNull RecyclerView pictureValue,
      @NonNull Barrier profileBarrier, @NonNull Barrier servicesProvidedBarrier,
      @NonNull TextView servicesProvidedLabel, @NonNull TextView servicesProvidedValue,
      @NonNull TextView storeAuth, @NonNull SquircleImageView storeImage,
      @NonNull ScrollView storeIntroScroll, @NonNull TextView storeName,
      @NonNull View summaryUnderline, @NonNull RocketSwipeRefreshLayout swipeContainer,
      @NonNull Barrier tagsBarrier, @NonNull TextView tagsLabel, @NonNull TextView tagsValue) {
    // Pure assignment with no checks: the non-null guarantee comes entirely from the null tests in
    // bind before this constructor runs.
    this.rootView = rootView;
    this.addressBarrier = addressBarrier;
    this.addressLabel = addressLabel;
    this.addressValue = addressValue;
    this.bizHourList = bizHourList;
    this.bizHoursBarrier = bizHoursBarrier;
    this.bizHoursLabel = bizHoursLabel;
    this.fixStoreInfo = fixStoreInfo;
    this.fixStoreInfoFixButton = fixStoreInfoFixButton;
    this.homeTabSettingSubTitle = homeTabSettingSubTitle;
    this.homeTabSettingTitle = homeTabSettingTitle;
    this.homepageBarrier = homepageBarrier;
    this.homepageLabel = homepageLabel;
    this.homepageList = homepageList;
    this.infoSubTitle = infoSubTitle;
    this.infoTitle = infoTitle;
    this.infoUnderline = infoUnderline;
    this.linkSwitch = linkSwitch;
    this.linkedStoreSummary = linkedStoreSummary;
    this.mapInfoSwitch = mapInfoSwitch;
    this.mapSwitchUnderline = mapSwitchUnderline;
    this.menuBarrier = menuBarrier;
    this.menuLabel = menuLabel;
    this.menuList = menuList;
    this.phoneNumberBarrier = phoneNumberBarrier;
    this.phoneNumberLabel = phoneNumberLabel;
    this.phoneNumberList = phoneNumberList;
    this.pictureBarrier = pictureBarrier;
    this.pictureLabel = pictureLabel;
    this.pictureNoInfo = pictureNoInfo;
    this.pictureValue = pictureValue;
    this.profileBarrier = profileBarrier;
    this.servicesProvidedBarrier = servicesProvidedBarrier;
    this.servicesProvidedLabel = servicesProvidedLabel;
    this.servicesProvidedValue = servicesProvidedValue;
    this.storeAuth = storeAuth;
    this.storeImage = storeImage;
    this.storeIntroScroll = storeIntroScroll;
    this.storeName = storeName;
    this.summaryUnderline = summaryUnderline;
    this.swipeContainer = swipeContainer;
    this.tagsBarrier = tagsBarrier;
    this.tagsLabel = tagsLabel;
    this.tagsValue = tagsValue;
  }

  /**
   * Returns the top of the tree that inflate or bind was given; callers attach this view (for
   * example as a fragment's content) rather than any child field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree is built without parent layout params and is not
   * added anywhere; the caller must attach getRoot itself.
   */
  @NonNull
  public static StoreDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and returns a binding whose fields point into the new tree; attachToParent
   * true requires a non-null parent.
   */
  @NonNull
  public static StoreDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the inflater returns the layout's own root
    // instead of the parent; the parent is still used to build layout params for the root.
    View root = inflater.inflate(R.layout.store_detail_info_layout, parent, false);
    // Attaching is done here by hand so that root stays the layout's own view, which bind needs as
    // its ConstraintLayout root. With attachToParent true and parent null this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child id makes bind throw, so a layout resource that lacks a required id fails
    // here rather than later at first use of a field.
    return bind(root);
  }

  /**
   * Builds a binding from an existing tree whose root must be a ConstraintLayout, or the cast at
   * the end throws ClassCastException. Every required view must sit below that root under its id.
   */
  @NonNull
  public static StoreDetailInfoLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id of the failed lookup after a
    // break jumps past the block.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping both the remaining lookups and
    // the return, and falls through to the throw. The String local named missingId further down
    // does not clash with this label, because Java keeps labels and variables in separate
    // namespaces.
    missingId: {
      // id is set before each lookup, never after, so on a break it names exactly the view that
      // was not found.
      id = R.id.address_barrier;
      // findChildViewById is generic, so assigning its result to a Barrier inserts a cast; a view
      // of another class under this id throws ClassCastException here instead of returning null.
      Barrier addressBarrier = ViewBindings.findChildViewById(rootView, id);
      if (addressBarrier == null) {
        break missingId;
      }

      id = R.id.address_label;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.address_value;
      TextView addressValue = ViewBindings.findChildViewById(rootView, id);
      if (addressValue == null) {
        break missingId;
      }

      id = R.id.biz_hour_list;
      RecyclerView bizHourList = ViewBindings.findChildViewById(rootView, id);
      if (bizHourList == null) {
        break missingId;
      }

      id = R.id.biz_hours_barrier;
      Barrier bizHoursBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bizHoursBarrier == null) {
        break missingId;
      }

      id = R.id.biz_hours_label;
      TextView bizHoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (bizHoursLabel == null) {
        break missingId;
      }

      id = R.id.fix_store_info;
      TextView fixStoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (fixStoreInfo == null) {
        break missingId;
      }

      // Worked case: if the tree has the first seven ids but not fix_store_info_fix_button, seven
      // lookups succeed, id becomes that button's id, the null test breaks, and the exception
      // names that id. The lookups after it never run.
      id = R.id.fix_store_info_fix_button;
      Button fixStoreInfoFixButton = ViewBindings.findChildViewById(rootView, id);
      if (fixStoreInfoFixButton == null) {
        break missingId;
      }

      id = R.id.home_tab_setting_sub_title;
      TextView homeTabSettingSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTabSettingSubTitle == null) {
        break missingId;
      }

      id = R.id.home_tab_setting_title;
      TextView homeTabSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTabSettingTitle == null) {
        break missingId;
      }

      id = R.id.homepage_barrier;
      Barrier homepageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (homepageBarrier == null) {
        break missingId;
      }

      id = R.id.homepage_label;
      TextView homepageLabel = ViewBindings.findChildViewById(rootView, id);
      if (homepageLabel == null) {
        break missingId;
      }

      id = R.id.homepage_list;
      RecyclerView homepageList = ViewBindings.findChildViewById(rootView, id);
      if (homepageList == null) {
        break missingId;
      }

      id = R.id.info_sub_title;
      TextView infoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoSubTitle == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      // A View-typed lookup only checks presence, so any widget class placed under info_underline
      // in the layout passes this step.
      id = R.id.info_underline;
      View infoUnderline = ViewBindings.findChildViewById(rootView, id);
      if (infoUnderline == null) {
        break missingId;
      }

      id = R.id.link_switch;
      SwitchCompat linkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (linkSwitch == null) {
        break missingId;
      }

      id = R.id.linked_store_summary;
      TextView linkedStoreSummary = ViewBindings.findChildViewById(rootView, id);
      if (linkedStoreSummary == null) {
        break missingId;
      }

      id = R.id.map_info_switch;
      SwitchCompat mapInfoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mapInfoSwitch == null) {
        break missingId;
      }

      id = R.id.map_switch_underline;
      View mapSwitchUnderline = ViewBindings.findChildViewById(rootView, id);
      if (mapSwitchUnderline == null) {
        break missingId;
      }

      id = R.id.menu_barrier;
      Barrier menuBarrier = ViewBindings.findChildViewById(rootView, id);
      if (menuBarrier == null) {
        break missingId;
      }

      id = R.id.menu_label;
      TextView menuLabel = ViewBindings.findChildViewById(rootView, id);
      if (menuLabel == null) {
        break missingId;
      }

      id = R.id.menu_list;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.phone_number_barrier;
      Barrier phoneNumberBarrier = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberBarrier == null) {
        break missingId;
      }

      id = R.id.phone_number_label;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.phone_number_list;
      RecyclerView phoneNumberList = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberList == null) {
        break missingId;
      }

      id = R.id.picture_barrier;
      Barrier pictureBarrier = ViewBindings.findChildViewById(rootView, id);
      if (pictureBarrier == null) {
        break missingId;
      }

      id = R.id.picture_label;
      TextView pictureLabel = ViewBindings.findChildViewById(rootView, id);
      if (pictureLabel == null) {
        break missingId;
      }

      id = R.id.picture_no_info;
      TextView pictureNoInfo = ViewBindings.findChildViewById(rootView, id);
      if (pictureNoInfo == null) {
        break missingId;
      }

      id = R.id.picture_value;
      RecyclerView pictureValue = ViewBindings.findChildViewById(rootView, id);
      if (pictureValue == null) {
        break missingId;
      }

      id = R.id.profile_barrier;
      Barrier profileBarrier = ViewBindings.findChildViewById(rootView, id);
      if (profileBarrier == null) {
        break missingId;
      }

      id = R.id.services_provided_barrier;
      Barrier servicesProvidedBarrier = ViewBindings.findChildViewById(rootView, id);
      if (servicesProvidedBarrier == null) {
        break missingId;
      }

      id = R.id.services_provided_label;
      TextView servicesProvidedLabel = ViewBindings.findChildViewById(rootView, id);
      if (servicesProvidedLabel == null) {
        break missingId;
      }

      id = R.id.services_provided_value;
      TextView servicesProvidedValue = ViewBindings.findChildViewById(rootView, id);
      if (servicesProvidedValue == null) {
        break missingId;
      }

      id = R.id.store_auth;
      TextView storeAuth = ViewBindings.findChildViewById(rootView, id);
      if (storeAuth == null) {
        break missingId;
      }

      id = R.id.store_image;
      SquircleImageView storeImage = ViewBindings.findChildViewById(rootView, id);
      if (storeImage == null) {
        break missingId;
      }

      id = R.id.store_intro_scroll;
      ScrollView storeIntroScroll = ViewBindings.findChildViewById(rootView, id);
      if (storeIntroScroll == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.summary_underline;
      View summaryUnderline = ViewBindings.findChildViewById(rootView, id);
      if (summaryUnderline == null) {
        break missingId;
      }

      // Found below the root like every other field, so the root handed to the constructor is the
      // ConstraintLayout, not this swipe layout.
      id = R.id.swipe_container;
      RocketSwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tags_barrier;
      Barrier tagsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tagsBarrier == null) {
        break missingId;
      }

      id = R.id.tags_label;
      TextView tagsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagsLabel == null) {
        break missingId;
      }

      id = R.id.tags_value;
      TextView tagsValue = ViewBindings.findChildViewById(rootView, id);
      if (tagsValue == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the root passed to bind to be a
      // ConstraintLayout.
      return new StoreDetailInfoLayoutBinding((ConstraintLayout) rootView, addressBarrier,
          addressLabel, addressValue, bizHourList, bizHoursBarrier, bizHoursLabel, fixStoreInfo,
          fixStoreInfoFixButton, homeTabSettingSubTitle, homeTabSettingTitle, homepageBarrier,
          homepageLabel, homepageList, infoSubTitle, infoTitle, infoUnderline, linkSwitch,
          linkedStoreSummary, mapInfoSwitch, mapSwitchUnderline, menuBarrier, menuLabel, menuList,
          phoneNumberBarrier, phoneNumberLabel, phoneNumberList, pictureBarrier, pictureLabel,
          pictureNoInfo, pictureValue, profileBarrier, servicesProvidedBarrier,
          servicesProvidedLabel, servicesProvidedValue, storeAuth, storeImage, storeIntroScroll,
          storeName, summaryUnderline, swipeContainer, tagsBarrier, tagsLabel, tagsValue);
    }
    // Turns the numeric id of the first missing view into its resource name, for example an entry
    // under the package's id type, so the message identifies it in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to mark a required view that is absent, matching the non-null
    // contract of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
