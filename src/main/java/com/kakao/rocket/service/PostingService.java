/*
 * Runs post uploads in the background: start builds an ACTION_POST intent carrying the post, its
 * original version, the media list, a profile id and two flags, and onHandleIntent unpacks them.
 * post uploads each local image one after another through uploadImage and passes other media
 * through unchanged. It then writes the resulting list onto the post and calls apiPost, which
 * picks a create or update endpoint by post type. Results are handled on the main thread, where
 * they become PostDataChangedEvent broadcasts and a toast; failures become a failure event. The
 * running subscription is kept in a static field so cancelUploadService can dispose it.
 */
package com.kakao.rocket.service;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.kakao.rocket.R;
import com.kakao.rocket.api.ApiException;
import com.kakao.rocket.api.ApiSubscriber;
import com.kakao.rocket.api.KConsumer;
import com.kakao.rocket.api.ProgressInfo;
import com.kakao.rocket.api.ProgressRequestBody;
import com.kakao.rocket.api.ProgressRequestBodyKt;
import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.api.VideofarmService;
import com.kakao.rocket.application.ApplicationHelper;
import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.event.PostDataChangedEvent;
import com.kakao.rocket.event.PostDataUploadProgressEvent;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.model.DraftPost;
import com.kakao.rocket.model.Image;
import com.kakao.rocket.model.LocalImageMedia;
import com.kakao.rocket.model.LocalVideoMedia;
import com.kakao.rocket.model.Medium;
import com.kakao.rocket.model.Post;
import com.kakao.rocket.model.PostStatus;
import com.kakao.rocket.model.PublishedPost;
import com.kakao.rocket.model.ScheduledPost;
import com.kakao.rocket.model.UnpublishedPost;
import com.kakao.rocket.model.Video;
import com.kakao.rocket.model.WriteThumbnailItem;
import com.kakao.rocket.util.ToastsKt;
import com.kakao.rocket.util.StringUtils;

import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

import androidx.core.util.Pair;

public class PostingService extends Hilt_PostingService {
    public static final String ACTION_POST = "action.Post";

    /**
     * Intent extra keys written by getIntent and read back in onHandleIntent; the two sides must
     * use the same constants or the values read back are null or default.
     */
    public static final String EXTRA_MEDIA = "extra.media";
    public static final String EXTRA_PROFILE_ID = "extra.profileID";
    public static final String EXTRA_POST = "extra.BasePostingModel";
    public static final String EXTRA_ORIGIN_POST = "extra.origin.BasePostingModel";
    public static final String EXTRA_IS_EDIT = "extra.isEdit";
    public static final String EXTRA_IS_DRAFT_TO_SCHEDULE = "extra.isDraftToSchedule";

    /**
     * Per-post throttle state for progress notifications, keyed by the post's hashCode; post adds
     * an entry only when there is media, and notificationFilter reads and updates lastPercent in
     * it.
     */
    Map<Integer, UploadProgressInfo> mediaUploadInfoMap = new HashMap<>();

    /**
     * Static so cancelUploadService, which has no instance, can reach it; it holds the disposable
     * of the most recent post subscription, so a later post replaces an earlier one here.
     */
    private static Disposable uploadSubscription;

    @Inject
    RocketApi rocketApi;
    @Inject
    VideofarmService videofarmService;

    /**
     * Snapshot of one media item's upload state; id is meant to match a mediaUploadInfoMap key,
     * and index and length give the item's position in the batch.
     */
    public static class Report {
        enum Status {Start, Going, Done, Fail}

        public final int id;
        public final Uri thumbnailUri;
        public final int index;
        public final int length;
        public final Status status;
        public final int percentage;

        public Report(int id, Uri thumbnailUri, int index, int length, Status status, int percentage) {
            this.id = id;
            this.thumbnailUri = thumbnailUri;
            this.index = index;
            this.length = length;
            this.status = status;
            this.percentage = percentage;
        }
    }

    public PostingService() {
        // Passes the name "PostingService" to the superclass constructor.
        super("PostingService");
    }

    /**
     * Disposes the latest upload subscription if one exists and is still live; does nothing when
     * no upload was started, and any exception thrown while disposing is swallowed.
     */
    public static void cancelUploadService() {
        try {
            if (uploadSubscription != null && !uploadSubscription.isDisposed()) {
                uploadSubscription.dispose();
            }
        } catch (Exception e) {
        }
    }

    public class UploadProgressInfo {
        /**
         * Last percentage that let a Going report through notificationFilter; reset to 0 when a
         * report is at or below 1 or above 98.
         */
        public int lastPercent = 0;
        public String showingUri = "";
        public Bitmap notiThumb;
    }

    /**
     * Emits one bitmap of the notification large-icon size loaded from uri, then completes, or
     * emits an error. The listener returns false on success so the SimpleTarget still receives the
     * bitmap, and returns true on failure after signalling the error, which stops Glide from also
     * passing the failure on to the target.
     */
    private Observable<Bitmap> getIcon(Uri uri) {
        return Observable.create(subscriber -> {
            try {
                int iconSize = getResources().getDimensionPixelSize(R.dimen.notification_large_icon_size);
                Logger.d("onResourceReady set iconSize: " + iconSize);
                Glide.with(getApplicationContext()).asBitmap().load(uri).dontAnimate()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        Logger.d("onResourceReady in listner: isFromMemoryCache:" + dataSource.name() + ", isFirstResource:" + isFirstResource + ", uri:" + model.toString());

                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        subscriber.onError(e);
                        return true;
                    }
                }).into(new SimpleTarget<Bitmap>(iconSize, iconSize) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Logger.d("onResourceReady in SimpleTarget - size:" + resource.getByteCount());
                        subscriber.onNext(resource);
                        subscriber.onComplete();
                    }
                });
            } catch (Throwable e) {
                subscriber.onError(e);
            }
        });
    }

    public static Intent getIntent(Context context, long id, UnpublishedPost basePostingModel,
                                   UnpublishedPost originModel, ArrayList<WriteThumbnailItem> media, boolean isEdit, boolean isDraftToSchedule) {
        return new Intent(context, PostingService.class)
                .setAction(ACTION_POST).putExtra(EXTRA_POST, basePostingModel)
                .putExtra(EXTRA_ORIGIN_POST, originModel)
                .putExtra(EXTRA_MEDIA, media)
                .putExtra(EXTRA_PROFILE_ID, id)
                .putExtra(EXTRA_IS_EDIT, isEdit)
                .putExtra(EXTRA_IS_DRAFT_TO_SCHEDULE, isDraftToSchedule);
    }

    /**
     * Uses the application instance as the Context so callers need none; the media list must be an
     * ArrayList because it is stored as a Serializable extra.
     */
    public static void start(long id, UnpublishedPost basePostingModel,UnpublishedPost originModel,
                             ArrayList<WriteThumbnailItem> media, boolean isEdit, boolean isDraftToSchedule) {
        Logger.d("PostingService start()");
        Context context = GlobalApplication.getInstance();
        context.startService(getIntent(context, id, basePostingModel, originModel, media, isEdit, isDraftToSchedule));
    }

    private void printJsonData(UnpublishedPost basePostingModel) {
        PostingServiceLegacyHelper.printJsonData(basePostingModel);
    }

    /**
     * Decides whether a report may produce a notification; only Going reports are throttled, and
     * every other status passes. Trace: with lastPercent 0, 15 is rejected (not above 20), 25
     * passes and sets lastPercent to 25, 40 is rejected (not above 45), and 99 passes and resets
     * lastPercent to 0. A Going report whose id has no map entry is rejected.
     */
    private boolean notificationFilter(Report report) {
        Logger.d("notiCheck: filter() - status :" + report.status + ", uri: " + report.thumbnailUri + ", curPer:" + report.percentage);
        switch (report.status) {
            case Going:
                UploadProgressInfo item = mediaUploadInfoMap.get(report.id);
                if (item == null) {
                    return false;
                }

                Logger.d("notiCheck: filter() - uri: " + report.thumbnailUri + ", lastPer: " + item.lastPercent + ", curPer:" + report.percentage);

                if (report.percentage > 98 || report.percentage <= 1) {
                    // 업로드가 끝났거나 처음 시작한 경우 noti를 항상 보낸다.
                    item.lastPercent = 0;

                    Logger.d("notiCheck: filter() return true; " + report.percentage);
                    return true;
                }

                if (report.percentage > item.lastPercent + 20) {
                    item.lastPercent = report.percentage;
                    Logger.d("notiCheck: filter() return true;" + report.percentage);
                    return true;
                }

                return false;
        }

        return true;
    }

    private Single<? extends UnpublishedPost> post(long id, UnpublishedPost basePostingModel, List<WriteThumbnailItem> media, boolean isEdit) {

        // The post's hashCode is the key that ties mediaUploadInfoMap entries to reports.
        int id1 = basePostingModel.hashCode();
        if (media != null && media.size() > 0) {
            mediaUploadInfoMap.put(id1, new UploadProgressInfo());
        }

        final int _size= media.size();

        // Pairs each media item with its 1-based position; concatMapSingle handles one item at a
        // time and keeps the list order, so uploads run one after another. With three items,
        // progress events report 0/3, 1/3 and 2/3 before each item and 3/3 once all are done.
        return Observable.zip(Observable.fromIterable(media), Observable.range(1, media.size())
                , (item, index) -> Pair.create(item, index))
                .concatMapSingle((Function<Pair<WriteThumbnailItem, Integer>, SingleSource<? extends Medium>>) fileIntegerPair -> {
                    EventBus.getDefault().post(new PostDataUploadProgressEvent(fileIntegerPair.second -1, _size));
                    WriteThumbnailItem fileItem = fileIntegerPair.first;
                    // Videos go through as they are; only LocalImageMedia is uploaded here, and it
                    // is replaced in the list by the Image the server returns. Any other item is
                    // cast to Medium.
                    if (fileItem instanceof Video)
                        return Single.just((Video) fileItem);
                    if (fileItem instanceof LocalImageMedia)
                        return uploadImage((LocalImageMedia) fileItem, info -> {});
                    return Single.just((Medium) fileItem);
                })
                .toList()
                .map(imageMedia -> {
                    EventBus.getDefault().post(new PostDataUploadProgressEvent(_size, _size));
                    // An empty media list leaves the post's existing media untouched, yet the post
                    // is still sent.
                    if (imageMedia != null && imageMedia.size() > 0) {
                        basePostingModel.media = imageMedia;
                    }

                    printJsonData(basePostingModel);
                    return basePostingModel;
                })
                .flatMap(data -> apiPost(id, data, isEdit))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Chooses the endpoint from isEdit and the runtime type of the post. Edits go to put endpoints
     * by id: PublishedPost and ScheduledPost use their own endpoint, and any other type is cast to
     * DraftPost. New posts go to the scheduled or draft create endpoint, and any other type goes
     * to postPosts.
     */
    public Single<? extends UnpublishedPost> apiPost(long id, UnpublishedPost basePostingModel, boolean isEdit) {
        Logger.d("postScheduledPosts type : " + (basePostingModel != null ? basePostingModel.getClass().toString() : "null"));
        if (isEdit) {
            if(basePostingModel instanceof PublishedPost) {
                return rocketApi.putPublishedPost(id, basePostingModel.id, (PublishedPost)basePostingModel);
            } else if(basePostingModel instanceof ScheduledPost) {
                return rocketApi.putScheduledPost(id, basePostingModel.id, (ScheduledPost)basePostingModel);
            } else {
                return rocketApi.putDraftPost(id, basePostingModel.id, (DraftPost) basePostingModel);
            }
        } else {
            if(basePostingModel instanceof ScheduledPost) {
                return rocketApi.postScheduledPosts(id, (ScheduledPost)basePostingModel);
            } else if(basePostingModel instanceof DraftPost) {
                return rocketApi.postDraftPosts(id, (DraftPost)basePostingModel);
            } else {
                return rocketApi.postPosts(id, basePostingModel);
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extra = intent.getExtras();
        String action = intent.getAction();

        // Intents with no extras or a blank action are ignored, and only ACTION_POST is acted on.
        if (extra == null || TextUtils.isEmpty(action)) {
            return;
        }

        if (ACTION_POST.equals(action)) {
            UnpublishedPost basePostingModel = (UnpublishedPost) extra.getSerializable(EXTRA_POST);
            UnpublishedPost originModel = (UnpublishedPost) extra.getSerializable(EXTRA_ORIGIN_POST);
            long id = extra.getLong(EXTRA_PROFILE_ID);
            boolean isEdit = extra.getBoolean(EXTRA_IS_EDIT, false);
            boolean isDraftToSchedule = extra.getBoolean(EXTRA_IS_DRAFT_TO_SCHEDULE, false);
            List<WriteThumbnailItem> media = (ArrayList<WriteThumbnailItem>) extra.getSerializable(EXTRA_MEDIA);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), getString(R.string.notification_channel_other_action_id))
                    .setContentTitle(getString(R.string.app_title)).setAutoCancel(true)
                    .setSmallIcon(R.drawable.icon_for_noti)
                    .setPriority(Notification.PRIORITY_HIGH);

            int id1 = basePostingModel.hashCode();
            // A missing media extra becomes an empty list, so post still sends the text-only post.
            if (media == null) {
                media = new ArrayList<>();
            }

            // onHandleIntent returns as soon as this subscription is made; the upload continues on
            // the io scheduler, and the callbacks below run on the main thread.
            post(id, basePostingModel, media, isEdit)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ApiSubscriber.apply(result -> {
                        Logger.d("notify subscribe : " + result.getClass().getSimpleName());
                        // Event kind and toast follow the status returned by the server, not the
                        // type that was sent; a status other than scheduled, published or draft
                        // produces no event and no toast.
                        if (result.status == PostStatus.scheduled) {
                            /*
                             * 예약글을 draft로 수정 -> draft를 다시 예약으로 수정하는 경우 delet처리로 draft의 post데이터를 제거하여야함.
                             */
                            if (isEdit && isDraftToSchedule) {
                                if (originModel != null)
                                    EventBus.getDefault().post(new PostDataChangedEvent(originModel, PostDataChangedEvent.Type.post_removed, PostDataChangedEvent.Kind.Draft, PostingService.class.getSimpleName(), null));
                                /**
                                 * 게시물 예약으로 인해 draft post 제거
                                 */
                                EventBus.getDefault().post(new PostDataChangedEvent(result, PostDataChangedEvent.Type.post_writed, PostDataChangedEvent.Kind.Scheduled, PostingService.class.getSimpleName(), null));
                                EventBus.getDefault().post(new PostDataChangedEvent(result, PostDataChangedEvent.Type.post_type_changed, PostDataChangedEvent.Kind.Scheduled, PostingService.class.getSimpleName(), null));
                            } else {
                                EventBus.getDefault().post(new PostDataChangedEvent(result, isEdit ? PostDataChangedEvent.Type.post_updated : PostDataChangedEvent.Type.post_writed, PostDataChangedEvent.Kind.Scheduled, PostingService.class.getSimpleName(), null));
                            }
                            // When editing, the edit-success message is shown; otherwise the
                            // message depends on the post's kind, and published posts get theirs
                            // from publishTo.
                            ToastsKt.toast(isEdit ? R.string.msg_editing_post_success : R.string.msg_uploading_scheduled_post_success);
                        } else if (result.status == PostStatus.published) {
                            EventBus.getDefault().post(new PostDataChangedEvent(result, isEdit ? PostDataChangedEvent.Type.post_updated : PostDataChangedEvent.Type.post_writed, PostDataChangedEvent.Kind.Published, PostingService.class.getSimpleName(), null));
                            ToastsKt.toast(isEdit ? R.string.msg_editing_post_success :  Post.getPostSuccessToastResId(result.publishTo));
                        } else if (result.status == PostStatus.draft) {
                            EventBus.getDefault().post(new PostDataChangedEvent(result, isEdit ? PostDataChangedEvent.Type.post_updated : PostDataChangedEvent.Type.post_writed, PostDataChangedEvent.Kind.Draft, PostingService.class.getSimpleName(), null));
                            ToastsKt.toast(isEdit ? R.string.msg_editing_post_success : R.string.msg_uploading_draft_post_success);
                        }
                        Logger.d("notify subscribe : " + result.getClass().getSimpleName());
                    }, e -> {
                        Logger.d("postingError: " + basePostingModel.toString());
                        // The message starts as the generic failure string and is replaced by the
                        // exception message when that message is not blank; errors while reading
                        // it are ignored.
                        String msg = getString(R.string.msg_uploading_post_fail);

                        try {
                            if (StringUtils.isNotBlank(e.getMessage())) {
                                msg = e.getMessage();
                            }
                        } catch ( Exception e1) {}


                        PostDataChangedEvent.Type failureType = PostDataChangedEvent.Type.post_upload_fail;
                        // For a service failure the event type changes and msg is taken from e.url
                        // instead of the error text.
                        if(ApiException.checkServiceFailure(e)){
                            failureType = PostDataChangedEvent.Type.post_upload_fail_for_service_failure;
                            msg = e.url;
                        }

                        // The failure event always uses Kind.Published, whatever kind of post
                        // failed.
                        EventBus.getDefault().post(new PostDataChangedEvent(basePostingModel, failureType, PostDataChangedEvent.Kind.Published, PostingService.class.getSimpleName(), msg));
                    }, uploadDisposable -> {
                        // Stores the disposable as soon as the subscription starts, so
                        // cancelUploadService can stop the upload while it is still running.
                        uploadSubscription = uploadDisposable;
                    }));
        }
    }

    /**
     * If the image needs processing, applyImage writes it to a new temporary jpg and that file is
     * uploaded. Otherwise the original file is uploaded together with its uri. In both cases the
     * local caption is copied onto the Image the server returns, and updateProgress receives
     * upload progress through the request body.
     */
    public Single<Image> uploadImage(LocalImageMedia image, KConsumer<ProgressInfo> updateProgress) {
        Logger.d("uploadImage : " + image.toString());
        if (image.needApply()) {
            String path = image.file.getPath();
            Uri optCropUri = image.optCropUri;

            // A crop URI, when present, becomes the source instead of the original file.
            if (optCropUri != null) {
                path = optCropUri.getPath();
            }

            String applyPath = path;
            String outputPath = ApplicationHelper.getExternalStorageImageTempFile("jpg").getPath();

            return image.applyImage(applyPath, outputPath).flatMap(new Function<File, Single<Image>>() {
                @Override
                public Single<Image> apply(final File file) throws Exception {
                    // file upload
                    ProgressRequestBody requestBody = new ProgressRequestBody(MediaType.parse(image.mediaType.toString()), file, null, ProgressRequestBodyKt.KConsumerBridge(updateProgress));
                    return rocketApi.uploadImage(requestBody);
                }
            }).map(new Function<Image, Image>() {
                @Override
                public Image apply(Image uploaded) throws Exception {
                    uploaded.setCaption(image.caption);
                    return uploaded;
                }
            });
        }

        ProgressRequestBody requestBody = new ProgressRequestBody(MediaType.parse(image.mediaType.toString()), image.file, image.uri, ProgressRequestBodyKt.KConsumerBridge(updateProgress));

        return rocketApi.uploadImage(requestBody).map(new Function<Image, Image>() {
            @Override
            public Image apply(Image uploaded) throws Exception {
                uploaded.setCaption(image.caption);
                return uploaded;
            }
        });
    }

    /**
     * Uploads a video in stages, each waiting for the previous one: prepareUpload yields a video
     * id, appendFile sends the file with progress reports, and post finalizes it under the file
     * name. The result is then labelled with that name and registered through
     * rocketApi.postVideos.
     */
    public Single<Video> uploadVideo(LocalVideoMedia video, KConsumer<ProgressInfo> updateProgress) {
        return videofarmService.prepareUpload(video.file)
                .flatMap(videoId -> videofarmService.appendFile(videoId, video.file, updateProgress))
                .flatMap(videoId -> videofarmService.post(video.file.getName(), videoId))
                .map(videoFarmResult -> {
                    videoFarmResult.name = video.file.getName();
                    Logger.d("videoFarmResult: " + videoFarmResult.toString());
                    return videoFarmResult;
                }).flatMap(videoFarmResult -> rocketApi.postVideos(videoFarmResult));
    }
}
