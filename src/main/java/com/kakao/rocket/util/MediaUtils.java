/*
 * Static helpers that move media between content URIs, local files and the shared media store. An
 * image path is resolved from a URI by reading the media store's DATA column; when that gives
 * nothing readable, the stream is copied into a local file, with AccessStorageApiHelper deciding
 * what counts as readable. insertImage, insertAudio and insertVideo each build a small request
 * object and pass it to a SingleOnSubscribe that copies the source file into the media store or a
 * repository file, with the copy scheduled on the RxJava io scheduler. Extension checks reject
 * dot-leading names, extensions failing REG_VALID_EXT and any extension found by binary search in
 * the deny list. Many failures are logged or swallowed and turned into null, false or a fallback
 * value rather than thrown.
 */
package com.kakao.rocket.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.webkit.MimeTypeMap;

import com.kakao.rocket.R;
import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.log.Logger;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class MediaUtils {
    public static final int MAX_GIF_SIZE = 3000000;
    public static final String GIF_EXTANSION = ".gif";
    public static final String GIF = "gif";
    public static final String JPG_EXTANSION = ".jpg";
    public static final String JPEG_EXTANSION = ".jpeg";
    /**
     * Matched against the upper-cased extension; the + quantifier means an empty extension never
     * matches, so names without an extension are rejected.
     */
    public static final String REG_VALID_EXT = "^[A-za-z0-9]+";

    /**
     * Columns used to find an image path from a {@link Uri}
     */
    private static final String[] IMAGE_FILE_COLUMNS = new String[] {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.ORIENTATION
    };

    /**
     * Looked up with Arrays.binarySearch in isValidExtension, so entries must stay upper-case and
     * in ascending String order; an entry added out of order can make lookups miss it or its
     * neighbours.
     */
    private static final String LIST_DENY_EXTENSION[] = {
            "0XE","73K","89K","A6P","AC","ACC","ACR","ACTION","ACTM","AHK","AIR","APK","APP","ARSCRIPT","AS","ASB","AWK","AZW2","BAT","BEAM","BIN","BTM","CEL","CELX","CHM","CMD","COF","COM","COMMAND","CPL","CRT","CSH","DEK","DLD","DMC",
            "DOCM","DOTM","DXL","EAR","EBM","EBS","EBS2","ECF","EHAM","ELF","ES","EX4","EXE","EXOPC","EZS","FAS","FKY","FPI","FRS","FXP","GADGET","GS","HAM","HMS","HPF","HTA","IIM","INC","INF1","INS","INX","IPA","IPF","ISP","ISU",
            "JAR","JOB","JS","JSE","JSX","KIX","KSH","LNK","LO","LS","MAM","MCR","MEL","MPX","MRC","MS","MSC","MSI","MSP","MST","MXE","NEXE","OBS","ORE","OSX","OTM","OUT","PAF","PEX","PHP","PIF","PLX","POTM","PPAM","PPSM","PPTM","PRC",
            "PRG","PS1","PVD","PWC","PYC","PYO","QPX","RBX","REG","RGS","ROX","RPJ","RUN","S2A","SBS","SCA","SCAR","SCB","SCR","SCRIPT","SCT","SH","SHB","SHS","SMM","SPR","TCP","THM","TLB","TMS","U3P","UDF","UPX","URL","VB",
            "VBE","VBS","VBSCRIPT","VLX","VPM","WCM","WIDGET","WIZ","WORKFLOW","WPK","WPM","WS","WSF","XAP","XBAP","XLAM","XLM","XLSM","XLTM","XQT","XYS","ZL9"
    };

    /**
     * Returns a local path for the URI's content, copying the stream only when needed. The given
     * path is returned as is when it is non-blank, the URI is not a content URI and the path does
     * not start with "http"; otherwise the stream is copied either into originFilePath itself or,
     * when that is blank, into a new temp file from AppStorage. On any failure the input
     * originFilePath is returned unchanged, which may be null or blank.
     */
    public static String getLocalFilePathByCopy(Uri uri, Context aContext, String originFilePath) {
        if (!StringUtils.isBlank(originFilePath) && !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && !StringUtils.startsWith(originFilePath, "http")) {
            return originFilePath;
        }

        // Declared outside the try so the finally block can close whichever streams were opened,
        // even when opening the second one fails.
        InputStream is = null;
        OutputStream os = null;
        File dstFile = null;

        try {
            is = aContext.getContentResolver().openInputStream(uri);
            if (StringUtils.isNotBlank(originFilePath)) {
                // Reaching here with a non-blank path means the URI is a content URI or the path
                // starts with "http", so that path is overwritten with the copied bytes.
                dstFile = new File(originFilePath);
            } else {
                // Only a null originFilePath falls back to the URI path; a blank but non-null one
                // yields an empty extension. Example: a null path with URI path /media/photo.png
                // gives extension png for the temp file.
                String fileExt = FilenameUtils.getExtension((originFilePath != null) ? originFilePath : uri.getPath());
                dstFile = AppStorage.INSTANCE.getExternalStorageTempFile(fileExt);
            }

            os = new FileOutputStream(dstFile);

            IOUtils.copy(is, os);
            // Set only after the copy finishes, so a failed copy leaves the caller's original
            // value as the result.
            originFilePath = dstFile.getAbsolutePath();

            Logger.d("copy %s -> %s", uri, dstFile);
        } catch (Exception e) {
            Logger.w("cannot make a file", e);
        } finally {
            // closeQuietly ignores null streams and close errors, so this is safe when opening
            // failed early.
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(os);
        }

        return originFilePath;
    }

    /**
     * Uses the application instance as context and passes no path, so any copy that is needed
     * always goes to a temp file.
     */
    public static String getImageFilePathFromUri(Uri uri) throws FileNotFoundException {
        return getImageFilePathFromUri(uri, GlobalApplication.getInstance(), null);
    }

    /**
     * Resolves a readable file path for an image URI in up to four steps: a file URI's path
     * directly, the DATA column from the media store, a local copy through getLocalFilePathByCopy,
     * and finally the URI's own path. Throws FileNotFoundException when uri is null or every step
     * yields null.
     */
    public static String getImageFilePathFromUri(Uri uri, Context aContext, String originFilePath) throws FileNotFoundException {
        if (uri == null) throw new FileNotFoundException("uri is null");

        // Holds only the scheme, not the full URI; a file scheme needs no lookup.
        final String uriString = uri.getScheme();
        if ("file".equals(uriString)) {
            return uri.getPath();
        }

        Cursor cursor = null;
        String filePath = null;
        try {
            // The query always goes through the application's resolver rather than aContext; query
            // failures are logged and leave filePath null so the copy fallback runs.
            cursor = GlobalApplication.getInstance().getContentResolver().query(uri, IMAGE_FILE_COLUMNS, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex returns -1 when the provider lacks the DATA column, which leaves
                // filePath null.
                int idx = cursor.getColumnIndex(IMAGE_FILE_COLUMNS[0]);
                if (idx >= 0) {
                    filePath = cursor.getString(idx);
                }
            }

        } catch (Exception e) {
            Logger.w(e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // no readable file path was found, so the content is copied into a local file
        if (filePath == null || UriUtils.isContentScheme(Uri.parse(filePath))
            || !AccessStorageApiHelper.canAccess(filePath)) {
            // The copy goes to originFilePath when it is non-blank, otherwise to a temp file; if
            // the copy fails the result is originFilePath, which may still be null.
            filePath = getLocalFilePathByCopy(uri, aContext, originFilePath);
        }

        // Last resort: the URI's path component, which for a content URI is the provider's path
        // and may not exist on disk.
        if (filePath == null) {
            filePath = uri.getPath();
        }

        if (filePath == null) throw new FileNotFoundException("filePath is null");

        Logger.e(">>> getImageFilePathFromUri - uri %s, filePath %s ", uri, filePath);
        return filePath;
    }

    /**
     * Detects a GIF by content through ImageUtils, treating a null URI or any failure while
     * reading the format as not a GIF.
     */
    public static boolean isGif(Uri uri) {
        if (uri == null) {
            return false;
        }
        try {
            ImageUtils.ImageFormat imageFormat = ImageUtils.getImageFormat(uri, ImageUtils.ImageFormat.UNKNOWN);
            if (imageFormat == ImageUtils.ImageFormat.GIF) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks the lower-cased path for "gif" anywhere, so both "a.GIF" and "/gifs/a.png" return
     * true; no file is read.
     */
    public static boolean isGif(String path) {
        return !TextUtils.isEmpty(path) && path.toLowerCase(Locale.getDefault()).contains(GIF);
    }

    /**
     * Like isGif(String) but requires ".gif" in the text, so "/gifs/a.png" gives false while
     * "x.gif?w=10" gives true.
     */
    public static boolean isGifUrl(String url) {
        return !TextUtils.isEmpty(url) && url.toLowerCase(Locale.getDefault()).contains(GIF_EXTANSION);
    }

    /**
     * Private so the class holds only static helpers and is never instantiated.
     */
    private MediaUtils() {
    }

    /**
     * Creates and returns a thumbnail of the given bitmap and stores it in the
     * database.
     *
     * @param cr
     *            The content resolver to use for the database operation
     * @param source
     *            The bitmap to create a thumbnail from
     * @param origId
     *            The original image ID
     * @param width
     *            The requested thumbnail width
     * @param height
     *            The requested thumbnail height
     * @param kind
     *            The MediaStore Thumbnail to reference, either
     *            MediaStore.Images.Thumbnails.MICRO_KIND or
     *            MediaStore.Images.Thumbnails.MINI_KIND or
     *            MediaStore.Images.Thumbnails.FULL_SCREEN_KIND
     * @return The thumbnail
     */

    public static final Bitmap StoreThumbnail(ContentResolver cr, Bitmap source,
                                              long origId, float width, float height, int kind) {
        // Create the thumbnail
        Matrix matrix = new Matrix();
        // Scale factors map the source onto exactly width by height: a 512x384 source with 50x50
        // gives about 0.098 and 0.130, so the filtered thumbnail comes out about 50x50 whatever
        // the source aspect ratio.
        matrix.setScale(width / source.getWidth(), height / source.getHeight());

        Bitmap thumb = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix,
                true);

        // Map it to the database
        ContentValues values = new ContentValues(4);
        values.put(MediaStore.Images.Thumbnails.KIND, kind);
        values.put(MediaStore.Images.Thumbnails.IMAGE_ID, (int) origId);

        // Height and width come from the scaled bitmap, so the row records the size actually
        // written.
        values.put(MediaStore.Images.Thumbnails.HEIGHT, thumb.getHeight());
        values.put(MediaStore.Images.Thumbnails.WIDTH, thumb.getWidth());

        // Inserting the row first yields a content URI whose output stream then receives the JPEG
        // bytes.
        Uri url = cr.insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream thumbOut = cr.openOutputStream(url);
            // Quality 100 gives the least compression; an IOException from opening, writing or
            // closing makes the method return null without deleting the inserted row.
            thumb.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut);
            thumbOut.close();
            return thumb;
        } catch (IOException ex) {
            return null;
        }
    }

    /**
     * Asks the media scanner to pick up fileUri; if building or sending that broadcast throws, it
     * falls back to a media-mounted broadcast for the whole external storage root.
     */
    public static void broadcastMediaScanning(Context context, Uri fileUri) {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(Environment.getExternalStorageDirectory()));
            context.sendBroadcast(intent);
        }
    }

    /**
     * Fetches a MINI_KIND thumbnail through MediaStore and stores a MICRO_KIND copy made from it;
     * nothing is returned and every exception is swallowed, so failures are silent.
     */
    public static void createThumbnails(ContentResolver cr, Uri originUri) {
        if (cr == null || originUri == null || TextUtils.isEmpty(originUri.toString())) {
            return;
        }

        Bitmap miniBitmap = null;
        Bitmap mustyleBitmap = null;
        try {
            // parseId reads the trailing numeric segment; a URI without one throws, and the method
            // ends quietly in the empty catch.
            long origId = ContentUris.parseId(originUri);
            miniBitmap = MediaStore.Images.Thumbnails.getThumbnail(cr, origId, MediaStore.Images.Thumbnails.MINI_KIND, null);
            if (miniBitmap != null) {
                // The 50 by 50 size is fixed here, independent of the mini bitmap's dimensions.
                mustyleBitmap = StoreThumbnail(cr, miniBitmap, origId, 50F, 50F, MediaStore.Images.Thumbnails.MICRO_KIND);
            }

        } catch (Exception e) {
        } finally {
            // Both bitmaps are recycled, including the one StoreThumbnail returned, so only the
            // stored media store row outlives this call.
            if (miniBitmap != null) {
                miniBitmap.recycle();
            }
            if (mustyleBitmap != null) {
                mustyleBitmap.recycle();
            }
        }
    }

    /**
     * With inJustDecodeBounds only the header is parsed and no pixels are allocated; outMimeType
     * stays null when the file is missing or not a decodable image.
     */
    public static String getMimeTypeOfImage(final String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options.outMimeType;
    }

    /**
     * Derives the output file and name in the photo repository from the image's MIME type when the
     * Single is subscribed. Example: image/png maps to extension png; an unknown type leaves the
     * extension empty, and the literal "image" is used instead, while the MIME type itself
     * defaults to image/jpeg.
     */
    private static Single<ImageInsertRequest> getImageInsertRequest(final String filePath) {
        return Single.create(emitter -> {
            final String mimeType = getMimeTypeOfImage(filePath);
            String extension = (mimeType != null) ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) : null;
            if (StringUtils.isEmpty(extension)) {
                try {
                    ImageUtils.getImageFormat(filePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (StringUtils.isEmpty(extension)) {
                    extension = "image";
                }
            }
            final File dst = Repository.getFileInPhoto(extension);
            final String fileName = Repository.getFileNameInPhoto(extension);
            // The original filePath travels in the request so the subscriber copies from it rather
            // than from dst.
            emitter.onSuccess(new ImageInsertRequest(dst, filePath, fileName, (mimeType != null ? mimeType : "image/jpeg")));
        });
    }

    /**
     * Chains request building and the media store copy; subscribeOn applies to the whole chain, so
     * both the MIME sniffing and the copy run on the io scheduler. Emits the new content URI or,
     * as a fallback, a URI from insertAndScanBlocking.
     */
    public static Single<Uri> insertImage(final String filePath) {
        return getImageInsertRequest(filePath).flatMap(request -> Single.create(new MediaUtils.ImageInsertRequestOnSubscribe(request)))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Broadcasts a scan request for the file through the application context; unlike
     * broadcastMediaScanning, there is no fallback if sending fails.
     */
    public static void requestMediaScan(File audioFile) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(audioFile);
        mediaScanIntent.setData(contentUri);
        GlobalApplication.getInstance().sendBroadcast(mediaScanIntent);
    }

    /**
     * MimeTypeMap.getFileExtensionFromUrl parses the extension argument as if it were a URL, and
     * an empty or null result is passed to the repository as an empty string.
     */
    private static Single<MediaUtils.AudioInsertRequest> getAudioInsertRequest(final File src, final String extension) {
        return Single.create(emitter -> {
            final String ext = MimeTypeMap.getFileExtensionFromUrl(extension);
            final File dst = Repository.getFileInAudio(StringUtils.isEmpty(ext) ? "" : ext);
            emitter.onSuccess(new MediaUtils.AudioInsertRequest(src, dst));
        });
    }

    /**
     * Copies src into a file from the audio repository on the io scheduler and emits that file's
     * file URI; no media store row is inserted, only a scan broadcast after the copy.
     */
    public static Single<Uri> insertAudio(final File src, final String extension) {
        return getAudioInsertRequest(src, extension)
                .flatMap(request -> Single.create(new MediaUtils.AudioInsertRequestOnSubscribe(request))).subscribeOn(Schedulers.io());
    }

    /**
     * Unlike insertImage and insertAudio, the repository file and name are resolved immediately on
     * the calling thread; only the media store copy waits for subscription and runs on the io
     * scheduler.
     */
    public static Single<Uri> insertVideo(final File src, final String extension) {
        final String ext = extension;
        final File dst = Repository.getFileInVideo(ext);
        final String fileName = Repository.getFileNameInVideo(ext);
        final VideoInsertRequest request = new VideoInsertRequest(src, dst, fileName);
        return Single.create(new VideoInsertRequestOnSubscribe(request)).subscribeOn(Schedulers.io());
    }

    /**
     * Copies one image request into the media store and emits the resulting URI.
     */
    private static class ImageInsertRequestOnSubscribe implements SingleOnSubscribe<Uri> {
        private final ImageInsertRequest request;

        ImageInsertRequestOnSubscribe(final ImageInsertRequest request) {
            this.request = request;
        }

        /**
         * Registers an already-written file by its absolute path in the DATA column and returns
         * the new content URI, or the plain file URI when the insert returns null or throws.
         */
        private static Uri insertAndScanBlocking(final File imageFile, final String mimeType) {
            boolean isSuccess = true;
            File destImage = imageFile;
            Uri uri = Uri.fromFile(destImage);
            Uri insertedUri = null;
            try {

                final ContentResolver resolver = GlobalApplication.getInstance().getContentResolver();
                final ContentValues values = new ContentValues();
                // Seconds since the epoch, cast to int because these media store date columns hold
                // seconds.
                final int now = (int)(System.currentTimeMillis() / 1000);

                // The title is the app name plus the current time, where kk gives an hour from 1
                // to 24.
                values.put(MediaStore.Images.Media.TITLE, String.format(Locale.US, "%s_%s", GlobalApplication.getInstance().getString(R.string.app_name), DateFormat.format("yyyy_MM_dd kk:mm", System.currentTimeMillis()).toString()));
                values.put(MediaStore.Images.Media.DATE_ADDED, now);
                values.put(MediaStore.Images.Media.SIZE, destImage.length());
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.DATE_MODIFIED, now);
                values.put(MediaStore.Images.Media.DATA, destImage.getAbsolutePath());

                insertedUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (insertedUri == null) {
                    isSuccess = false;
                }

            } catch (Exception e) {
                isSuccess = false;

            } finally {
                // the file uri is scanned whether or not the insert succeeded
                MediaUtils.broadcastMediaScanning(GlobalApplication.getInstance(), uri);
            }

            return isSuccess ? insertedUri : uri;
        }

        /**
         * Copies the source file into a new pending media store image row, clears the pending flag
         * and emits the row's URI. Errors are sent with tryOnError, which does nothing if the
         * emitter was already disposed.
         */
        @Override
        public void subscribe(SingleEmitter<Uri> emitter) throws Exception {


            final String mimeType = ImageInsertRequest.getMimeType(request);

            File src = new File(ImageInsertRequest.getImagePath(request));

            FileInputStream inStream = null;
            FileOutputStream outStream = null;

            try {
                // Opened before the row is inserted, so a missing source fails without leaving an
                // empty media store entry.
                inStream = new FileInputStream(src);

                outStream = null;

                Uri uri = null;

                try {

                    final ContentResolver resolver = GlobalApplication.getInstance().getContentResolver();
                    final ContentValues values = new ContentValues();

                    final long now = System.currentTimeMillis();
                    values.put(MediaStore.Images.Media.TITLE, ImageInsertRequest.getFileName(request));
                    // DATE_TAKEN is in milliseconds while DATE_ADDED and DATE_MODIFIED take
                    // seconds: now = 5,000,999 gives 5,000 for the latter two.
                    values.put(MediaStore.Images.Media.DATE_TAKEN, now);
                    values.put(MediaStore.Images.Media.DATE_ADDED, (int)(now / 1000));
                    values.put(MediaStore.Images.Media.MIME_TYPE, ImageInsertRequest.getMimeType(request));
                    values.put(MediaStore.Images.Media.DATE_MODIFIED, (int)(now / 1000));

                    // The image lands in a fixed subfolder of the shared Pictures directory
                    // instead of at a path of the app's choosing.
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Plusfriend");
                    // IS_PENDING 1 keeps the row hidden from other apps until the copy finishes
                    // and the flag is reset to 0 below.
                    values.put(MediaStore.Images.Media.IS_PENDING, 1);
                    uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    ParcelFileDescriptor pfd;
                    pfd = resolver.openFileDescriptor(uri, "w", null);
                    // A null descriptor is turned into an exception so the catch reports it
                    // instead of writing nowhere.
                    if (pfd == null) throw new FileNotFoundException("result of " + uri + " is null!");

                    outStream = new FileOutputStream(pfd.getFileDescriptor());
                    IOUtils.copy(inStream, outStream);

                    values.clear();
                    // Clearing the values first makes the update touch only the pending flag,
                    // which publishes the finished file.
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    resolver.update(uri, values, null, null);


                } catch (Exception e) {
                    // Returning here skips onSuccess; the inner finally still closes both streams.
                    emitter.tryOnError(e);
                    return;

                } finally {
                    IOUtils.closeQuietly(inStream);
                    IOUtils.closeQuietly(outStream);
                }

                final String mimeImageType = (StringUtils.isEmpty(mimeType)) ? "image/jpeg" : mimeType;
                // The repository output file is registered through insertAndScanBlocking only when
                // no content URI came back from the insert.
                uri = (uri != null) ? uri : insertAndScanBlocking(ImageInsertRequest.getOutputFile(request), mimeImageType);
                emitter.onSuccess(uri);

            } catch (Exception e) {
                emitter.tryOnError(e);

            } finally {
                // closeQuietly tolerates already closed or null streams, so this also covers the
                // path where opening the source threw before the inner try.
                IOUtils.closeQuietly(inStream);
                IOUtils.closeQuietly(outStream);
            }
        }
    }

    /**
     * Carries the source path, target file, title and MIME type from getImageInsertRequest to
     * ImageInsertRequestOnSubscribe; fields are read through static accessors that take the
     * request.
     */
    private static class ImageInsertRequest {
        private String imagePath;
        private String fileName;
        private String mimeType;
        /**
         * Read only on the insertAndScanBlocking fallback; the main path writes through the media
         * store descriptor.
         */
        private final File outputFile;

        public ImageInsertRequest(final File outputFile, final String imagePath, String fileName, final String mimeType) {
            this.imagePath = imagePath;
            this.outputFile = outputFile;
            this.fileName = fileName;
            this.mimeType = mimeType;
        }

        static String getImagePath(final ImageInsertRequest request) {
            return request.imagePath;
        }

        static String getMimeType(ImageInsertRequest request) {
            return request.mimeType;
        }

        static String getFileName(ImageInsertRequest request) {
            return request.fileName;
        }

        static File getOutputFile(final ImageInsertRequest request) {
            return request.outputFile;
        }
    }

    /**
     * Copies the audio source into its repository file, emits the file URI, then asks the media
     * scanner to index it.
     */
    private static class AudioInsertRequestOnSubscribe implements SingleOnSubscribe<Uri> {
        private final AudioInsertRequest request;

        AudioInsertRequestOnSubscribe(final AudioInsertRequest request) {
            this.request = request;
        }

        @Override
        public void subscribe(SingleEmitter<Uri> emitter) throws Exception {

            final File src = AudioInsertRequest.getFile(request);
            InputStream inputStream;
            OutputStream outputStream;
            try {
                // Both streams are opened before copying, so a missing source or an unwritable
                // target ends the Single with an error before any bytes move.
                inputStream = new FileInputStream(src);
                outputStream = new FileOutputStream(AudioInsertRequest.getOutputFile(request));
            } catch (FileNotFoundException e) {
                emitter.tryOnError(e);
                return;
            }


            try {
                IOUtils.copy(inputStream, outputStream);
                // Success is emitted before the streams close; a later close failure reaches
                // tryOnError, which is ignored once the Single has succeeded.
                emitter.onSuccess(Uri.fromFile(AudioInsertRequest.getOutputFile(request)));

            } catch (IOException e) {
                emitter.tryOnError(e);
                return;

            } finally {
                try {
                    inputStream.close();
                    outputStream.close();
                } catch (IOException e) {
                    emitter.tryOnError(e);
                    return;
                }
            }

            // Reached only when copying and closing both succeed, since each error branch returns
            // first.
            broadcastMediaScanning(GlobalApplication.getInstance(), Uri.fromFile(AudioInsertRequest.getOutputFile(request)));
        }

    }

    /**
     * Pairs the audio source file with the repository file it is copied to.
     */
    private static class AudioInsertRequest {
        private final File outputFile;
        private File file;

        public AudioInsertRequest(final File file, final File outputFile) {
            this.file = file;
            this.outputFile = outputFile;
        }

        static File getFile(final AudioInsertRequest request) {
            return request.file;
        }

        static File getOutputFile(final AudioInsertRequest request) {
            return request.outputFile;
        }
    }

    /**
     * Copies a video into a new pending media store row in a fixed subfolder of the Movies
     * directory and emits its content URI.
     */
    private static class VideoInsertRequestOnSubscribe implements SingleOnSubscribe<Uri> {
        private final VideoInsertRequest request;

        VideoInsertRequestOnSubscribe(final VideoInsertRequest request) {
            this.request = request;
        }

        @Override
        public void subscribe(SingleEmitter<Uri> emitter) {
            InputStream inputStream;
            try {
                // Opened before inserting the row, so a missing source does not leave an empty
                // pending entry.
                inputStream = new FileInputStream(VideoInsertRequest.getFile(request));
            } catch (FileNotFoundException e) {
                emitter.tryOnError(e);
                return;
            }

            OutputStream outputStream = null;
            Uri uri = null;

            try {

                final ContentResolver resolver = GlobalApplication.getInstance().getContentResolver();
                final ContentValues values = new ContentValues();

                final long now = System.currentTimeMillis();
                values.put(MediaStore.Video.Media.TITLE, VideoInsertRequest.getOutputFileName(request));
                values.put(MediaStore.Video.Media.DATE_TAKEN, now);
                values.put(MediaStore.Video.Media.DATE_ADDED, (int) (now / 1000));
                values.put(MediaStore.Video.Media.DATE_MODIFIED, (int) (now / 1000));

                values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/Plusfriend");
                // The MIME type is fixed to video/mp4 whatever extension the request was built
                // with.
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.IS_PENDING, 1);
                uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                ParcelFileDescriptor pfd;
                pfd = resolver.openFileDescriptor(uri, "w", null);
                if (pfd == null) throw new FileNotFoundException("result of " + uri + " is null!");

                outputStream = new FileOutputStream(pfd.getFileDescriptor());
                IOUtils.copy(inputStream, outputStream);

                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(uri, values, null, null);


            } catch (FileNotFoundException e) {
                emitter.tryOnError(e);
                return;

            } catch (IOException e) {
                emitter.tryOnError(e);
                return;

            } finally {
                // Runs on every path, including after a catch's return; outputStream stays null
                // when the failure came before the descriptor was opened.
                try {
                    inputStream.close();
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    emitter.tryOnError(e);
                    return;
                }
            }

            // Reached only after a full copy and a successful close; exceptions other than
            // IOException thrown above escape subscribe, and Single.create reports them as errors.
            emitter.onSuccess(uri);
        }
    }

    /**
     * Carries the source file, a repository output file and the title for the media store row; the
     * subscriber reads the source and title through the static accessors.
     */
    private static class VideoInsertRequest {
        private final File outputFile;
        private String outputFileName;
        private File file;

        public VideoInsertRequest(final File file, final File outputFile, final String outputFileName) {
            this.file = file;
            this.outputFile = outputFile;
            this.outputFileName = outputFileName;
        }

        static File getFile(final VideoInsertRequest request) {
            return request.file;
        }

        static String getOutputFileName(final VideoInsertRequest request) {
            return request.outputFileName;
        }
    }

    /**
     * Scan-completion callback that rewrites a video row's metadata and then emits the scanned URI
     * to the wrapped emitter.
     */
    private static class VideoScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
        SingleEmitter<Uri> emitter;
        /**
         * Holds the outcome of updateMedia from the last completed scan; success is emitted
         * regardless of it.
         */
        boolean result = false;

        public VideoScanCompletedListener(SingleEmitter<Uri> emitter) {
            this.emitter = emitter;
        }

        /**
         * Marks the row as none of the audio categories, using the audio column names on the video
         * row.
         */
        private void putAdditionalVideoProperties(ContentValues values) {
            values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        }

        /**
         * Title and display name get the same minute-precision time string, dates are stored in
         * seconds, and the artist is a fixed literal.
         */
        private void putDefaultVideoProperties(ContentValues values) {
            final long now = System.currentTimeMillis();
            values.put(MediaStore.Video.Media.TITLE, DateFormat.format("yyyy_MM_dd kk:mm", now).toString());
            values.put(MediaStore.Video.Media.DISPLAY_NAME, DateFormat.format("yyyy_MM_dd kk:mm", now).toString());
            values.put(MediaStore.Video.Media.DATE_ADDED, now / 1000);
            values.put(MediaStore.Video.Media.DATE_MODIFIED, now / 1000);
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.ARTIST, "Example");
        }

        /**
         * Updates the row only when the query returns at least one row, then sends a scan
         * broadcast. Returns false only when something throws; a null or empty cursor still yields
         * true.
         */
        private boolean updateMedia(Uri uri) {
            Cursor cursor = null;
            try {
                final ContentResolver resolver = GlobalApplication.getInstance().getContentResolver();
                cursor = resolver.query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToNext()) {
                    final ContentValues values = new ContentValues(9);
                    putDefaultVideoProperties(values);
                    putAdditionalVideoProperties(values);
                    GlobalApplication.getInstance().getContentResolver().update(uri, values, null, null);
                    broadcastMediaScanning(GlobalApplication.getInstance(), uri);
                }
            } catch (Throwable e) {
                Logger.e(e);
                return false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return true;
        }


        /**
         * Emits the scanned URI even when updateMedia fails; the scanner passes a null uri for a
         * failed scan.
         */
        @Override
        public void onScanCompleted(String path, Uri uri) {
            result = updateMedia(uri);
            emitter.onSuccess(uri);
        }
    }

    /**
     * File-access probes that report a missing or unreadable file as false instead of throwing.
     */
    public static class AccessStorageApiHelper {

        public static boolean canAccess(String fullFilePathString) {
            // Blank paths are rejected before a File is built.
            if (StringUtils.isBlank(fullFilePathString)) return false;
            return canAccess(new File(fullFilePathString));
        }

        public static boolean isFileExists(String fullFilePathString) {
            if (StringUtils.isBlank(fullFilePathString)) return false;
            return isFileExists(new File(fullFilePathString));
        }

        public static boolean isRealFileExists(String path) {
            if (StringUtils.isBlank(path)) return false;
            return isRealFileExists(new File(path));
        }

        /**
         * A non-empty file counts at once; otherwise the success of opening a read stream decides,
         * so an existing zero-length file still returns true.
         */
        public static boolean isFileExists(File file) {
            if (file == null) return false;
            if (isRealFileExists(file)) return true;

            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);

            } catch (IOException e) {

                return false;
            } finally {
                IOUtils.closeQuietly(inputStream);
            }

            return true;
        }

        public static boolean isRealFileExists(File file) {
            // A zero-length file is treated as absent: length 0 fails the >= 1 check even when the
            // file exists.
            return file != null && file.exists() && file.length() >= 1;
        }

        /**
         * The fast path is a non-empty file that reports canRead; otherwise opening a stream
         * decides, and IO or security errors mean false.
         */
        public static boolean canAccess(File file) {
            if (file == null) return false;

            try {
                if (isRealFileExists(file) && file.canRead()) return true;
            } catch (Exception e) {
                return false;
            }

            FileInputStream inputStream = null;

            try {
                inputStream = new FileInputStream(file);

            } catch (IOException | SecurityException e) {
                return false;

            } finally {
                IOUtils.closeQuietly(inputStream);
            }

            return true;
        }

        /**
         * Probes a URI by opening it through the application's content resolver; any exception,
         * including an unknown provider, returns false.
         */
        public static boolean isFileExists(Uri uri) {
            if (uri == null) return false;

            InputStream inputStream = null;
            try {
                inputStream = GlobalApplication.getInstance().getContentResolver().openInputStream(uri);
            } catch (Exception e) {

                return false;
            } finally {
                IOUtils.closeQuietly(inputStream);
            }

            return true;
        }
    }

    /**
     * Rejects dot-leading names, extensions that fail REG_VALID_EXT and extensions in the deny
     * list. Example: photo.jpg gives JPG, absent from the list, so true; setup.exe gives EXE,
     * found, so false; README has an empty extension, which fails the pattern, so false.
     */
    public static boolean isValidExtension(String fullName) {
        String ext;
        if (fullName.startsWith(".")) {
            Logger.d("file blocking by name : " + fullName);
            return false;
        }
        String lowerCaseExt = FilenameUtils.getExtension(fullName);
        // Upper-cased with Locale.ROOT so the comparison matches the upper-case deny list
        // regardless of the device locale.
        ext = lowerCaseExt.toUpperCase(Locale.ROOT);
        if (!ext.matches(MediaUtils.REG_VALID_EXT)) {
            return false;
        }
        // binarySearch returns a non-negative index only for an exact match, so a hit means the
        // extension is denied.
        int searchResult = Arrays.binarySearch(MediaUtils.LIST_DENY_EXTENSION, ext);
        if (searchResult >= 0) {
            Logger.d("file extension is in the deny list " + fullName + " ext:" + FilenameUtils.getExtension(fullName).toUpperCase());
        }
        return searchResult < 0;
    }

    /**
     * Same checks as isValidExtension(String) plus rejection of a blank displayName; the extension
     * is still taken from fileName, not displayName.
     */
    public static boolean isValidExtension(String fileName, String displayName) {
        if (fileName.startsWith(".") || StringUtils.isBlank(displayName)) {
            Logger.d("file blocking by name : " + fileName);
            return false;
        }
        String ext = FilenameUtils.getExtension(fileName);
        ext = ext.toUpperCase(Locale.ROOT);
        if (!ext.matches(MediaUtils.REG_VALID_EXT)) {
            return false;
        }
        int searchResult = Arrays.binarySearch(MediaUtils.LIST_DENY_EXTENSION, ext);
        if (searchResult >= 0) {
            Logger.d("file extension is in the deny list " + fileName + " ext:" + FilenameUtils.getExtension(fileName).toUpperCase());
        }
        return searchResult < 0;
    }

    /**
     * Reads DISPLAY_NAME through the given context's resolver; when the query returns no cursor,
     * the last path segment is used only if it matches KPatterns.FILE_FULL_NAME, otherwise an
     * empty string is returned.
     */
    public static String getFileName(Context context, Uri orgUri) {
        Cursor cursor = context.getContentResolver().query(orgUri, new String[] {MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {

            // Try to checking filenames.
            String lastPathSegment = orgUri.getLastPathSegment();
            if (StringUtils.isNotBlank(lastPathSegment) && KPatterns.FILE_FULL_NAME.matcher(lastPathSegment).matches()) {
                return lastPathSegment;
            }
            return "";
        } else {
            String displayName = "";
            // Only the first row is read; a cursor with no rows yields an empty string.
            if (cursor.moveToNext()) {
                displayName = cursor.getString(0);
                Logger.d("file : query file name" + displayName + " orgUri: " + orgUri);
            }
            cursor.close();
            return displayName;
        }
    }
}
