package net.daum.mf.imagefilter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.daum.mf.imagefilter.delegate.MTImageFilterDelegate;
import net.daum.mf.imagefilter.filter.shader.BasicShader;
import net.daum.mf.imagefilter.filter.shader.base.BrightnessShader;
import net.daum.mf.imagefilter.filter.shader.base.ColorBalancePSShader;
import net.daum.mf.imagefilter.filter.shader.base.ColorBalanceShader;
import net.daum.mf.imagefilter.filter.shader.mask.SeparableGaussianBlurShader;
import net.daum.mf.imagefilter.loader.Adjustment;
import net.daum.mf.imagefilter.loader.FilterInfo;
import net.daum.mf.imagefilter.loader.MTFilter;
import net.daum.mf.imagefilter.loader.Parameter;

/**
 * What the app calls: loading the filter list from a filter spec, and filtering images with a
 * picked filter, at once or in the background. Between initializeLibrary and finalizeLibrary the
 * library's shaders are registered with MixFilterManager; without them every adjustment is
 * skipped and filtering gives back the image.
 * <p>
 * A filter spec is JSON: {"filters": [{"id": "AQ01", "alias": "...", "adjustments": [{"id": "1",
 * "module": "brightness", "params": [{"name": "brightness", "value": "20"}]}]}]}.
 */
public final class MobileImageFilterLibrary {
	private static final String TAG = MobileImageFilterLibrary.class.getSimpleName();

	/**
	 * OpenGL ES 2.0, which the renderer needs.
	 */
	private static final int GLES_VERSION_2 = 0x20000;

	/**
	 * Module name and shader class of each shader the library has.
	 */
	private static final String[][] SHADERS = {
			{ BasicShader.MODULE_NAME, BasicShader.class.getName() },
			{ "brightness", BrightnessShader.class.getName() },
			{ "colorBalance", ColorBalanceShader.class.getName() },
			{ "colorBalancePS", ColorBalancePSShader.class.getName() },
			{ "separableGaussianBlur", SeparableGaussianBlurShader.class.getName() },
	};

	private static final MobileImageFilterLibrary instance = new MobileImageFilterLibrary();

	private MobileImageFilterLibrary() {
	}

	public static MobileImageFilterLibrary getInstance() {
		return instance;
	}

	public static boolean canUseImageFilter(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = activityManager == null ? null : activityManager.getDeviceConfigurationInfo();
		return info != null && info.reqGlEsVersion >= GLES_VERSION_2;
	}

	public void initializeLibrary(Context context) {
		MixFilterManager manager = MixFilterManager.getInstance();
		manager.initData(context.getApplicationContext());
		for (String[] shader : SHADERS) {
			manager.addShader("p:" + shader[0], shader[1]);
		}
	}

	public void finalizeLibrary() {
		MixFilterManager manager = MixFilterManager.getInstance();
		manager.clearData();
		manager.clearImage();
	}

	/**
	 * @param resourceRootUri where the filters' resources are, e.g. "assets://filter"
	 * @return the spec's filters in order; none when the spec is not valid
	 */
	public List<MTFilter> loadFilters(String filterSpec, String resourceRootUri) {
		List<MTFilter> filters = new ArrayList<MTFilter>();
		try {
			JSONArray filterArray = new JSONObject(filterSpec).getJSONArray("filters");
			for (int i = 0; i < filterArray.length(); i++) {
				JSONObject filter = filterArray.getJSONObject(i);
				String id = filter.getString("id");
				List<Adjustment> adjustments = new ArrayList<Adjustment>();
				JSONArray adjustmentArray = filter.optJSONArray("adjustments");
				for (int j = 0; adjustmentArray != null && j < adjustmentArray.length(); j++) {
					JSONObject adjustment = adjustmentArray.getJSONObject(j);
					List<Parameter> params = new ArrayList<Parameter>();
					JSONArray paramArray = adjustment.optJSONArray("params");
					for (int k = 0; paramArray != null && k < paramArray.length(); k++) {
						JSONObject param = paramArray.getJSONObject(k);
						params.add(new Parameter(param.getString("name"), param.getString("value")));
					}
					adjustments.add(new Adjustment(adjustment.getString("id"), adjustment.getString("module"), params));
				}
				filters.add(new MTFilter(id, filter.optString("alias", id), new FilterInfo(adjustments, resourceRootUri)));
			}
		} catch (JSONException e) {
			Log.e(TAG, "invalid filter spec", e);
			return new ArrayList<MTFilter>();
		}
		return filters;
	}

	public Bitmap filterSyncWithImage(Bitmap bitmap, MTFilter filter, float intensity) {
		return MixFilterManager.getInstance().filterSyncWithImage(bitmap, filter, intensity);
	}

	/**
	 * The delegate is told on the main thread; a later request for the same view replaces this one.
	 */
	public void filterAsyncWithImage(Bitmap bitmap, MTFilter filter, float intensity, ImageView view,
			MTImageFilterDelegate delegate) {
		MixFilterManager.getInstance().filterAsyncWithImage(bitmap, filter, intensity, view, delegate);
	}

	public boolean cancelFiltering(View view) {
		return MixFilterManager.getInstance().cancelFiltering(view);
	}
}
