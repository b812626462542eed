/*
 * Collects basic device facts for subclasses: the model name, the screen density, the display and
 * its size, free memory, the country code and a few flags for specific devices. The constructor
 * fetches system services and density values up front. It then picks one fixed settings map from a
 * table keyed by model and SDK level. The flag methods read only that chosen map, so a device
 * missing from the table reports false for every flag. The display, the resolution and the country
 * are fetched on first use and then kept.
 */
package com.kakao.rocket.model;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

import com.kakao.rocket.log.Logger;
import com.kakao.rocket.util.MetricsUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 디바이스에 대한 기본 정보
 */

public abstract class BaseHardware {
    /**
     * Kept for later system-service lookups by the getters and by subclasses.
     */
    protected Context context;
    private PowerManager pManager;
    private AudioManager aManager;
    private Display display;
    private float density;
    private float scaledDensity;
    private int densityDpi;

    private String display_resolution;

    private ActivityManager activityManager;
    private ActivityManager.MemoryInfo memoryInfo;

    /**
     * Build.MODEL with each whitespace character replaced by '-' and then upper-cased, so "Nexus
     * S" becomes "NEXUS-S". getKey and the table in initConfig depend on this exact form.
     */
    protected String model = Build.MODEL.replaceAll("\\s", "-").toUpperCase(Locale.US);
    private String manufacturer = Build.MANUFACTURER;

    private String deviceCountry;
    private Boolean hasCamera; // 카메라가 있으면 true
    private String language;
    private String httpUserAgentString;

    /**
     * Maps each "MODEL_SDK" key to that device's settings. It is built once in initConfig.
     */
    private Map<String, Map<String, Object>> configs;
    /**
     * The settings for this device, or null when its key is not in configs. Every flag getter
     * checks for null first.
     */
    private Map<String, Object> config;

    /**
     * Field initializers such as model run before this body, so initConfig can already build the
     * key from the model name.
     */
    BaseHardware(Context context) {
        this.context = context;
        pManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        aManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

        initConfig();
    }

    /**
     * Each key joins the normalized model and the SDK level, so the same model on a different SDK
     * level does not match. The map values are Integer or Boolean, and the flag getters cast them
     * to Boolean.
     */
    private void initConfig() {
        configs = new HashMap<>();
        Map<String, Object> configX10i = new HashMap<>();
        configX10i.put("record.video.width", 320);
        configX10i.put("record.video.height", 240);
        configs.put("X10I_4", configX10i);

        Map<String, Object> configLG = new HashMap<>();
        configLG.put("record.video.width", 320);
        configLG.put("record.video.height", 240);
        configLG.put("hasImageViewMatrixBug", true);
        configs.put("LG-KH5200_4", configLG);

        Map<String, Object> configSkyR4 = new HashMap<>();
        configSkyR4.put("wakelock", true);
        configs.put("SKY-IM-A650S_7", configSkyR4);

        Map<String, Object> configSkyLTE = new HashMap<>();
        configSkyLTE.put("wakelock", true);
        configs.put("SKY-IM-A630K_7", configSkyLTE);

        Map<String, Object> configSkyNote = new HashMap<>();
        configSkyNote.put("wakelock", true);
        configs.put("SKY-IM-A600S_7", configSkyNote);

        HashMap<String, Object> gPad7 = new HashMap<>();
        // This entry is present but empty, so config is non-null for this device and each flag
        // getter still returns false.
        configs.put("LG-LU3700_8", gPad7);

        Map<String, Object> configSamsungTab = new HashMap<>();
        configSamsungTab.put("record.video.unsupport_mpg4_sp", true);
        configs.put("SHW-M250S_10", configSamsungTab);

        Map<String, Object> configSamsungTab2 = new HashMap<>();
        configSamsungTab2.put("record.video.unsupport_mpg4_sp", true);
        configs.put("SHW-M250K_10", configSamsungTab2);

        Map<String, Object> configSamsungTab3 = new HashMap<>();
        configSamsungTab3.put("record.video.unsupport_mpg4_sp", true);
        configs.put("SHW-M250L_10", configSamsungTab3);

        Map<String, Object> configEV100 = new HashMap<>();
        configEV100.put("shortcut.unsupoort", true);
        configs.put("EV-S100_8", configEV100);

        // Nexus S
        Map<String, Object> configNexusS = new HashMap<>();
        configNexusS.put("media_scanning.bug", true);
        configs.put("NEXUS-S_10", configNexusS);

        Map<String, Object> configP7300 = new HashMap<>();
        configP7300.put("record.video.unsupport", true);
        configP7300.put("hasImageViewMatrixBug", true);
        configs.put("SHW-M380W_12", configP7300);

        Map<String, Object> configMilesoneX = new HashMap<>();
        configMilesoneX.put("wakelock", true);
        configs.put("MB525_8", configMilesoneX);

        Map<String, Object> configArcS = new HashMap<>();
        configArcS.put("wakelock", true);
        configs.put("LT15I_10", configArcS);

        Logger.d(getKey());
        // The key is looked up only once, so the result holds for the life of the object.
        config = configs.get(getKey());
    }

    public AudioManager getAudioManager() {
        return aManager;
    }

    /**
     * Each call queries ActivityManager again and overwrites the two fields, so the value is never
     * cached.
     */
    public long getAvailableMemeorySize() {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    public float getDensity() {
        return this.density;
    }

    public int getDensityDpi() {
        return densityDpi;
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * * @return ex) KR/US..
     */
    public String getDeviceCountry() {
        // Computed on first call and kept. The country from the default Locale is upper-cased with
        // Locale.US so case mapping does not depend on the device language.
        if(deviceCountry == null) {
            Locale lc = Locale.getDefault();
            String result = lc.getCountry();
            if(result != null)
                result = result.toUpperCase(Locale.US);
            deviceCountry = result;
        }
        return deviceCountry;
    }

    public Display getDisplay() {
        // Double-checked locking: the check inside the lock stops a second thread from fetching
        // the display again after the first one has set it.
        if (display == null) {
            synchronized (this) {
                if (display != null)
                    return display;

                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                display = windowManager.getDefaultDisplay();
            }
        }
        return display;
    }

    /**
     * format = min x max
     * ex) 320x480
     * "0x0" 은 캐시하지 않는다
     */
    public String getDisplayResolution() {
        // When width and height come back as 1080 and 1920 in either order, the result is
        // "1080x1920", because the smaller value is always first. A "0x0" result is returned but
        // not stored, so the next call measures again.
        if (display_resolution == null) {
            int displayWidth = MetricsUtils.getDisplayWidth(0);
            int displayHeight = MetricsUtils.getDisplayHeight(0);
            String resolution = String.format("%sx%s", Math.min(displayWidth, displayHeight), Math.max(displayWidth, displayHeight));
            if (!"0x0".equals(resolution)) {
                display_resolution = resolution;
            }
            return resolution;
        }
        return display_resolution;
    }

    /**
     * ex) SHW-M250S_7
     * @return model_sdk_version
     */
    public String getKey() {
        // For example, a model name of "NEXUS-S" on SDK 10 gives "NEXUS-S_10", which matches an
        // entry in initConfig.
        return String.format("%s_%s", getModelName(), Build.VERSION.SDK_INT);
    }

    /**
     * ex) SHV-E110S, GT-N7100
     */
    public String getModelName() {
        return model;
    }

    public PowerManager getPowerManager() {
        return pManager;
    }

    public float getScaledDensity() {
        return scaledDensity;
    }

    /**
     * 카메라가 있으면 true
     */
    public boolean hasCamera() {
        // Nothing is probed here; the first call sets the value to true and later calls return it.
        if(hasCamera == null) {
            hasCamera = true;
        }
        return hasCamera;
    }

    /**
     * ImageView 의 MATRIX 관련 버그가 있는 단말인지 여부
     */
    public boolean hasImageViewMatrixBug() {
        // Returns false when the device has no table entry or its entry lacks the key; otherwise
        // returns the stored Boolean. hasMediaScanningBug, isNotSuportedShortCut and
        // isUnsupportVideo follow the same pattern with their own keys.
        if(config == null) {
            return false;
        } else {
            if(config.containsKey("hasImageViewMatrixBug"))
                return (Boolean) config.get("hasImageViewMatrixBug");
            else
                return false;
        }
    }

    /**
     * Whether this device is configured with the media scanning bug.
     * @return Need to check this bug
     */
    public boolean hasMediaScanningBug() {
        if (config == null) {
            return false;
        } else {
            if (config.containsKey("media_scanning.bug")) {
                return (Boolean) config.get("media_scanning.bug");
            } else {
                return false;
            }
        }
    }

    /**
     * Bitmap Budget 이 적어서 OOM이 잘나는 단말에 대한 처리 필요
     */
    public boolean hasPoorNatvieBitmapBudgetSize() {
        // Uses prefix matching on the upper-cased model name, so any model name that starts with
        // one of these strings counts.
        if(getModelName() != null) {
            String targetModel = getModelName().toUpperCase(Locale.US);
            if (targetModel.startsWith("LG-SU660") || targetModel.startsWith("HTC-RAIDER-X710E") || targetModel.startsWith("HTC-WILDFIRE") || targetModel.startsWith("LT15I")
                || targetModel.startsWith("PC36100") || targetModel.startsWith("HTC_X515E") || targetModel.startsWith("HTC_S710E"))
                return true;
        }
        return false;
    }

    /**
     * 개발자 옵션에 체크 되어 있는지 여부
     */
    public boolean isCheckedImmediatelyDestroyActivitiesOptions(Context context) {
        boolean result = false;
        try {
            // Reads the system setting ALWAYS_FINISH_ACTIVITIES, with 0 as the default. Any
            // nonzero value counts as enabled, and any exception gives false. It uses the context
            // argument, not the stored field.
            int i = Settings.System.getInt(context.getContentResolver(), Settings.System.ALWAYS_FINISH_ACTIVITIES, 0);
            if(i != 0) result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * shortcut 을 지원하지 않는 단말인지 여부
     */
    public boolean isNotSuportedShortCut() {
        if(config == null) {
            return false;
        } else {
            if(config.containsKey("shortcut.unsupoort"))
                return (Boolean) config.get("shortcut.unsupoort");
            else
                return false;
        }
    }

    /**
     * 영상 녹화를 지원하지 않는 단말인지 여부
     */
    public boolean isUnsupportVideo() {
        if(config == null) {
            return false;
        } else {
            if(config.containsKey("record.video.unsupport"))
                return (Boolean) config.get("record.video.unsupport");
            else
                return false;
        }
    }

    public boolean needWakelock() {
        // Decided by the model name alone. This returns false only for "NEXUS-S" and true for
        // every other device; the "wakelock" entries in the table are not read here.
        if (getModelName().equals("NEXUS-S")) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder dump = new StringBuilder();
        // When there is no table entry, the config part of the output is empty.
        if(config != null)
            dump.append(config.toString());
        return String.format("key: %s, config: %s", getKey(), dump.toString());
    }
}
