/*
 * Holds typed references to the views of the store_intro_layout resource, under a ConstraintLayout
 * root. Both inflate overloads end in bind. bind looks up nineteen required child views by id in a
 * fixed order and passes them to the private constructor only when every lookup succeeds. The
 * first failed lookup stops the search and is reported as a NullPointerException naming that id,
 * so a returned binding never holds a null field. The fields are final and set once, so a binding
 * stays tied to the view tree it was built from, and inflating again yields a new instance.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreIntroLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than View, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guideButton;

  @NonNull
  public final TextView linkStoreButton;

  @NonNull
  public final TextView noLinkedStoreDescription;

  @NonNull
  public final TextView noLinkedStoreTitle;

  @NonNull
  public final TextView qnaButton;

  @NonNull
  public final ImageView storeIntroImage1;

  @NonNull
  public final TextView storeIntroImage1DescMain;

  @NonNull
  public final TextView storeIntroImage1DescSub;

  @NonNull
  public final ImageView storeIntroImage2;

  @NonNull
  public final TextView storeIntroImage2DescMain;

  @NonNull
  public final TextView storeIntroImage2DescSub;

  @NonNull
  public final ImageView storeIntroImage3;

  @NonNull
  public final TextView storeIntroImage3DescMain;

  @NonNull
  public final TextView storeIntroImage3DescSub;

  @NonNull
  public final ImageView storeIntroImage4;

  @NonNull
  public final TextView storeIntroImage4DescMain;

  @NonNull
  public final TextView storeIntroImage4DescSub;

  /**
   * Typed as ScrollView, so bind throws ClassCastException if the store_intro_scroll id is carried
   * by a view of another class.
   */
  @NonNull
  public final ScrollView storeIntroScroll;

  /**
   * Typed as plain View, so bind accepts any view class under the title_underline id.
   */
  @NonNull
  public final View titleUnderline;

  private StoreIntroLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView guideButton,
      @NonNull TextView linkStoreButton, @NonNull TextView noLinkedStoreDescription,
      @NonNull TextView noLinkedStoreTitle, @NonNull TextView qnaButton,
      @NonNull ImageView storeIntroImage1, @NonNull TextView storeIntroImage1DescMain,
      @NonNull TextView storeIntroImage1DescSub, @NonNull ImageView storeIntroImage2,
      @NonNull TextView storeIntroImage2DescMain, @NonNull TextView storeIntroImage2DescSub,
      @NonNull ImageView storeIntroImage3, @NonNull TextView storeIntroImage3DescMain,
      @NonNull TextView storeIntroImage3DescSub, @NonNull ImageView storeIntroImage4,
      @NonNull TextView storeIntroImage4DescMain, @NonNull TextView storeIntroImage4DescSub,
      @NonNull ScrollView storeIntroScroll, @NonNull View titleUnderline) {
    this.rootView = rootView;
    this.guideButton = guideButton;
    this.linkStoreButton = linkStoreButton;
    this.noLinkedStoreDescription = noLinkedStoreDescription;
    this.noLinkedStoreTitle = noLinkedStoreTitle;
    this.qnaButton = qnaButton;
    this.storeIntroImage1 = storeIntroImage1;
    this.storeIntroImage1DescMain = storeIntroImage1DescMain;
    this.storeIntroImage1DescSub = storeIntroImage1DescSub;
    this.storeIntroImage2 = storeIntroImage2;
    this.storeIntroImage2DescMain = storeIntroImage2DescMain;
    this.storeIntroImage2DescSub = storeIntroImage2DescSub;
    this.storeIntroImage3 = storeIntroImage3;
    this.storeIntroImage3DescMain = storeIntroImage3DescMain;
    this.storeIntroImage3DescSub = storeIntroImage3DescSub;
    this.storeIntroImage4 = storeIntroImage4;
    this.storeIntroImage4DescMain = storeIntroImage4DescMain;
    this.storeIntroImage4DescSub = storeIntroImage4DescSub;
    this.storeIntroScroll = storeIntroScroll;
    this.titleUnderline = titleUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object bind received, narrowed to ConstraintLayout by the cast in bind.
    return rootView;
  }

  @NonNull
  public static StoreIntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params from the root's layout_ attributes, and
    // the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container, while false
    // keeps inflate returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.store_intro_layout, parent, false);
    // Attaching is done here with addView instead, so a true attachToParent needs a non-null
    // parent or addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also wraps a tree inflated elsewhere, but rootView must be a ConstraintLayout, or the cast at
   * the end throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static StoreIntroLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming exactly the view
    // that failed. For example, if guide_button is found but link_store_button is not, the block
    // exits with id = R.id.link_store_button and the later seventeen lookups never run.
    missingId: {
      id = R.id.guide_button;
      // findChildViewById searches beneath rootView and returns null when no view carries the id;
      // assigning to a TextView local also throws ClassCastException if a view of another class
      // carries it.
      TextView guideButton = ViewBindings.findChildViewById(rootView, id);
      if (guideButton == null) {
        break missingId;
      }

      id = R.id.link_store_button;
      TextView linkStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (linkStoreButton == null) {
        break missingId;
      }

      id = R.id.no_linked_store_description;
      TextView noLinkedStoreDescription = ViewBindings.findChildViewById(rootView, id);
      if (noLinkedStoreDescription == null) {
        break missingId;
      }

      id = R.id.no_linked_store_title;
      TextView noLinkedStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (noLinkedStoreTitle == null) {
        break missingId;
      }

      id = R.id.qna_button;
      TextView qnaButton = ViewBindings.findChildViewById(rootView, id);
      if (qnaButton == null) {
        break missingId;
      }

      id = R.id.store_intro_image1;
      ImageView storeIntroImage1 = ViewBindings.findChildViewById(rootView, id);
      if (storeIntroImage1 == null) {
        break missingId;
      }

      id = R.id.store_intro_image1_desc_main;
      TextView storeIntroImage1DescMain = ViewBindings.findChildViewById(rootView, id);
      if (storeIntroImage1DescMain == null) {
        break missingId;
      }

      id = R.id.store_intro_image1_desc_sub;
      TextView storeIntroImage1DescSub = ViewBindings.findChildViewById(rootView, id);
      if (storeIntroImage1DescSub == null) {
        break missingId;
      }

      id = R.id.store_intro_image2;
      ImageView storeIntroImage2 = ViewBindings.findChildViewById(rootView, id);
      if (storeIntroImage2 == null) {
        break missingId;
      }

      id = R.id.store_intro_image2_desc_main;
      TextView storeIntroImage2DescMain = ViewBindings.findChildViewById(rootView, id);
      if (storeIntroImage2DescMain == null) {
        break missingId;
      }

      id = R.id.store_intro_image2_desc_sub;
      TextView storeIntroImage2DescSub = ViewBindings.findChildViewById(rootView, id);
      if (storeIntroImage2DescSub == null) {
        break missingId;
      }

      id = R.id.store_intro_image3;
      ImageView storeIntroImage3 = ViewBindings.findChildViewById(rootView, id);
      if (storeIntroImage3 == null) {
        break missingId;
      }

      id = R.id.store_intro_image3_desc_main;
      TextView storeIntroImage3DescMain = ViewBindings.findChildViewById(rootView, id);
      if (storeIntroImage3DescMain == null) {
        break missingId;
      }

      id = R.id.store_intro_image3_desc_sub;
      TextView storeIntroImage3DescSub = ViewBindings.findChildViewById(rootView, id);
      if (storeIntroImage3DescSub == null) {
        break missingId;
      }

      id = R.id.store_intro_image4;
      ImageView storeIntroImage4 = ViewBindings.findChildViewById(rootView, id);
      if (storeIntroImage4 == null) {
        break missingId;
      }

      id = R.id.store_intro_image4_desc_main;
      TextView storeIntroImage4DescMain = ViewBindings.findChildViewById(rootView, id);
      if (storeIntroImage4DescMain == null) {
        break missingId;
      }

      id = R.id.store_intro_image4_desc_sub;
      TextView storeIntroImage4DescSub = ViewBindings.findChildViewById(rootView, id);
      if (storeIntroImage4DescSub == null) {
        break missingId;
      }

      id = R.id.store_intro_scroll;
      ScrollView storeIntroScroll = ViewBindings.findChildViewById(rootView, id);
      if (storeIntroScroll == null) {
        break missingId;
      }

      id = R.id.title_underline;
      View titleUnderline = ViewBindings.findChildViewById(rootView, id);
      if (titleUnderline == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view.
      return new StoreIntroLayoutBinding((ConstraintLayout) rootView, guideButton, linkStoreButton,
          noLinkedStoreDescription, noLinkedStoreTitle, qnaButton, storeIntroImage1,
          storeIntroImage1DescMain, storeIntroImage1DescSub, storeIntroImage2,
          storeIntroImage2DescMain, storeIntroImage2DescSub, storeIntroImage3,
          storeIntroImage3DescMain, storeIntroImage3DescSub, storeIntroImage4,
          storeIntroImage4DescMain, storeIntroImage4DescSub, storeIntroScroll, titleUnderline);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so in the
    // trace above the message ends in id/link_store_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, so when several are missing, restoring that one
    // makes the next missing one appear in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
