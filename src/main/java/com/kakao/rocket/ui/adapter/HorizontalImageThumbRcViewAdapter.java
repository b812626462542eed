/*
 * Shows a horizontal strip of thumbnails for a post being written: images with an optional
 * trailing add button, videos, or cards and coupon cards. setSrc decides the strip's kind from the
 * first item and stores it in srcType, and getItemViewType and getItemCount branch on that value.
 * Holder views find their holder through a view tag set in onBindViewHolder. Remove clicks come
 * back to removeItem, while select, caption and add clicks are posted as EventBus events carrying
 * the current adapter position. Drag reordering and swipe removal arrive through onItemMove and
 * onItemDismiss, and setSrc must run before addSrc or removeItem because only setSrc creates the
 * list.
 */
package com.kakao.rocket.ui.adapter;

import com.google.common.net.MediaType;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kakao.rocket.R;
import com.kakao.rocket.databinding.PostWriteRcviewItemHorizontalAddButtonBinding;
import com.kakao.rocket.databinding.PostWriteRcviewItemHorizontalThumbCardBinding;
import com.kakao.rocket.databinding.PostWriteRcviewItemHorizontalThumbImgBinding;
import com.kakao.rocket.databinding.PostWriteRcviewItemHorizontalThumbVideoBinding;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.model.Card;
import com.kakao.rocket.model.CouponCard;
import com.kakao.rocket.model.Image;
import com.kakao.rocket.model.LocalImageMedia;
import com.kakao.rocket.model.LocalVideoMedia;
import com.kakao.rocket.model.Video;
import com.kakao.rocket.model.WriteThumbnailItem;
import com.kakao.talk.widget.reorder.ItemTouchHelperAdapter;
import com.kakao.talk.widget.reorder.ItemTouchHelperViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class HorizontalImageThumbRcViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
	private final Context context;
	
	public static final int VIEW_TYPE_IMG = 0;
	
	public static final int VIEW_TYPE_ADD_BTN = 1;
	
	public static final int VIEW_TYPE_VIDEO = 2;
	
	public static final int VIEW_TYPE_CARD_VIEW = 4;
	
	public static final int SRC_MEDIA_TYPE_IMAGE = 0;
	
	public static final int SRC_MEDIA_TYPE_VIDEO = 1;
	
	public static final int SRC_MEDIA_TYPE_CARD_AND_COUPON_CARD = 3;
	
	/**
	 * Static, so every instance shares it; checkSrcType sets it to 40 when a list starts with a
	 * LocalImageMedia, and getItemCount hides the add button once an image list reaches it.
	 */
	public static int imageMaxCnt = 40;
	
	/**
	 * Null until setSrc runs; getItemCount reports 0 while it is null.
	 */
	private ArrayList<WriteThumbnailItem> src;
	
	/**
	 * Server Image objects keyed by id; setSrc never resets it, so an id seen once can still be
	 * mapped back on a later call.
	 */
	private Map<Long, Image> fixedImages;
	
	/**
	 * Starts at SRC_MEDIA_TYPE_IMAGE (0) and changes only in checkSrcType, so an empty list or an
	 * unrecognised first item keeps the previous value.
	 */
	private int srcType;
	
	/**
	 * Changes the row count of an empty image list, the cover and remove button of video and card
	 * rows, and whether removing the last item clears everything; setEditMode does not refresh the
	 * views.
	 */
	private boolean isEditMode = false;
	
	public HorizontalImageThumbRcViewAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Only the first element is examined, so a mixed list is handled entirely as the first item's
	 * kind.
	 */
	private void checkSrcType(ArrayList<? extends WriteThumbnailItem> theSrc) {
		if (theSrc != null && theSrc.size() > 0) {
			Object o = theSrc.get(0);
			if (o instanceof LocalImageMedia) {
				this.srcType = SRC_MEDIA_TYPE_IMAGE;
				HorizontalImageThumbRcViewAdapter.imageMaxCnt = 40;
			} else if (o instanceof LocalVideoMedia) {
				this.srcType = SRC_MEDIA_TYPE_VIDEO;
			} else if (o instanceof Image) {
				this.srcType = SRC_MEDIA_TYPE_IMAGE;
			} else if (o instanceof Video) {
				this.srcType = SRC_MEDIA_TYPE_VIDEO;
			} else if (o instanceof Card || o instanceof CouponCard) {
				this.srcType = SRC_MEDIA_TYPE_CARD_AND_COUPON_CARD;
			}
		}
	}
	
	/**
	 * Records every server Image by id, then replaces in the caller's list each LocalImageMedia
	 * whose serverId is nonzero with the Image stored under that id; for example an Image with id
	 * 7 becomes a LocalImageMedia with serverId 7 in getToUploadLocalImageMedias and turns back
	 * into Image 7 here. An id with no stored Image puts null in the list, and setSrc's later
	 * filterData call removes it. theSrc must not be null.
	 */
	private void checkServerImage(ArrayList<WriteThumbnailItem> theSrc) {
		if (fixedImages == null) {
			fixedImages = new HashMap<>();
		}
		int size = theSrc.size();
		for (int i = 0; i < size; i++) {
			WriteThumbnailItem media = theSrc.get(i);
			if (media instanceof Image) {
				fixedImages.put(((Image) media).id(), (Image) media);
			} else if (media instanceof LocalImageMedia) {
				final long serverId = ((LocalImageMedia) media).serverId;
				if (serverId != 0) {
					theSrc.set(i, fixedImages.get(serverId));
				}
			}
		}
		Logger.d("fixedImages saved count: " + fixedImages.size());
	}
	
	@Override
	public int getItemViewType(int position) {
		switch (srcType) {
			case SRC_MEDIA_TYPE_IMAGE:
				if (position == src.size()) {
					return VIEW_TYPE_ADD_BTN;
				} else {
					return VIEW_TYPE_IMG;
				}
			case SRC_MEDIA_TYPE_VIDEO:
				return VIEW_TYPE_VIDEO;
			case SRC_MEDIA_TYPE_CARD_AND_COUPON_CARD:
				return VIEW_TYPE_CARD_VIEW;
			default:
				return VIEW_TYPE_IMG;
		}
	}
	
	/**
	 * Returns the adapter's own list rather than a copy, so changes to it show up in the adapter,
	 * and setSrc empties it.
	 */
	public ArrayList<WriteThumbnailItem> getToUploadLocalMedias() {
		return src != null ? src : null;
	}
	
	/**
	 * Builds a new list in display order: local images go in as they are, and each server Image
	 * becomes a JPEG LocalImageMedia on its proper image URL carrying the caption and serverId, so
	 * checkServerImage can restore it later; items of other kinds are left out.
	 */
	public ArrayList<LocalImageMedia> getToUploadLocalImageMedias() {
		if (src != null) {
			ArrayList<LocalImageMedia> localImageMedias = new ArrayList<>();
			for (WriteThumbnailItem thumb : src) {
				if (thumb instanceof LocalImageMedia) {
					localImageMedias.add((LocalImageMedia) thumb);
				} else if (thumb instanceof Image) {
					LocalImageMedia localMedia = new LocalImageMedia(null, MediaType.JPEG, Uri.parse(((Image) thumb).getProperImageUrl()), 0);
					localMedia.caption = ((Image) thumb).getCaption();
					localMedia.serverId = ((Image) thumb).id();
					localImageMedias.add(localMedia);
				}
			}
			return localImageMedias;
		}
		return null;
	}
	
	/**
	 * Expects a video list whose first item is a LocalVideoMedia; any other first item makes the
	 * cast throw ClassCastException.
	 */
	public LocalVideoMedia getToUploadVideoMedia() {
		if (this.src != null) {
			if (this.src.size() > 0) {
				return (LocalVideoMedia) this.src.get(0);
			}
		}
		return null;
	}
	
	/**
	 * Same as getToUploadVideoMedia, but for a list whose first item is a server Video.
	 */
	public Video getVideoMedia() {
		if (this.src != null) {
			if (this.src.size() > 0) {
				return (Video) this.src.get(0);
			}
		}
		return null;
	}
	
	/**
	 * Appends without re-checking the type or mapping server images, so srcType stays as setSrc
	 * left it; nulls are removed from the caller's list itself, and the views refresh even when
	 * theSrc is null.
	 */
	public void addSrc(ArrayList<? extends WriteThumbnailItem> theSrc) {
		if (theSrc != null) {
			filterData(theSrc);
			this.src.addAll(theSrc);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Removes nulls in place, changing the list the caller passed in.
	 */
	private void filterData(ArrayList<? extends WriteThumbnailItem> theSrc) {
		theSrc.removeIf(Objects::isNull);
	}
	
	/**- 현재 리스트에 아이템이 존재 하는지 확인한다.
	 * - 비어 있지 않은지가 아니라. 아이템의 갯수가 1개 이상인지 확인하는거 */
	public boolean isHasData() {
		return src != null && src.size() > 0;
	}
	
	/**
	 * For an image list, an empty list gives 1 row (just the add button) in edit mode and 0
	 * otherwise; 1 to imageMaxCnt-1 items give one extra row for the add button; imageMaxCnt or
	 * more give exactly the item count.
	 */
	@Override
	public int getItemCount() {
		if (src != null) {
			int src_cnt = src.size();
			switch (srcType) {
				
				case SRC_MEDIA_TYPE_IMAGE -> {
					/** 배치모드 일때는 무조건 나타나게 */
					if (src_cnt >= imageMaxCnt || src_cnt <= 0) {
						if (src_cnt == 0) {
							if (isEditMode) {
								return 1;
							} else {
								return src.size();
							}
						} else {
							return src.size();
						}
					} else {
						// With the limit at 40, 39 images give 40 rows whose last row is the add
						// button, while 40 images also give 40 rows but all are images.
						return src.size() + 1;
					}
				}
				case SRC_MEDIA_TYPE_VIDEO, SRC_MEDIA_TYPE_CARD_AND_COUPON_CARD -> {
					return src.size();
				}
			}
		} else {
			return 0;
		}
		return 0;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case VIEW_TYPE_IMG -> {
				PostWriteRcviewItemHorizontalThumbImgBinding binding = PostWriteRcviewItemHorizontalThumbImgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
				return new ImgThumbViewHolder(binding, removeBtnClickListener);
			}
			case VIEW_TYPE_ADD_BTN -> {
				PostWriteRcviewItemHorizontalAddButtonBinding binding = PostWriteRcviewItemHorizontalAddButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
				return new AddButtonViewHolder(binding);
			}
			case VIEW_TYPE_VIDEO -> {
				PostWriteRcviewItemHorizontalThumbVideoBinding videoThumbBinding = PostWriteRcviewItemHorizontalThumbVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
				return new VideoThumbViewHolder(videoThumbBinding, removeBtnClickListener);
			}
			case VIEW_TYPE_CARD_VIEW -> {
				PostWriteRcviewItemHorizontalThumbCardBinding binding = PostWriteRcviewItemHorizontalThumbCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
				return new CardViewThumbViewHolder(binding, removeBtnClickListener);
			}
			default -> {
				return null;
			}
		}
		
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Recomputes the type from the position; an add-button row matches no case below, so its
		// holder is left as created.
		int viewType = getItemViewType(position);
		switch (viewType) {
			case VIEW_TYPE_IMG -> {
				WriteThumbnailItem thumb = src.get(position);
				boolean isGIF = false;
				if (thumb instanceof LocalImageMedia) {
					isGIF = ((LocalImageMedia) thumb).mediaType == MediaType.GIF;
				} else if (thumb instanceof Image) {
					isGIF = ((Image) thumb).mimetype != null && ((Image) thumb).mimetype.contains("gif");
				}
				ImgThumbViewHolder imgHolder = (ImgThumbViewHolder) holder;
				
				// 이미지 세팅
				if (thumb != null) {
					// Server items load from their URL and local items from their URI, and that
					// same value is stored as a tag on the caption view so the caption click can
					// tell the two apart; clearing on null stops a recycled view from showing the
					// previous item's picture.
					if (thumb.isServerData()) {
						if (thumb.getThumbUrl() != null) {
							Glide.with(context).load(thumb.getThumbUrl()).into(imgHolder.binding.ivThumb);
						} else {
							Glide.with(context).clear(imgHolder.binding.ivThumb);
						}
						imgHolder.binding.tvThumbCaption.setTag(R.string.tag_key_img_uri_or_url, thumb.getThumbUrl());
						Logger.d("img thumb uri : " + thumb.getThumbUrl());
					} else {
						if (thumb.getThumbUri() != null) {
							Glide.with(context).load(thumb.getThumbUri()).into(imgHolder.binding.ivThumb);
						} else {
							Glide.with(context).clear(imgHolder.binding.ivThumb);
						}
						imgHolder.binding.tvThumbCaption.setTag(R.string.tag_key_img_uri_or_url, thumb.getThumbUri());
						Logger.d("img thumb uri : " + thumb.getThumbUri());
					}
					imgHolder.binding.ivThumb.setContentDescription(thumb.getContentDescription());
				} else {
					/** 이미지 지우기 */
					Glide.with(context).clear(imgHolder.binding.ivThumb);
				}
				
				// 드레그 캡션 세팅
				if (thumb != null) {
					// The caption is always reset, so a recycled row never keeps the text of the
					// item it showed before.
					if (StringUtils.isNotEmpty(thumb.getThumbCaptionText())) {
						/** 캡션이 있을때.  코드적으로 data set 을해준다. */
						imgHolder.binding.tvThumbCaption.setText(thumb.getThumbCaptionText());
					} else {
						/** 캡션이 없을때. 최초 상태로 만들어 준다. */
						imgHolder.binding.tvThumbCaption.setText("");
					}
				} else {
					/** 캡션이 없을때. 최초 상태로 만들어 준다. */
					imgHolder.binding.tvThumbCaption.setText("");
				}
				
				/** gif 아이콘 생기게 하기 또는 없애기 */
				if (isGIF) {
					imgHolder.binding.ivGifIcon.setVisibility(View.VISIBLE);
				} else {
					imgHolder.binding.ivGifIcon.setVisibility(View.GONE);
				}
				
				// 클릭 시 홀더를 찾을 수 있도록 태그로 저장
				imgHolder.binding.ivThumb.setTag(R.string.tag_key_view_holder, imgHolder);
				// Listeners are attached once in the holder constructor, so they read the holder
				// from this tag and use its current adapter position, which stays right after rows
				// move.
				imgHolder.binding.btnRemove.setTag(R.string.tag_key_view_holder, imgHolder);
				imgHolder.binding.tvThumbCaption.setTag(R.string.tag_key_view_holder, imgHolder);
			}
			case VIEW_TYPE_VIDEO -> {
				WriteThumbnailItem getThumb = src.get(position);
				VideoThumbViewHolder videoThumbViewHolder = (VideoThumbViewHolder) holder;
				if (getThumb != null) {
					if (getThumb.isServerData()) {
						if (getThumb.getThumbUrl() != null) {
							Glide.with(context).load(getThumb.getThumbUrl()).into(videoThumbViewHolder.binding.ivThumb);
						} else {
							Glide.with(context).clear(videoThumbViewHolder.binding.ivThumb);
						}
					} else {
						// A local video's thumbnail comes from MediaStore using getItemId as the
						// media id; if the bitmap is null nothing is loaded, and an
						// OutOfMemoryError is logged so binding continues.
						ContentResolver resolver = context.getContentResolver();
						try {
							Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(resolver, getThumb.getItemId(), MediaStore.Video.Thumbnails.MINI_KIND, null);
							if (bitmap != null) {
								Glide.with(context).load(bitmap).into(videoThumbViewHolder.binding.ivThumb);
							}
						} catch (OutOfMemoryError ignored) {
							Logger.e(ignored);
						}
					}
					videoThumbViewHolder.binding.ivThumb.setContentDescription(getThumb.getContentDescription());
				} else {
					/** 이미지 지우기 */
					Glide.with(context).clear(videoThumbViewHolder.binding.ivThumb);
				}
				videoThumbViewHolder.binding.ivThumb.setTag(R.string.tag_key_view_holder, videoThumbViewHolder);
				// In edit mode a white cover dims the row and the remove button is hidden;
				// otherwise the button is shown and tagged with its holder.
				if (isEditMode) {
					videoThumbViewHolder.binding.whiteCover.setVisibility(View.VISIBLE);
					videoThumbViewHolder.binding.btnRemove.setVisibility(View.GONE);
				} else {
					videoThumbViewHolder.binding.whiteCover.setVisibility(View.GONE);
					videoThumbViewHolder.binding.btnRemove.setVisibility(View.VISIBLE);
					videoThumbViewHolder.binding.btnRemove.setTag(R.string.tag_key_view_holder, videoThumbViewHolder);
				}
			}
			case VIEW_TYPE_CARD_VIEW -> {
				/** 카드 뷰 보여주기 */
				WriteThumbnailItem item = src.get(position);
				CardViewThumbViewHolder cardViewHolder = (CardViewThumbViewHolder) holder;
				if (item != null) {
					if (item.isServerData()) {
						Logger.d("card thumb url : " + item.getThumbUrl());
						Glide.with(context).load(item.getThumbUrl()).into(cardViewHolder.binding.ivThumb);
					} else {
						// Local card items must have a non-null thumb URI, since toString is
						// called on it.
						Logger.d("card thumb uri : " + item.getThumbUri().toString());
						Glide.with(context).load(item.getThumbUri()).into(cardViewHolder.binding.ivThumb);
					}
					cardViewHolder.binding.ivThumb.setContentDescription(item.getContentDescription());
					cardViewHolder.binding.tvTitle.setText(item.getTitleText());
				} else {
					/** card 지우기 */
					Glide.with(context).clear(cardViewHolder.binding.ivThumb);
				}
				cardViewHolder.binding.ivThumb.setTag(R.string.tag_key_view_holder, cardViewHolder);
				cardViewHolder.binding.tvTitle.setTag(R.string.tag_key_view_holder, cardViewHolder);
				if (isEditMode) {
					cardViewHolder.binding.whiteCover.setVisibility(View.VISIBLE);
					cardViewHolder.binding.btnRemove.setVisibility(View.GONE);
				} else {
					cardViewHolder.binding.whiteCover.setVisibility(View.GONE);
					cardViewHolder.binding.btnRemove.setVisibility(View.VISIBLE);
					cardViewHolder.binding.btnRemove.setTag(R.string.tag_key_view_holder, cardViewHolder);
				}
				// Set again outside the branch, so the remove button carries its holder even while
				// hidden in edit mode.
				cardViewHolder.binding.btnRemove.setTag(R.string.tag_key_view_holder, cardViewHolder);
			}
		}
	}
	
	/**
	 * 삭제 버튼 클릭 시 해당 홀더의 아이템을 제거
	 */
	public View.OnClickListener removeBtnClickListener = v -> {
		// The holder comes from the view tag, and its current adapter position is passed on;
		// removeItem ignores NO_POSITION from a row that is being removed.
		RecyclerView.ViewHolder holder = ((RecyclerView.ViewHolder) v.getTag(R.string.tag_key_view_holder));
		removeItem(holder.getAdapterPosition());
	};
	
	@Override
	public void onItemIdle() {
	
	}
	
	/**
	 * 현재 선택된 아이템을 밀어서 변경 하는 부분.
	 */
	@Override
	public boolean onItemMove(int fromPosition, int toPosition) {
		// Position src.size() is the add-button row of an image list, so nothing may be dropped
		// there.
		if (src.size() == toPosition) return false;
		// Adjacent swaps move the item one step at a time while the others shift by one; moving 0
		// to 2 in [A,B,C] swaps (0,1) then (1,2), giving [B,C,A].
		if (fromPosition < toPosition) {
			for (int i = fromPosition; i < toPosition; i++) {
				Collections.swap(src, i, i + 1);
			}
		} else {
			for (int i = fromPosition; i > toPosition; i--) {
				Collections.swap(src, i, i - 1);
			}
		}
		notifyItemMoved(fromPosition, toPosition);
		return false;
	}
	
	@Override
	public void onItemDismiss(int position) {
		// A swipe dismissal removes the item the same way as the remove button.
		removeItem(position);
	}
	
	/**
	 * 모든 아이템을 삭제 한다.
	 */
	public void removeAllItem() {
		// The event is posted even when src is null, so listeners always learn that the strip was
		// emptied.
		if (src != null) {
			src.clear();
		}
		notifyDataSetChanged();
		EventBus.getDefault().post(new RemovedAllThumbItemEvent());
	}
	
	/**
	 * When the last item goes in edit mode, an image list still keeps its add-button row (2 rows
	 * become 1), so a single removal notice fits; outside edit mode the count drops to 0, so
	 * removeAllItem refreshes everything and posts RemovedAllThumbItemEvent.
	 */
	public void removeItem(int pos) {
		if (pos == RecyclerView.NO_POSITION) return;
		src.remove(pos);
		if (src.size() > 0) {
			notifyItemRemoved(pos);
		} else {
			if (isEditMode) {
				notifyItemRemoved(pos);
			} else {
				removeAllItem();
			}
		}
	}
	
	/**
	 * The order matters: the type is set from the new list first, server images are mapped before
	 * nulls are filtered so unmatched ids disappear, and then the items are copied into a new list
	 * owned by the adapter; the caller's list is modified along the way and must not be null.
	 */
	public void setSrc(ArrayList<? extends WriteThumbnailItem> theSrc) {
		checkSrcType(theSrc);
		checkServerImage((ArrayList<WriteThumbnailItem>) theSrc);
		if (this.src != null) {
			// Clearing the old list also empties any reference to it returned earlier by
			// getToUploadLocalMedias.
			this.src.clear();
			this.src = null;
		}
		filterData(theSrc);
		this.src = new ArrayList<>();
		this.src.addAll(theSrc);
		notifyDataSetChanged();
	}
	
	/**
	 * position must be an item row below src.size(); only that row is rebound.
	 */
	public void setThumbCaption(int position, String caption) {
		src.get(position).setThumbCaption(caption);
		notifyItemChanged(position);
	}
	
	/**
	 * The new item takes over the caption of the item it replaces, and a null item is ignored.
	 */
	public void updateSrc(WriteThumbnailItem item, int position) {
		if (item != null) {
			item.setThumbCaption(src.get(position).getThumbCaptionText());
			src.set(position, item);
			notifyItemChanged(position);
		}
	}
	
	/**
	 * Callers must refresh the views themselves for the new mode to show.
	 */
	public void setEditMode(boolean editMode) {
		this.isEditMode = editMode;
	}
	
	/**
	 * The thumbnail click posts a video selection with the holder's current position, read from
	 * the tag set during binding.
	 */
	public static class VideoThumbViewHolder extends RecyclerView.ViewHolder {
		private final PostWriteRcviewItemHorizontalThumbVideoBinding binding;
		
		VideoThumbViewHolder(PostWriteRcviewItemHorizontalThumbVideoBinding b, View.OnClickListener listener) {
			super(b.getRoot());
			this.binding = b;
			binding.btnRemove.setOnClickListener(listener);
			binding.ivThumb.setOnClickListener(v -> {
				Logger.d("onSelectedVideo()");
				VideoThumbViewHolder myHolder = (VideoThumbViewHolder) v.getTag(R.string.tag_key_view_holder);
				int index = myHolder.getAdapterPosition();
				if (index == RecyclerView.NO_POSITION) return;
				/** 선택 된 이미지가 무엇인지 알려주는 이벤트 요청 */
				EventBus.getDefault().post(new ThumbItemSelectEvent(index, ThumbItemSelectEvent.Type.video));
			});
		}
	}
	
	/**
	 * 썸네일 이미지 섬네일 홀더
	 */
	public static class ImgThumbViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
		/**
		 * Holds the image row's views; the caption and thumbnail clicks below post events rather
		 * than calling the adapter.
		 */
		private final PostWriteRcviewItemHorizontalThumbImgBinding binding;
		
		ImgThumbViewHolder(PostWriteRcviewItemHorizontalThumbImgBinding b, View.OnClickListener listener) {
			super(b.getRoot());
			this.binding = b;
			binding.btnRemove.setOnClickListener(listener);
			/** 이미지 캡션 추가 */
			binding.tvThumbCaption.setOnClickListener(v -> {
				// The event carries the shown caption plus the image tag set during binding: a Uri
				// fills imgUri, a String fills imgUrl, and any other tag, such as null, posts
				// nothing.
				ImgThumbViewHolder holder = (ImgThumbViewHolder) v.getTag(R.string.tag_key_view_holder);
				int index = holder.getAdapterPosition();
				if (index == RecyclerView.NO_POSITION) return;
				/** 현재 컴퍼넌트에서 어떤 아이템에 대해서 캡션 이벤트 발생을 시켰는지 요청 하는 것 */
				String caption = holder.binding.tvThumbCaption.getText().toString();
				Object object = v.getTag(R.string.tag_key_img_uri_or_url);
				if (object instanceof Uri) {
					EventBus.getDefault().post(new AddThumbCaptionEvent(index, caption, (Uri) object, null));
				} else if (object instanceof String) {
					EventBus.getDefault().post(new AddThumbCaptionEvent(index, caption, null, (String) object));
				}
			});
			/** 이미지 셀렉션 */
			binding.ivThumb.setOnClickListener(v -> {
				Logger.d("onSelectedImage()");
				ImgThumbViewHolder myHolder = (ImgThumbViewHolder) v.getTag(R.string.tag_key_view_holder);
				int index = myHolder.getAdapterPosition();
				if (index == RecyclerView.NO_POSITION) return;
				/** 선택 된 이미지가 무엇인지 알려주는 이벤트 요청 */
				EventBus.getDefault().post(new ThumbItemSelectEvent(index, ThumbItemSelectEvent.Type.img));
			});
		}
		
		/**
		 * Called while the row is dragged; onItemClear sets color 0, which is fully transparent,
		 * to remove the highlight.
		 */
		@Override
		public void onItemSelected() {
			itemView.setBackgroundColor(Color.LTGRAY);
		}
		
		@Override
		public void onItemClear() {
			itemView.setBackgroundColor(0);
		}
	}
	
	/**
	 * 이미지 추가 홀더
	 */
	public static class AddButtonViewHolder extends RecyclerView.ViewHolder {
		private final PostWriteRcviewItemHorizontalAddButtonBinding binding;
		
		AddButtonViewHolder(PostWriteRcviewItemHorizontalAddButtonBinding b) {
			super(b.getRoot());
			this.binding = b;
			// Only posts an event; adding the images is left to whoever handles
			// AddThumbImageItemEvent.
			binding.btnAdd.setOnClickListener(v -> EventBus.getDefault().post(new AddThumbImageItemEvent()));
		}
	}
	
	public static class CardViewThumbViewHolder extends RecyclerView.ViewHolder {
		private final PostWriteRcviewItemHorizontalThumbCardBinding binding;
		
		CardViewThumbViewHolder(PostWriteRcviewItemHorizontalThumbCardBinding b, View.OnClickListener listener) {
			super(b.getRoot());
			this.binding = b;
			binding.btnRemove.setOnClickListener(listener);
			// The image and the title both post the same card selection with the holder's current
			// position.
			binding.ivThumb.setOnClickListener(v -> {
				Logger.d("onSelectedVideo()");
				CardViewThumbViewHolder myHolder = (CardViewThumbViewHolder) v.getTag(R.string.tag_key_view_holder);
				int index = myHolder.getAdapterPosition();
				if (index == RecyclerView.NO_POSITION) return;
				/** 선택 된 이미지가 무엇인지 알려주는 이벤트 요청 */
				EventBus.getDefault().post(new ThumbItemSelectEvent(index, ThumbItemSelectEvent.Type.card));
			});
			binding.tvTitle.setOnClickListener(v -> {
				Logger.d("onSelectedVideo()");
				CardViewThumbViewHolder myHolder = (CardViewThumbViewHolder) v.getTag(R.string.tag_key_view_holder);
				int index = myHolder.getAdapterPosition();
				if (index == RecyclerView.NO_POSITION) return;
				/** 선택 된 이미지가 무엇인지 알려주는 이벤트 요청 */
				EventBus.getDefault().post(new ThumbItemSelectEvent(index, ThumbItemSelectEvent.Type.card));
			});
		}
	}
	
	public static class AddThumbImageItemEvent {
	
	}
	
	/**
	 * 썸네일의 이미지 캡션 이벤트가 발생 했을때.
	 */
	public static class AddThumbCaptionEvent {
		public final int itemIndex;
		
		public final String caption;
		
		public final Uri imgUri;
		
		public final String imgUrl;
		
		/**
		 * The shown caption click sets exactly one of uri and uriStr, leaving the other null.
		 */
		public AddThumbCaptionEvent(int index, String caption, Uri uri, String uriStr) {
			this.itemIndex = index;
			this.caption = caption;
			this.imgUri = uri;
			this.imgUrl = uriStr;
		}
	}
	
	/**
	 * 썸네일 이미지중 선택된 이미지 이벤트 발생
	 */
	public static class ThumbItemSelectEvent {
		public final int selectedIndex;
		
		/** 현재 선택된 Item 의 Type */
		public final Type type;
		
		public ThumbItemSelectEvent(int selectedIndex, Type type) {
			this.selectedIndex = selectedIndex;
			this.type = type;
		}
		
		/**
		 * The shown code posts img, video and card; gif images are posted as img.
		 */
		public enum Type {
			img, video, gif, card;
		}
	}
	
	/**
	 * Posted by removeAllItem after the list is cleared and the views are refreshed.
	 */
	public static class RemovedAllThumbItemEvent {
	
	}
}
