/*
 * Decodes an image file from local storage into a Bitmap for ImageWorker, with FileParam carrying
 * the key, target size, fit type and decode flags. getFile decides what the key names: a direct
 * path, a file in the cache directory or one in the content store, in that order of priority.
 * processBitmap resolves the file, rejects missing or empty ones, and decodes through a reusable
 * buffer holder using this fetcher's config, dither and inBitmap settings, turning each decode
 * failure into a null result.
 */
package com.kakao.rocket.ui.picker.imagekiller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.kakao.rocket.log.Logger;
import com.kakao.rocket.ui.picker.resourcerepository.ResourceRepository;
import com.kakao.rocket.ui.picker.utils.ImageBufferUtils;
import com.kakao.rocket.ui.picker.utils.ImageUtils;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

import org.apache.commons.io.FileUtils;

public class ImageFileFetcher<T extends ImageFileFetcher.FileParam> extends ImageWorker<T> {
    /**
     * Copied into the shared decode options on every processBitmap call, so a change applies from
     * the next decode.
     */
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;
    private boolean inDither = false;
    private ImageUtils.InBitmapHelper inBitmapHelper = null;

    public ImageFileFetcher(Context context) {
        super(context);
    }

    public ImageFileFetcher(Context context, OnLoadListener<T> listener) {
        super(context, listener);
    }

    private static File getDirectFile(FileParam loadParam) {
        return new File(loadParam.getKey());
    }

    /**
     * Direct access wins over the cache-directory flag when both are set; otherwise the key is
     * resolved in the content store using category and chat log type.
     */
    protected static File getFile(FileParam loadParam) {
        if (loadParam.isUseDirectAccessFilePath()) {
            return getDirectFile(loadParam);
        } else if (loadParam.isUseCacheDir()) {
            return ResourceRepository.getFileInCache(loadParam.getKey(), loadParam.getCategory());
        } else {
            return ResourceRepository.getFileInContent(loadParam.getKey(), loadParam.getCategory(), loadParam.getChatLogType());
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected Bitmap processBitmap(T loadParam) {
        // The holder's options and stream are reused across calls, so inPreferredConfig and
        // inDither are overwritten here each time instead of relying on a previous decode's
        // values.
        ImageBufferUtils.BufferHolder reusableBufferHolder = ImageBufferUtils.getReusableBufferHolder();

        reusableBufferHolder.bfOptions.inPreferredConfig = config;
        reusableBufferHolder.bfOptions.inDither = inDither;
        File file = getFile(loadParam);

        Bitmap bitmap;
        // Zero-length files are rejected as well as missing ones, so an empty file never reaches
        // the decoder.
        if (file == null || !file.exists() || file.length() < 1)
            return null;

        try {
            bitmap = ImageUtils.INSTANCE.decodeSampledBitmapFromInputStream(file,
                    reusableBufferHolder.is, loadParam.getWidth(), loadParam.getHeight(), loadParam.getFitType(),
                    reusableBufferHolder.bfOptions, inBitmapHelper, true, loadParam.isInPreferQualityOverSpeed(),
                    loadParam.isCheckExifOrientationNeeded(), true);
        } catch (OutOfMemoryError e) {
            // Out-of-memory while decoding is logged and reported as a null bitmap instead of
            // propagating.
            Logger.e(e);
            bitmap = null;
        } catch (ImageUtils.DecodeCorruptedException e) {
            Logger.e(e);
            // deleteCorruptedFile defaults to true, so a bad file is normally removed;
            // ImageHttpWorker then finds no file and downloads it again on the next load.
            if (loadParam.isDeleteCorruptedFile()) {
                FileUtils.deleteQuietly(file);
            }
            bitmap = null;
        } catch (Exception e) {
            Logger.e(e);
            bitmap = null;
        }
        return bitmap;
    }

    public void setConfig(Bitmap.Config config) {
        this.config = config;
    }

    public void setInBitmapHelper(ImageUtils.InBitmapHelper inBitmapHelper) {
        this.inBitmapHelper = inBitmapHelper;
    }

    public void setInDither(boolean inDither) {
        this.inDither = inDither;
    }

    /**
     * Defaults: no fit, size 0x0, corrupted files deleted, EXIF orientation checked, and the key
     * resolved through the repository rather than as a direct path.
     */
    public static class FileParam extends LoadParam {
        private ImageUtils.FitType fitType = ImageUtils.FitType.NO_FIT;
        private int width;
        private int height;
        private boolean deleteCorruptedFile = true;
        private boolean inPreferQualityOverSpeed = false;
        private boolean checkExifOrientationNeeded = true;
        private boolean useDirectAccessFilePath = false;

        public FileParam(String key) {
            super(key);
        }

        public FileParam(String key, String category) {
            super(key);
            setCategory(category);
        }

        public FileParam(String key, String category, int chatLogType) {
            super(key);
            setCategory(category);
            setType(chatLogType);
        }

        @Override
        public boolean equals(Object o) {
            // Two FileParams are equal only when the parent agrees and category, width and height
            // match; fit type and decode flags are not compared.
            if (o instanceof FileParam == false) {
                return super.equals(o);
            }
            FileParam param = (FileParam) o;
            return super.equals(param) && (StringUtils.equals(getCategory(), param.getCategory())) && width == param.width && height == param.height;
        }

        @Override
        public String getCacheKey() {
            // Width and height are part of the key, so one file decoded at two sizes makes two
            // cache entries, e.g. "k_100_100" and "k_200_200".
            return ImageCache.getCacheKey(super.getKey(), width, height);
        }

        public ImageUtils.FitType getFitType() {
            return fitType;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public boolean isCheckExifOrientationNeeded() {
            return checkExifOrientationNeeded;
        }

        public boolean isDeleteCorruptedFile() {
            return deleteCorruptedFile;
        }

        public boolean isInPreferQualityOverSpeed() {
            return inPreferQualityOverSpeed;
        }

        boolean isUseDirectAccessFilePath() {
            return useDirectAccessFilePath;
        }

        public FileParam setCheckExifOrientationNeeded(boolean checkExifOrientationNeeded) {
            this.checkExifOrientationNeeded = checkExifOrientationNeeded;
            return this;
        }

        public FileParam setDeleteCorruptedFile(boolean deleteCorruptedFile) {
            this.deleteCorruptedFile = deleteCorruptedFile;
            return this;
        }

        public FileParam setFitType(ImageUtils.FitType fitType) {
            this.fitType = fitType;
            return this;
        }

        public FileParam setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Unlike the other setters this returns nothing, so it cannot be chained.
         */
        public void setInPreferQualityOverSpeed(boolean inPreferQualityOverSpeed) {
            this.inPreferQualityOverSpeed = inPreferQualityOverSpeed;
        }

        public FileParam setUseDirectAccessFilePath(boolean useDirectAccessFilePath) {
            this.useDirectAccessFilePath = useDirectAccessFilePath;
            return this;
        }

        public FileParam setWidth(int width) {
            this.width = width;
            return this;
        }

        @Override
        public String toString() {
            return "key=" + getKey() + " width=" + width + " height=" + height;
        }
    }
}
