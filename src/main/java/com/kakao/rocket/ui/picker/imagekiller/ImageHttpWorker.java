/*
 * Adds an HTTP download step to the file fetcher: a non-empty local file is decoded directly,
 * otherwise the key is fetched as a URL, saved to that same local file, and decoded by the parent.
 * A 404 leaves a not-found marker file that stops later requests for that URL. HttpParam records
 * the HTTP status, or STATUS_OVERFLOW_CONTENTS_LENGTH when a body exceeds its size limit. Bodies
 * are written to a temporary file and moved into place only after they were fully read.
 */
package com.kakao.rocket.ui.picker.imagekiller;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.ui.picker.resourcerepository.ResourceRepository;
import com.kakao.rocket.ui.picker.utils.AppStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.FileUtils;

public class ImageHttpWorker extends ImageFileFetcher<ImageHttpWorker.HttpParam> {
    /**
     * Negative, so it cannot clash with an HTTP status code stored in the same field.
     */
    public static final int STATUS_OVERFLOW_CONTENTS_LENGTH = -1100;
    private final OkHttpClient client;

    public ImageHttpWorker(Context context) {
        super(context);
        client = new OkHttpClient();
    }

    public ImageHttpWorker(Context context, OnLoadListener<HttpParam> listener) {
        super(context, listener);
        client = new OkHttpClient();
    }

    @Override
    public Bitmap processBitmap(HttpParam loadParam) {
        String url = loadParam.getKey();
        File result = ImageFileFetcher.getFile(loadParam);
        // An existing zero-length file is deleted and downloaded again.
        if (result != null && result.exists()) {
            if (result.length() > 0) {
                setImageLoadedType(ImageLoadedType.FROM_FILE);
                return super.processBitmap(loadParam);
            } else { // invalid file.
                FileUtils.deleteQuietly(result);
            }
        }
        setImageLoadedType(ImageLoadedType.FROM_HTTP);
        result = null;
        // While the marker exists this returns null without any request.
        File notFoundMarkFile = ResourceRepository.getNotFoundCacheFile(url, loadParam.getCategory());
        if (notFoundMarkFile.exists()) {
            return null;
        }
        Request request = new Request.Builder().url(loadParam.getKey()).get().build();

        Response response = null;
        try {
            response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            // Stored before any check, so getStatusCode reports it even when null is returned.
            loadParam.setStatusCode(response.code());
            if (response.code() == 404) {
                try {
                    notFoundMarkFile.createNewFile();
                } catch (IOException e) {
                    Logger.w(e);
                }
                return null;
            }
            if (!response.isSuccessful()) {
                // This and other failures are logged by the catches below, after which the parent
                // still decodes whatever file exists, returning null when there is none.
                throw new IOException(response.code() + " " + response.message());
            }
            long contentsLength = response.body().contentLength();
            // A limit of 0 means none, and an unknown length (-1) skips this check. Example: limit
            // 500,000 with Content-Length 800,000 stores -1100 and returns null without reading
            // the body.
            if (loadParam.getMaxContentSize() > 0 && contentsLength > 0 && loadParam.getMaxContentSize() < contentsLength) {
                loadParam.setStatusCode(STATUS_OVERFLOW_CONTENTS_LENGTH);
                return null;
            }
            result = downloadAndSave(loadParam, response.body().byteStream(), contentsLength);

            if (result == null) {
                return null;
            }
        } catch (IOException e) {
            Logger.w(e);
        } catch (Exception e) {
            Logger.w(e);
        } finally {
            // Runs on every path, including the early returns, so the response is always closed.
            IOUtils.closeQuietly(response);
        }
        return super.processBitmap(loadParam);
    }

    public static File getFilePath(FileParam loadParam) {
        return ImageFileFetcher.getFile(loadParam);
    }

    private static File getTempFile(FileParam loadParam) {
        return AppStorage.INSTANCE.getExternalStorageTempFile(String.valueOf(loadParam.getKey().hashCode()));
    }

    private File downloadAndSave(HttpParam loadParam, InputStream inputStream, long contentsLength) throws IOException {
        FileOutputStream writer = null;
        byte[] buffer = new byte[1024];
        File result = ImageFileFetcher.getFile(loadParam);
        // A file whose length matches the reported Content-Length is reused without downloading;
        // any other existing file is deleted first.
        if (result.exists()) {
            if (contentsLength > 0 && result.length() == contentsLength)
                return result;
            FileUtils.deleteQuietly(result);
        }
        File tempFile = getTempFile(loadParam);

        try {
            writer = new FileOutputStream(tempFile);
            int receivedBytes;
            int totalReceivedBytes = 0;
            // The limit is checked against bytes actually read, covering responses without a
            // Content-Length.
            while ((receivedBytes = inputStream.read(buffer)) > 0) {
                writer.write(buffer, 0, receivedBytes);
                totalReceivedBytes += receivedBytes;
                if (loadParam.getMaxContentSize() > 0) {
                    if (totalReceivedBytes > loadParam.getMaxContentSize()) {
                        loadParam.setStatusCode(STATUS_OVERFLOW_CONTENTS_LENGTH);
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            // On a read or write failure both the partial temp file and the target are removed.
            FileUtils.deleteQuietly(tempFile);
            FileUtils.deleteQuietly(result);
            Logger.d(e);
            return null;
        } finally {
            IOUtils.closeQuietly(writer);
        }

        // The target was deleted above, so commons-io moveFile, which fails when the destination
        // exists, can place the finished file; a half-written file never sits at the target path.
        FileUtils.moveFile(tempFile, result);

        return result;
    }

    public static class HttpParam extends FileParam {
        /**
         * Zero or negative means no size limit, since both checks require it to be above 0.
         */
        private int maxContentSize;
        /**
         * Stays 0 until a response code or the overflow status is stored.
         */
        private final AtomicInteger statusCode = new AtomicInteger(0);

        public HttpParam(String key) {
            super(key);
        }

        public HttpParam(String key, String category) {
            super(key, category);
        }

        public HttpParam(String key, String category, int chatLogType) {
            super(key, category, chatLogType);
        }

        public int getMaxContentSize() {
            return maxContentSize;
        }

        public int getStatusCode() {
            return statusCode.get();
        }

        public HttpParam setMaxContentSize(int maxContentSize) {
            this.maxContentSize = maxContentSize;
            return this;
        }

        public HttpParam setStatusCode(int statusCode) {
            this.statusCode.set(statusCode);
            return this;
        }

        @Override
        public String toString() {
            return super.toString() + ", maxContentSize=" + maxContentSize;
        }
    }
}
