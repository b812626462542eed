/*
 * Builds and binds the view holders for the management list. create() inflates the data-binding
 * layout for a ViewType and wraps it in the matching holder subclass, and each holder's onBind
 * copies one ManagementItem kind's fields into its views. Profile and title rows post a
 * ManagementItemsClickEvent carrying their item to the default EventBus when tapped, so click
 * handling sits with whatever subscribes to that event. ManagementVH is the shared generic base,
 * parameterized by the item class each holder accepts.
 */
package com.kakao.rocket.ui.adapter.management;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.kakao.rocket.R;
import com.kakao.rocket.databinding.ManagementBusinessInfoItemBinding;
import com.kakao.rocket.databinding.ManagementFooterDescriptionItemBinding;
import com.kakao.rocket.databinding.ManagementHeaderDescriptionItemBinding;
import com.kakao.rocket.databinding.ManagementMarginItemBinding;
import com.kakao.rocket.databinding.ManagementProfileInfoItemBinding;
import com.kakao.rocket.databinding.ManagementTitleWithSubTitleItemBinding;
import com.kakao.rocket.model.BusinessInfo;
import com.kakao.rocket.model.BusinessPartnerInfo;
import com.kakao.rocket.ui.adapter.BaseViewHolder;
import com.kakao.rocket.util.StringUtils;
import com.kakao.rocket.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class ManagementVHFactory {

	/**
	 * Each of the six ViewType constants has its own case; the default branch returns null.
	 */
	public static ManagementVH create(ViewGroup parent, ViewType viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		switch (viewType) {
			case HeaderDescription:
				return new HeaderDescriptionVH(ManagementHeaderDescriptionItemBinding.inflate(inflater, parent, false));
			case FooterDescription:
				return new FooterDescriptionVH(ManagementFooterDescriptionItemBinding.inflate(inflater, parent, false));
			case ProfileInfo:
				return new ProfileInfoVH(ManagementProfileInfoItemBinding.inflate(inflater, parent, false));
			case TitleWithSubTitle:
				return new TitleWithSubTitleVH(ManagementTitleWithSubTitleItemBinding.inflate(inflater, parent, false));
			case BusinessInfo:
				return new ManagementVHFactory.BusinessInfoVH(ManagementBusinessInfoItemBinding.inflate(inflater, parent, false));
			case Margin:
				return new MarginVH(ManagementMarginItemBinding.inflate(inflater, parent, false));
			default:
				return null;
		}
	}

	/**
	 * The adapter uses the ordinals of these constants as its view type ints, so reordering them
	 * changes those ints. Each constant also carries a layout id, which create() does not read
	 * because it inflates through the generated binding classes.
	 */
	public enum ViewType {
		HeaderDescription(R.layout.management_header_description_item),
		FooterDescription(R.layout.management_footer_description_item),
		ProfileInfo(R.layout.management_profile_info_item),
		TitleWithSubTitle(R.layout.management_title_with_sub_title_item),
		BusinessInfo(R.layout.management_business_info_item),
		Margin(R.layout.management_margin_item);

		private int layoutResId;

		ViewType(int layoutResId) {
			this.layoutResId = layoutResId;
		}

		public int getLayoutResId() {
			return layoutResId;
		}
	}

	/**
	 * ViewHolder
	 */
	public static class HeaderDescriptionVH extends ManagementVH<ManagementItem.DescriptionItem> {

		private ManagementHeaderDescriptionItemBinding binding;

		public HeaderDescriptionVH(ManagementHeaderDescriptionItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		@Override
		public void onBind(ManagementItem.DescriptionItem item) {
			// The header and footer holders bind the same way and differ only in the layout they
			// inflate.
			binding.description.setText(item.getDescription());
		}
	}

	public static class FooterDescriptionVH extends ManagementVH<ManagementItem.DescriptionItem> {

		private ManagementFooterDescriptionItemBinding binding;

		public FooterDescriptionVH(ManagementFooterDescriptionItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		@Override
		public void onBind(ManagementItem.DescriptionItem item) {
			binding.description.setText(item.getDescription());
		}
	}

	public static class ProfileInfoVH extends ManagementVH<ManagementItem.ProfileInfoItem> {

		private ManagementProfileInfoItemBinding binding;

		public ProfileInfoVH(ManagementProfileInfoItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		@Override
		public void onBind(final ManagementItem.ProfileInfoItem item) {
			binding.profileName.setText(item.getProfile().name);
			binding.subTitle.setText(item.getSubTitle());
			// The badge is shown whenever verificationType is non-null, whatever its value.
			binding.ivProfileBadge.setVisibility(item.getProfile().verificationType != null ? View.VISIBLE : View.GONE);

			// A null profileImage loads the bundled default drawable instead of a URL, and the
			// same drawable is the placeholder while a remote image loads.
			Glide.with(itemView.getContext())
				.load(item.getProfile().profileImage == null ? R.drawable.img_basic_profileimage : item.getProfile().profileImage.getThumbUrl())
				.placeholder(R.drawable.img_basic_profileimage)
				.into(binding.profileIcon);

			// The listener is set again on each bind so that the posted event carries the item
			// currently shown by a recycled holder.
			itemView.setOnClickListener(view -> EventBus.getDefault().post(new ManagementItemsClickEvent(item)));
		}
	}

	public static class TitleWithSubTitleVH extends ManagementVH<ManagementItem.TitleWithSubTitleItem> {
		private ManagementTitleWithSubTitleItemBinding binding;

		public TitleWithSubTitleVH(ManagementTitleWithSubTitleItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		@Override
		public void onBind(final ManagementItem.TitleWithSubTitleItem item) {
			binding.title.setText(item.getTitle());
			binding.arrow.setVisibility(item.isHasArrow() ? View.VISIBLE : View.GONE);
			binding.newBadge.setVisibility(item.isNewBadge() ? View.VISIBLE : View.GONE);
			// A null or empty subtitle hides the view, and the color resource is applied only when
			// there is text to show.
			if (!TextUtils.isEmpty(item.getSubTitle())) {
				binding.subTitle.setTextColor(binding.getRoot().getContext().getResources().getColor(item.getSubTitleColorResId()));
				binding.subTitle.setText(item.getSubTitle());
				binding.subTitle.setVisibility(View.VISIBLE);
			} else {
				binding.subTitle.setVisibility(View.GONE);
			}

			binding.getRoot().setOnClickListener(view ->
				EventBus.getDefault().post(new ManagementItemsClickEvent(item)));
		}
	}

	public static class BusinessInfoVH extends ManagementVH<ManagementItem.BusinessInfoItem> {
		private ManagementBusinessInfoItemBinding binding;

		public BusinessInfoVH(ManagementBusinessInfoItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		@Override
		public void onBind(final ManagementItem.BusinessInfoItem item) {
			BusinessInfo businessInfo = item.getBusinessInfo();
			// This method only ever switches rows to VISIBLE and never hides one, so a blank field
			// leaves its row as the layout or an earlier bind set it.
			if (StringUtils.isNotBlank(businessInfo.getGroupName())) {
				binding.txtGroupName.setText(businessInfo.getGroupName());
				binding.llGroupName.setVisibility(View.VISIBLE);
			}

			if (businessInfo.getPartnerInfo() != null) {
				BusinessPartnerInfo partnerInfo = businessInfo.getPartnerInfo();
				// A non-blank identityNumber selects the business form: the name is labeled with
				// bizinfo_name and the identity, representative, type item, business item and
				// address rows follow. Otherwise the name is labeled with bizinfo_partner_name and
				// only the partner type row can appear.
				if (StringUtils.isNotBlank(partnerInfo.identityNumber)) {
					if (StringUtils.isNotBlank(partnerInfo.name)) {
						binding.txtNameLabel.setText(R.string.bizinfo_name);
						binding.txtName.setText(partnerInfo.name);
						binding.llName.setVisibility(View.VISIBLE);
					}

					if (StringUtils.isNotBlank(partnerInfo.identityNumber)) {
						binding.txtIdentityNumber.setText(partnerInfo.identityNumber);
						binding.llIdentityNumber.setVisibility(View.VISIBLE);
					}
					if (StringUtils.isNotBlank(partnerInfo.representativeName)) {
						binding.txtRepresentativeName.setText(partnerInfo.representativeName);
						binding.llRepresentativeName.setVisibility(View.VISIBLE);
					}
					if (StringUtils.isNotBlank(partnerInfo.typeItem)) {
						binding.txtTypeItem.setText(partnerInfo.typeItem);
						binding.llTypeItem.setVisibility(View.VISIBLE);
					}
					if (StringUtils.isNotBlank(partnerInfo.businessItem)) {
						binding.txtBusinessItem.setText(partnerInfo.businessItem);
						binding.llBusinessItem.setVisibility(View.VISIBLE);
					}
					if (StringUtils.isNotBlank(partnerInfo.address)) {
						binding.txtAddress.setText(partnerInfo.address);
						binding.llAddress.setVisibility(View.VISIBLE);
					}
				} else {
					if (StringUtils.isNotBlank(partnerInfo.name)) {
						binding.txtNameLabel.setText(R.string.bizinfo_partner_name);
						binding.txtName.setText(partnerInfo.name);
						binding.llName.setVisibility(View.VISIBLE);
					}
					if (StringUtils.isNotBlank(partnerInfo.type)) {
						// The text shown here is a fixed string resource; the content of type only
						// decides whether the row appears.
						binding.txtPartnerType.setText(R.string.bizinfo_partner_type_individual);
						binding.llPartnerType.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	public static class MarginVH extends ManagementVH<ManagementItem.MarginItem> {
		private ManagementMarginItemBinding binding;

		public MarginVH(ManagementMarginItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		@Override
		public void onBind(final ManagementItem.MarginItem item) {
			// The item's margin is treated as dip, converted to pixels for this device, and
			// written directly into the root's existing layout params as its height.
			binding.getRoot().getLayoutParams().height = ViewUtils.dipToPixel(binding.getRoot().getContext(), item.getMargin());
		}
	}

	/**
	 * 클릭 이벤트
	 */
	public static class ManagementItemsClickEvent {
		/**
		 * The posted item is the same object the holder received in onBind, which comes from the
		 * adapter's list.
		 */
		private ManagementItem item;

		public ManagementItemsClickEvent(ManagementItem item) {
			this.item = item;
		}

		public ManagementItem getItem() {
			return item;
		}
	}

	/**
	 * Factory 에서 생성하는 ViewHolder 의 기본 클래스
	 */
	public static abstract class ManagementVH<T extends ManagementItem> extends BaseViewHolder<T> {
		public ManagementVH(View v) {
			super(v);
		}

		/**
		 * The default bind does nothing, so a subclass that does not override it shows its
		 * inflated layout unchanged.
		 */
		@Override
		public void onBind(T d) {
		}
	}
}
