/*
 * Robolectric tests of SettingsCodec. They check that parseSettings maps the snake_case JSON keys
 * into Settings and its parts, fills defaults for empty session and features objects, and fails
 * when features is absent. They also check copyRange, the companion's pool of BufferSegments, and
 * that registerBreadcrumbHandler only logs.
 */
package app.settings;

import static org.junit.Assert.*;

import android.util.Log;
import app.handlers.BreadcrumbHandler;
import app.model.Settings;
import app.request.SettingsRequest;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsCodecTest {
    /**
     * The app part, shared by the parse tests; each snake_case key feeds one AppSettings field.
     */
    private static final String APP = "\"app\":{\"status\":\"activated\",\"url\":\"u\",\"reports_url\":\"r\","
            + "\"ndk_reports_url\":\"n\",\"update_required\":true}";

    private final SettingsCodec codec = new SettingsCodec(3);

    @Test
    public void parseSettingsReadsAllParts() throws Exception {
        Settings s = codec.parseSettings(new SettingsRequest(), new JSONObject("{" + APP
                + ",\"session\":{\"max_custom_exception_events\":16},\"features\":{\"collect_reports\":false},"
                + "\"settings_version\":3,\"cache_duration\":60,\"expires_at\":1234}"));
        // When expires_at is given, it is taken as the expiry in millis unchanged.
        assertEquals(1234L, s.getExpiresAtMillis());
        assertEquals("activated", s.getAppSettings().getStatus());
        assertEquals("n", s.getAppSettings().getNdkReportsUrl());
        assertTrue(s.getAppSettings().getUpdateRequired());
        assertEquals(16, s.getSessionSettings().getMaxCustomExceptionEvents());
        assertFalse(s.getFeaturesSettings().getCollectReports());
        assertEquals(3, s.getSettingsVersion());
        assertEquals(60, s.getCacheDuration());
    }

    @Test
    public void withoutExpiresAtCacheDurationCountsFromNow() throws Exception {
        long before = System.currentTimeMillis();
        Settings s = codec.parseSettings(new SettingsRequest(), new JSONObject("{" + APP
                + ",\"session\":{},\"features\":{},\"cache_duration\":60}"));
        // Without expires_at, the expiry is now plus cache_duration seconds: 60 gives 60_000 ms.
        // The expiry is bounded by the clock read before and after the call.
        assertTrue(s.getExpiresAtMillis() >= before + 60_000L);
        assertTrue(s.getExpiresAtMillis() <= System.currentTimeMillis() + 60_000L);
        // Empty session and features objects fall back to defaults: 8 custom exception events and
        // collect_reports true.
        assertEquals(8, s.getSessionSettings().getMaxCustomExceptionEvents());
        assertTrue(s.getFeaturesSettings().getCollectReports());
    }

    @Test(expected = JSONException.class)
    public void missingFeaturesFails() throws Exception {
        // The features object itself is required, even though its fields have defaults.
        codec.parseSettings(new SettingsRequest(), new JSONObject("{" + APP + ",\"session\":{}}"));
    }

    @Test
    public void copyRangeCopiesTheRange() {
        // Start 1 with 2 yields the bytes at indices 1 and 2.
        assertArrayEquals(new byte[] {2, 3}, codec.copyRange(new byte[] {1, 2, 3, 4}, 1, 2));
    }

    @Test
    public void poolKeepsAtMostEightUnsharedUnlinkedSegments() {
        BufferSegment shared = new BufferSegment();
        shared.setShared(true);
        // A shared segment is not pooled, so no later obtain returns it.
        SettingsCodec.Companion.recycle(shared);
        List<BufferSegment> recycled = new ArrayList<>();
        // Nine segments are recycled with pos and limit set. The pool keeps eight and drops the
        // ninth. This holds only if the pool starts empty, since the pool is companion state that
        // outlives any codec instance.
        for (int i = 0; i < 9; i++) {
            BufferSegment seg = new BufferSegment();
            seg.setPos(3);
            seg.setLimit(10);
            recycled.add(seg);
            SettingsCodec.Companion.recycle(seg);
        }
        // obtain hands segments back last-in first-out, from index 7 down to 0, each with next
        // cleared and pos and limit reset to 0.
        for (int i = 7; i >= 0; i--) {
            BufferSegment seg = SettingsCodec.Companion.obtain();
            assertSame(recycled.get(i), seg);
            assertNull(seg.getNext());
            assertEquals(0, seg.getPos());
            assertEquals(0, seg.getLimit());
        }
        // Once the pool is empty, obtain builds a fresh segment of 8192 bytes.
        BufferSegment fresh = SettingsCodec.Companion.obtain();
        assertFalse(recycled.contains(fresh) || fresh == shared);
        assertEquals(8192, fresh.getData().length);

        BufferSegment linked = new BufferSegment();
        linked.setPrev(fresh);
        // A segment still linked through prev is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> SettingsCodec.Companion.recycle(linked));
    }

    @Test
    public void registerBreadcrumbHandlerOnlyLogs() {
        // Makes Log.isLoggable true at DEBUG for this tag, so a DEBUG message that is written only
        // after that check gets recorded.
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.DEBUG);
        codec.registerBreadcrumbHandler(new BreadcrumbHandler() { });
        assertEquals("Could not register handler for breadcrumbs events.",
                ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg);
    }
}
