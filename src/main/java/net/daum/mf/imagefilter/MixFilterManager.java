package net.daum.mf.imagefilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import net.daum.mf.imagefilter.delegate.MTImageFilterDelegate;
import net.daum.mf.imagefilter.filter.shader.BasicShader;
import net.daum.mf.imagefilter.loader.FilterInfo;
import net.daum.mf.imagefilter.loader.MTFilter;
import net.daum.mf.imagefilter.renderer.MixFilterExecutor;
import net.daum.mf.imagefilter.renderer.MixFilterProcess;
import net.daum.mf.imagefilter.renderer.RendererParam;
import net.daum.mf.imagefilter.renderer.gl.GLRenderer;

/**
 * Image Filter 모듈의 진입이 되는 Root Manager<br>
 */
public final class MixFilterManager {
	private static final String TAG = MixFilterManager.class.getSimpleName();

	/**
	 * Created eagerly, so getInstance never returns null.
	 */
	private static MixFilterManager instance = new MixFilterManager();

	private Context context;
	private Bitmap vignettingImage;
	/**
	 * Atomic so a cancel set on one thread is seen by threads polling isImageFilterCanceled.
	 */
	private AtomicBoolean isCanceled = new AtomicBoolean(false);

	private Map<String, String> shaderNameAndClassPackageMap;

	private MixFilterManager() {

	}

	private void cancelImageFilter() {
		isCanceled.set(true);
	}

	/**
	 * MixFilterManager의 싱글톤 <code>instance</code>를 리턴
	 */
	public static MixFilterManager getInstance() {
		return instance;
	}

	/**
	 * 해당 스키마가 지원되는지 유무
	 * 
	 * @param uri
	 *            resourceUri
	 */
	public static boolean isValidResourceUriScheme(String uri) {
		Scheme scheme = Scheme.UNKNOWN;
		for (Scheme s : Scheme.values()) {
			if (s.belongsTo(uri)) {
				scheme = s;
				break;
			}
		}
		return (scheme != Scheme.UNKNOWN);
	}

	/**
	 * Only valid between initData and clearData, while the map exists. Keys must carry the "p:"
	 * prefix that getShaderByModule adds, and Hashtable rejects null keys and values.
	 */
	public void addShader(String key, String packageName) {
		shaderNameAndClassPackageMap.put(key, packageName);
	}

	/**
	 * 생성중인 필터를 취소
	 * 
	 * @param view
	 */
	public boolean cancelFiltering(View view) {
		return MixFilterExecutor.getInstance().cancel(view);
	}

	/**
	 * ImageFilter의 데이터를 초기화한다.
	 */
	public void clearData() {
		context = null;

		// Sets the cancel flag, which stays set until the next initData clears it.
		cancelImageFilter();

		if (shaderNameAndClassPackageMap != null) {
			shaderNameAndClassPackageMap.clear();
		}
		shaderNameAndClassPackageMap = null;
	}

	/**
	 * 필터 이미지(비네팅)를 초기화
	 */
	public void clearImage() {
		if (vignettingImage != null) {
			// Frees the pixel memory now; the field is nulled so the recycled bitmap is not
			// reused.
			vignettingImage.recycle();
			vignettingImage = null;
		}
	}

	/**
	 * 비동기적으로 요청을 처리한다.
	 * 
	 * @param bitmap
	 *            필터를 적용할 대상.
	 * @param filter
	 *            적용할 필터
	 * @param intensity
	 *            필터 강도
	 * @param view
	 *            필터를 적용한 이미지를 출력할 View
	 * @param delegate
	 *            필터링이 완료됬을때에 통보할 delegate
	 */
	public void filterAsyncWithImage(final Bitmap bitmap, final MTFilter filter,
			final float intensity, ImageView view, MTImageFilterDelegate delegate) {
		// Checked before submitting, so the caller gets the exception on its own thread.
		if (bitmap.isRecycled()) {
			throw new IllegalArgumentException("bitmap is recycled");
		}

		final MixFilterExecutor filterExecutor = MixFilterExecutor.getInstance();
		filterExecutor.submit(bitmap, filter, intensity, view, delegate);

		return;
	}

	/**
	 * 동기적으로 ImageFilter 요청을 처리하고 필터링된 이미지를 리턴한다.
	 * 
	 * @param bitmap
	 *            필터를 적용할 대상
	 * @param filter
	 *            적용할 필터
	 * @param intensity
	 *            필터 강도
	 */
	public Bitmap filterSyncWithImage(final Bitmap bitmap, final MTFilter filter,
			float intensity) {
		if (bitmap.isRecycled()) {
			throw new IllegalArgumentException("bitmap is recycled");
		}

		FilterInfo filterInfo = filter.getFilterInfo();

		RendererParam param = new RendererParam();
		param.setOriginalImage(bitmap);
		param.setFilterInfo(filterInfo);
		param.setIntensity(intensity);

		// A new renderer is built for every synchronous call.
		GLRenderer renderer = new GLRenderer();

		// create a result of filtered image
		MixFilterProcess process = new MixFilterProcess();
		process.setRenderWithParam(renderer, param);
		return process.imageFiltered();
	}

	/**
	 * 원본 Context를 리턴한다.
	 */
	public Context getMobileImageFilterContext() {
		return this.context;
	}

	/**
	 * 모듈에 해당하는 Shader 인스턴스를 리턴한다.
	 * 
	 * @param module
	 */
	public BasicShader getShaderByModule(String module) {
		// Null before initData or after clearData.
		if (shaderNameAndClassPackageMap == null) {
			return null;
		}

		// With module "x", the lookup key is "p:x".
		String key = "p:" + module;
		String packageName = shaderNameAndClassPackageMap.get(key);
		if (packageName == null) {
			return null;
		}

		try {
			// Each call returns a new instance; class lookup or construction failures are logged
			// and give null.
			return (BasicShader) Class.forName(packageName).newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (InstantiationException e) {
			e.printStackTrace();
			return null;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Image Filter에 필요한 데이터들을 초기화한다.
	 * 
	 * @param context
	 */
	public void initData(Context context) {
		this.context = context;
		shaderNameAndClassPackageMap = new Hashtable<String, String>();

		isCanceled.set(false);
	}

	public boolean isImageFilterCanceled() {
		return isCanceled.get();
	}

	/**
	 * resourceUri로 InputStream을 만들어준다.
	 * 
	 * @param uri
	 *            {@link Scheme} 형식의 문자열.
	 * @return resourceUri로 InputStream을 만들지 못하면 null을 리턴
	 * @throws IOException
	 */
	public InputStream openInputStream(String uri) throws IOException {
		InputStream imageStream = null;
		// A null uri maps to UNKNOWN.
		Scheme scheme = Scheme.ofUri(uri);
		String path = scheme == Scheme.UNKNOWN ? uri : scheme.crop(uri);
		switch (scheme) {
		case FILE:
			imageStream = new FileInputStream(path);
			break;
		case ASSETS:
			// Needs the context from initData. The caller closes the stream it gets back.
			imageStream = context.getAssets().open(path);
			break;
		// Unknown schemes give null instead of an exception.
		default:
			Log.e(TAG, "resourceUri error: " + uri);
			return null;
		}

		return imageStream;
	}

	/**
	 * mobile Image Filter가 지원하는 Resource Url Scheme 정의
	 */
	public static enum Scheme {
		FILE("file"), ASSETS("assets"), UNKNOWN("");

		private String scheme;
		private String uriPrefix;

		private Scheme(String scheme) {
			this.scheme = scheme;
			this.uriPrefix = scheme + "://";
		}

		/**
		 * uri가 속하는 스키마를 리턴. 해당하는 스키마가 없으면 UNKNOWN
		 * 
		 * @param uri
		 */
		public static Scheme ofUri(String uri) {
			if (uri != null) {
				for (Scheme s : values()) {
					if (s.belongsTo(uri))
						return s;
				}
			}
			return UNKNOWN;
		}

		/**
		 * 해당 스키마에 속하는지 유무
		 * 
		 * @param uri
		 */
		public boolean belongsTo(String uri) {
			return uri.toLowerCase(Locale.US).startsWith(uriPrefix);
		}

		/**
		 * '['scheme']://'문자열을 제외한 uri
		 * 
		 * @param uri
		 */
		public String crop(String uri) {
			if (!belongsTo(uri)) {
				throw new IllegalArgumentException();
			}
			return uri.substring(uriPrefix.length());
		}
	}
}
