/*
 * Makes bitmap thumbnails with RxJava Singles: makeThumbnailByVideo grabs a video frame with
 * MediaMetadataRetriever on the io scheduler, writes it to the given file and emits that file,
 * while LoadThumbnailByLocal decodes an image file, optionally scales it, and emits the bitmap.
 * Writing goes through saveBitmapSafely, which lets any failure leave unchecked so the retriever's
 * catch block can pass it to the emitter.
 */
package com.kakao.rocket.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class ThumbnailHelper {
	// rethrows any failure unchecked so callers without a throws clause can use it
	static void saveBitmapSafely(Bitmap bitmap, File savedFile) {
		try {
			saveBitmapToFile(bitmap, savedFile);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}


	public static Single<File> makeThumbnailByVideo(String filePath, File savedFile) {
		return Single.create(new LoadThumbnailByMediaRetriever(filePath, savedFile))
				.subscribeOn(Schedulers.io());
	}

	private static void saveBitmapToFile(Bitmap bitmap, File savedFile) throws Exception {
		if (bitmap == null) return;

		// JPEG by default, PNG when the bitmap has an alpha channel so transparency is kept;
		// quality 80 is passed either way.
		Bitmap.CompressFormat fmtImage = Bitmap.CompressFormat.JPEG;
		if (bitmap.hasAlpha()) {
			fmtImage = Bitmap.CompressFormat.PNG;
		}

		ImageUtils.dumpToFile(savedFile, bitmap, fmtImage, 80);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}



	public static class LoadThumbnailByLocal implements SingleOnSubscribe<Bitmap> {
		private File file;
		private BitmapFactory.Options options;
		private SizeParams params;

		public LoadThumbnailByLocal(File file) {
			this(file, null);
		}

		public LoadThumbnailByLocal(File file, BitmapFactory.Options options) {
			this(file, options, null);
		}

		public LoadThumbnailByLocal(File file, BitmapFactory.Options options, SizeParams params) {
			this.file = file;
			// Default options decode every fourth pixel per side, so a 4000x3000 image comes out
			// at 1000x750, one sixteenth of the pixels.
			if (options == null) {
				this.options = new BitmapFactory.Options();
				this.options.inDither = true;
				this.options.inSampleSize = 4;
			} else {
				this.options = options;
			}
			this.params = params;
		}

		@Override
		public void subscribe(SingleEmitter<Bitmap> emitter) throws Exception {
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
			if (bitmap != null && params != null) {
				int width = SizeParams.widthOf(params);
				int height = SizeParams.heightOf(params);
				// Scales to the exact requested width and height regardless of aspect ratio,
				// without filtering; createScaledBitmap can return the same object when the size
				// already matches, so the source is recycled only when a new bitmap came back.
				Bitmap resized_bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
				if (resized_bitmap != bitmap) {
					bitmap.recycle();
				}
				bitmap = resized_bitmap;
			}
			emitter.onSuccess(bitmap);
		}
	}

	private static class LoadThumbnailByMediaRetriever implements SingleOnSubscribe<File> {
		private String url;
		private File outFile;

		public LoadThumbnailByMediaRetriever(String url, File outFile) {
			this.url = url;
			this.outFile = outFile;
		}

		@Override
		public void subscribe(SingleEmitter<File> emitter) throws Exception {
			if (url == null) {
				// tryOnError drops the error if the subscriber has already disposed instead of
				// sending it to the global error handler.
				emitter.tryOnError(new IOException("url is null!"));
				return;
			}

			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			Bitmap bitmap = null;
			try {
				retriever.setDataSource(url, new HashMap<String, String>());
				// Called without a time, so the retriever chooses which frame to return.
				bitmap = retriever.getFrameAtTime();
				if (bitmap == null) {
					emitter.tryOnError(new IOException("load bitmap failed"));
					return;
				}
				saveBitmapSafely(bitmap, outFile);
				// The frame is recycled once written, since only the saved file is emitted.
				bitmap.recycle();
				emitter.onSuccess(outFile);
			} catch (Exception e) {
				// Catches Exception only; an Error passed on by saveBitmapSafely is not caught
				// here, though the retriever is still released in finally.
				if (bitmap != null)
					bitmap.recycle();
				emitter.tryOnError(e);
			} finally {
				retriever.release();
			}
		}
	}



	/**
	 * Target size for LoadThumbnailByLocal, read there through the static accessors.
	 */
	public static class SizeParams {
		private int width;
		private int height;

		public SizeParams(int width, int height) {
			this.width = width;
			this.height = height;
		}

		static int heightOf(SizeParams params) {
			return params.height;
		}

		static int widthOf(SizeParams params) {
			return params.width;
		}

		public int getHeight() {
			return height;
		}

		public int getWidth() {
			return width;
		}
	}
}
