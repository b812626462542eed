package net.daum.mf.imagefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.kakao.testsupport.Await;

import net.daum.mf.imagefilter.common.MTError;
import net.daum.mf.imagefilter.filter.shader.BasicShader;
import net.daum.mf.imagefilter.filter.shader.base.BrightnessShader;
import net.daum.mf.imagefilter.loader.MTFilter;
import net.daum.mf.imagefilter.util.bezier.BezierTiming;
import net.daum.mf.imagefilter.util.bezier.Point2D;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MobileImageFilterLibraryTest {
    private static final String SPEC = "{\"filters\": ["
            + "{\"id\": \"ORIGINAL\", \"alias\": \"Original\", \"adjustments\": []},"
            + "{\"id\": \"WARM\", \"alias\": \"Warm\", \"adjustments\": ["
            + "  {\"id\": \"1\", \"module\": \"brightness\", \"params\": [{\"name\": \"brightness\", \"value\": 20}]},"
            + "  {\"id\": \"2\", \"module\": \"recording\", \"params\": [{\"name\": \"step\", \"value\": \"a\"}]},"
            + "  {\"id\": \"3\", \"module\": \"lookup512\", \"params\": [{\"name\": \"source\", \"value\": \"warm.png\"}]},"
            + "  {\"id\": \"4\", \"module\": \"recording\", \"params\": [{\"name\": \"step\", \"value\": \"b\"}]}]},"
            + "{\"id\": \"BROKEN\", \"adjustments\": [{\"id\": \"1\", \"module\": \"recording\", \"params\": [{\"name\": \"fail\", \"value\": \"yes\"}]}]}"
            + "]}";

    /** Shader of the tests: records how the renderer initializes it. */
    public static class RecordingShader extends BasicShader {
        static final List<String> calls = new ArrayList<>();

        @Override
        public void initialize(Map<String, String> paramsMap, int filterInstanceId, int textureWidth, int textureHeight) {
            if (paramsMap.containsKey("fail")) {
                throw new IllegalStateException("bad params");
            }
            calls.add(paramsMap.get("step") + " #" + filterInstanceId + " " + textureWidth + "x" + textureHeight + " " + resourceRootUri);
        }
    }

    private final Context context = ApplicationProvider.getApplicationContext();
    private final MobileImageFilterLibrary library = MobileImageFilterLibrary.getInstance();
    private final Bitmap image = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() {
        RecordingShader.calls.clear();
        library.initializeLibrary(context);
        MixFilterManager.getInstance().addShader("p:recording", RecordingShader.class.getName());
    }

    @After
    public void tearDown() {
        library.finalizeLibrary();
    }

    private MTFilter filter(String id) {
        for (MTFilter filter : library.loadFilters(SPEC, "assets://filter")) {
            if (filter.getId().equals(id)) {
                return filter;
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void listsChoosesAndMixesFilters() {
        List<MTFilter> filters = library.loadFilters(SPEC, "assets://filter");
        assertEquals(3, filters.size());
        assertEquals("Warm", filters.get(1).getAlias());
        assertEquals("BROKEN", filters.get(2).getAlias());
        assertEquals("warm.png", filters.get(1).getFilterInfo().getAdjustmentById("3").getParams().get(0).getValue());

        Bitmap filtered = library.filterSyncWithImage(image, filters.get(1), 0.5f);

        assertEquals(8, filtered.getWidth());
        assertEquals(4, filtered.getHeight());
        // brightness is instance 0; lookup512 has no shader here and is skipped
        List<String> expected = new ArrayList<>();
        expected.add("a #1 8x4 assets://filter/");
        expected.add("b #2 8x4 assets://filter/");
        assertEquals(expected, RecordingShader.calls);
    }

    @Test
    public void filtersInBackgroundAndTellsOnlyTheLatestRequestOfAView() {
        ImageView view = new ImageView(context);
        List<String> told = new ArrayList<>();

        library.filterAsyncWithImage(image, filter("WARM"), 1f, view, (f, bitmap, error) -> told.add("first"));
        library.filterAsyncWithImage(image, filter("WARM"), 1f, view,
                (f, bitmap, error) -> told.add(f.getId() + " " + bitmap.getWidth() + " " + error));
        library.filterAsyncWithImage(image, filter("BROKEN"), 1f, null, (f, bitmap, error) -> {
            assertNull(bitmap);
            told.add(f.getId() + " " + error.getCause().getMessage());
        });
        Await.awaitUntil("the two filtered images told", 0, () -> told.size() >= 2);

        List<String> expected = new ArrayList<>();
        expected.add("WARM 8 null");
        expected.add("BROKEN bad params");
        assertEquals(expected, told);
        assertTrue(!library.cancelFiltering(view));
    }

    @Test
    public void invalidSpecGivesNoFilters() {
        assertEquals(0, library.loadFilters("", "assets://filter").size());
        assertEquals(0, library.loadFilters("{\"filters\": [{\"id\": \"X\", \"adjustments\": [{\"id\": \"1\"}]}]}", "").size());
        assertEquals(0, library.loadFilters("[]", "").size());
        assertEquals("ORIGINAL", MTFilter.createOriginalFilter().getId());
    }

    @Test
    public void recycledImageIsRefusedAndShadersGoWithTheLibrary() {
        Bitmap recycled = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        recycled.recycle();
        try {
            library.filterSyncWithImage(recycled, filter("WARM"), 1f);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertTrue(MixFilterManager.getInstance().getShaderByModule("brightness") instanceof BrightnessShader);
        assertNull(MixFilterManager.getInstance().getShaderByModule("lookup512"));

        library.finalizeLibrary();

        assertNull(MixFilterManager.getInstance().getShaderByModule("brightness"));
        assertNotNull(library.filterSyncWithImage(image, filter("WARM"), 1f));
        assertTrue(RecordingShader.calls.isEmpty());
    }

    @Test
    public void colorBalanceHandsItsTablesToTheSamplers() {
        BasicShader shader = MixFilterManager.getInstance().getShaderByModule("colorBalancePS");
        Map<String, String> params = new HashMap<>();
        params.put("midtoneRed", "50");
        shader.initialize(params, 0, 8, 4);

        for (int type = 0; type < 4; type++) {
            assertEquals(256, shader.getLookupData(type).length);
        }
        // The midtones table (lookup2) lifts red over green in the middle.
        int middle = shader.getLookupData(1)[128];
        assertTrue((middle & 0xff) > ((middle >> 8) & 0xff));
    }

    @Test
    public void needsOpenGlEs2() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        shadowOf(activityManager).setDeviceConfigurationInfo(info);
        assertTrue(MobileImageFilterLibrary.canUseImageFilter(context));
        info.reqGlEsVersion = 0x10001;
        assertTrue(!MobileImageFilterLibrary.canUseImageFilter(context));
    }

    @Test
    public void bezierTimingFollowsItsControlPoints() {
        BezierTiming diagonal = new BezierTiming();
        diagonal.buildWithControlPoints(new Point2D[] { new Point2D(0, 0), new Point2D(0.33f, 0.33f),
                new Point2D(0.66f, 0.66f), new Point2D(1, 1) }, 4);
        BezierTiming raised = new BezierTiming();
        raised.buildWithControlPoints(new Point2D[] { new Point2D(0, 0), new Point2D(0.2f, 0.5f),
                new Point2D(0.5f, 0.9f), new Point2D(1, 1), new Point2D(5, 5) }, 4);

        assertEquals(0.3, diagonal.getValue(0.3), 1e-4);
        assertEquals(0.0, raised.getValue(0.0), 1e-4);
        assertEquals(1.0, raised.getValue(1.0), 1e-4);
        assertTrue(raised.getValue(0.5) > 0.7);
    }
}
