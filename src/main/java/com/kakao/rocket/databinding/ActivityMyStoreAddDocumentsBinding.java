/*
 * Binds the views of the add-documents layout into public final fields, so callers reach each
 * child directly instead of searching by id. Either inflate overload builds the view tree from the
 * layout resource and hands its root to bind. bind finds every required child in a fixed order and
 * builds the instance through the private constructor. Six children are included sub-layouts, and
 * each is wrapped in a MystoreDocumentFileItemBinding before it is stored. If any required child
 * is absent, bind stops at that child and throws a NullPointerException naming its resource id, so
 * a partly filled instance is never returned.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.SquareButton;
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadow;
import com.kakao.rocket.widget.BulletTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMyStoreAddDocumentsBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout. getRoot returns it unchanged, so it is the
   * one view a caller attaches to a window or parent.
   */
  private final ConstraintLayout rootView;

  public final SquareButton btnAddBusinessLicense;

  public final SquareButton btnAddExtraDocument;

  public final ConstraintLayout clAlertPrivacyInfo;

  public final Guideline glEnd;

  public final Guideline glStart;

  /**
   * Holds a nested binding instead of a plain View because this id marks an included layout; the
   * children of that include are reached through the nested binding's own fields.
   */
  public final MystoreDocumentFileItemBinding includeBusinessDocumentItem;

  public final MystoreDocumentFileItemBinding includeExtraDocumentItem1;

  public final MystoreDocumentFileItemBinding includeExtraDocumentItem2;

  public final MystoreDocumentFileItemBinding includeExtraDocumentItem3;

  public final MystoreDocumentFileItemBinding includeExtraDocumentItem4;

  public final MystoreDocumentFileItemBinding includeExtraDocumentItem5;

  public final ImageView ivEssentialExtraDocument;

  public final LinearLayout llExtraDocumentItems;

  public final LinearLayout llNeedExtraDocument;

  public final ScrollView svRoot;

  public final TopShadow topShadow;

  public final BulletTextView tvAlertPrivacyInfo1;

  public final BulletTextView tvAlertPrivacyInfo2;

  public final BulletTextView tvAlertPrivacyInfo3;

  public final TextView tvAlertPrivacyInfoTitle;

  public final TextView tvBusinessLicenseDescription;

  public final TextView tvBusinessLicenseTitle;

  public final TextView tvCheckCategoryDocument;

  public final TextView tvExtraDocumentTitle;

  /**
   * bind is the only caller, and it reaches this constructor only after every lookup has
   * succeeded, so none of the fields is null. The constructor only copies each argument into its
   * field.
   */
  private ActivityMyStoreAddDocumentsBinding(ConstraintLayout rootView,
      SquareButton btnAddBusinessLicense, SquareButton btnAddExtraDocument,
      ConstraintLayout clAlertPrivacyInfo, Guideline glEnd,
      Guideline glStart, MystoreDocumentFileItemBinding includeBusinessDocumentItem,
      MystoreDocumentFileItemBinding includeExtraDocumentItem1,
      MystoreDocumentFileItemBinding includeExtraDocumentItem2,
      MystoreDocumentFileItemBinding includeExtraDocumentItem3,
      MystoreDocumentFileItemBinding includeExtraDocumentItem4,
      MystoreDocumentFileItemBinding includeExtraDocumentItem5,
      ImageView ivEssentialExtraDocument, LinearLayout llExtraDocumentItems,
      LinearLayout llNeedExtraDocument, ScrollView svRoot,
      TopShadow topShadow, BulletTextView tvAlertPrivacyInfo1,
      BulletTextView tvAlertPrivacyInfo2, BulletTextView tvAlertPrivacyInfo3,
      TextView tvAlertPrivacyInfoTitle, TextView tvBusinessLicenseDescription,
      TextView tvBusinessLicenseTitle, TextView tvCheckCategoryDocument,
      TextView tvExtraDocumentTitle) {
    this.rootView = rootView;
    this.btnAddBusinessLicense = btnAddBusinessLicense;
    this.btnAddExtraDocument = btnAddExtraDocument;
    this.clAlertPrivacyInfo = clAlertPrivacyInfo;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.includeBusinessDocumentItem = includeBusinessDocumentItem;
    this.includeExtraDocumentItem1 = includeExtraDocumentItem1;
    this.includeExtraDocumentItem2 = includeExtraDocumentItem2;
    this.includeExtraDocumentItem3 = includeExtraDocumentItem3;
    this.includeExtraDocumentItem4 = includeExtraDocumentItem4;
    this.includeExtraDocumentItem5 = includeExtraDocumentItem5;
    this.ivEssentialExtraDocument = ivEssentialExtraDocument;
    this.llExtraDocumentItems = llExtraDocumentItems;
    this.llNeedExtraDocument = llNeedExtraDocument;
    this.svRoot = svRoot;
    this.topShadow = topShadow;
    this.tvAlertPrivacyInfo1 = tvAlertPrivacyInfo1;
    this.tvAlertPrivacyInfo2 = tvAlertPrivacyInfo2;
    this.tvAlertPrivacyInfo3 = tvAlertPrivacyInfo3;
    this.tvAlertPrivacyInfoTitle = tvAlertPrivacyInfoTitle;
    this.tvBusinessLicenseDescription = tvBusinessLicenseDescription;
    this.tvBusinessLicenseTitle = tvBusinessLicenseTitle;
    this.tvCheckCategoryDocument = tvCheckCategoryDocument;
    this.tvExtraDocumentTitle = tvExtraDocumentTitle;
  }

  /**
   * Returns the same root view given to bind, already typed as ConstraintLayout by the cast there.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout parameters on the layout's root tag have nothing to resolve
   * against, and the result is attached nowhere; the caller must add getRoot to a container.
   */
  public static ActivityMyStoreAddDocumentsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMyStoreAddDocumentsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so that inflate
    // returns the new root itself rather than the parent. A non-null parent still supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.activity_my_store_add_documents, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true the parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a child is missing the exception is thrown after the
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view but casts it to ConstraintLayout only at the end, so a root of another type
   * fails with ClassCastException after all child lookups pass.
   */
  public static ActivityMyStoreAddDocumentsBinding bind(View rootView) {
    // Holds the id of the lookup in progress. It is declared outside the labeled block so that the
    // code after the block can still read which lookup failed.
    int id;
    // Each break leaves this block with id still set to the failing lookup; the block cannot
    // finish normally because it ends in a return.
    missingId: {
      id = R.id.btn_add_business_license;
      SquareButton btnAddBusinessLicense = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBusinessLicense == null) {
        // Lookups run in declaration order and stop at the first miss, so only the first absent
        // view in this sequence is reported. For example, if both btn_add_business_license and
        // tv_extra_document_title are missing, the exception names only btn_add_business_license.
        break missingId;
      }

      id = R.id.btn_add_extra_document;
      SquareButton btnAddExtraDocument = ViewBindings.findChildViewById(rootView, id);
      if (btnAddExtraDocument == null) {
        break missingId;
      }

      id = R.id.cl_alert_privacy_info;
      ConstraintLayout clAlertPrivacyInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAlertPrivacyInfo == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.include_business_document_item;
      View includeBusinessDocumentItem = ViewBindings.findChildViewById(rootView, id);
      if (includeBusinessDocumentItem == null) {
        break missingId;
      }
      // The included view is found by its include id and then passed to
      // MystoreDocumentFileItemBinding.bind. That result, not the raw view, is what the
      // constructor stores.
      MystoreDocumentFileItemBinding binding_includeBusinessDocumentItem = MystoreDocumentFileItemBinding.bind(includeBusinessDocumentItem);

      id = R.id.include_extra_document_item_1;
      View includeExtraDocumentItem1 = ViewBindings.findChildViewById(rootView, id);
      if (includeExtraDocumentItem1 == null) {
        break missingId;
      }
      MystoreDocumentFileItemBinding binding_includeExtraDocumentItem1 = MystoreDocumentFileItemBinding.bind(includeExtraDocumentItem1);

      id = R.id.include_extra_document_item_2;
      View includeExtraDocumentItem2 = ViewBindings.findChildViewById(rootView, id);
      if (includeExtraDocumentItem2 == null) {
        break missingId;
      }
      MystoreDocumentFileItemBinding binding_includeExtraDocumentItem2 = MystoreDocumentFileItemBinding.bind(includeExtraDocumentItem2);

      id = R.id.include_extra_document_item_3;
      View includeExtraDocumentItem3 = ViewBindings.findChildViewById(rootView, id);
      if (includeExtraDocumentItem3 == null) {
        break missingId;
      }
      MystoreDocumentFileItemBinding binding_includeExtraDocumentItem3 = MystoreDocumentFileItemBinding.bind(includeExtraDocumentItem3);

      id = R.id.include_extra_document_item_4;
      View includeExtraDocumentItem4 = ViewBindings.findChildViewById(rootView, id);
      if (includeExtraDocumentItem4 == null) {
        break missingId;
      }
      MystoreDocumentFileItemBinding binding_includeExtraDocumentItem4 = MystoreDocumentFileItemBinding.bind(includeExtraDocumentItem4);

      id = R.id.include_extra_document_item_5;
      View includeExtraDocumentItem5 = ViewBindings.findChildViewById(rootView, id);
      if (includeExtraDocumentItem5 == null) {
        break missingId;
      }
      MystoreDocumentFileItemBinding binding_includeExtraDocumentItem5 = MystoreDocumentFileItemBinding.bind(includeExtraDocumentItem5);

      id = R.id.iv_essential_extra_document;
      ImageView ivEssentialExtraDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivEssentialExtraDocument == null) {
        break missingId;
      }

      id = R.id.ll_extra_document_items;
      LinearLayout llExtraDocumentItems = ViewBindings.findChildViewById(rootView, id);
      if (llExtraDocumentItems == null) {
        break missingId;
      }

      id = R.id.ll_need_extra_document;
      LinearLayout llNeedExtraDocument = ViewBindings.findChildViewById(rootView, id);
      if (llNeedExtraDocument == null) {
        break missingId;
      }

      id = R.id.sv_root;
      ScrollView svRoot = ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      TopShadow topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.tv_alert_privacy_info_1;
      BulletTextView tvAlertPrivacyInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertPrivacyInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_alert_privacy_info_2;
      BulletTextView tvAlertPrivacyInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertPrivacyInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_alert_privacy_info_3;
      BulletTextView tvAlertPrivacyInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertPrivacyInfo3 == null) {
        break missingId;
      }

      id = R.id.tv_alert_privacy_info_title;
      TextView tvAlertPrivacyInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertPrivacyInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_business_license_description;
      TextView tvBusinessLicenseDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessLicenseDescription == null) {
        break missingId;
      }

      id = R.id.tv_business_license_title;
      TextView tvBusinessLicenseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessLicenseTitle == null) {
        break missingId;
      }

      id = R.id.tv_check_category_document;
      TextView tvCheckCategoryDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCategoryDocument == null) {
        break missingId;
      }

      id = R.id.tv_extra_document_title;
      TextView tvExtraDocumentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraDocumentTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null. The six nested bindings go to
      // the constructor in place of the raw include views.
      return new ActivityMyStoreAddDocumentsBinding((ConstraintLayout) rootView,
          btnAddBusinessLicense, btnAddExtraDocument, clAlertPrivacyInfo, glEnd, glStart,
          binding_includeBusinessDocumentItem, binding_includeExtraDocumentItem1,
          binding_includeExtraDocumentItem2, binding_includeExtraDocumentItem3,
          binding_includeExtraDocumentItem4, binding_includeExtraDocumentItem5,
          ivEssentialExtraDocument, llExtraDocumentItems, llNeedExtraDocument, svRoot,
          topShadow, tvAlertPrivacyInfo1, tvAlertPrivacyInfo2, tvAlertPrivacyInfo3,
          tvAlertPrivacyInfoTitle, tvBusinessLicenseDescription, tvBusinessLicenseTitle,
          tvCheckCategoryDocument, tvExtraDocumentTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing tv_extra_document_title yields a name ending in id/tv_extra_document_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an absent
    // view. The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
