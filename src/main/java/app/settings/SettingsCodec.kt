/*
 * Bundles several separate helpers behind one class. It builds a Settings object from a JSON
 * settings response and keeps a bounded static pool of BufferSegment objects shared by every
 * instance. It also converts a BluetoothDevice to and from Parcel bytes, maps a Calendar to epoch
 * millis with 0 standing for null, and round-trips Step lists as JSON arrays of integer pairs. The
 * pool's head and size are read and changed only while holding a lock on the class object.
 */
package app.settings

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.util.Log
import app.breadcrumbs.BreadcrumbRegistrar
import app.bytes.ByteCopier
import app.fan.Step
import app.handlers.BreadcrumbHandler
import app.location.Location
import app.model.AppSettings
import app.model.FeaturesSettings
import app.model.Settings
import app.parser.ParserRegistry
import app.parser.SettingsParser
import app.request.SettingsRequest
import app.session.SessionSettings
import com.google.gson.Gson
import java.util.Calendar
import org.json.JSONObject

class SettingsCodec(
    kind: Int,
) : SettingsParser, BreadcrumbRegistrar, ByteCopier {
    init {
        if (kind == 3) {
            // Static read only; it initializes ParserRegistry
            ParserRegistry.instance
        }
    }

    companion object {
        // Pool of recycled segments.
        private var poolSize: Long = 0
        /**
         * Singly linked stack through next; poolSize counts 8192 bytes per pooled segment.
         */
        private var pool: BufferSegment? = null

        fun recycle(segment: BufferSegment) {
            // A segment still linked to neighbours is rejected with IllegalArgumentException;
            // shared segments are silently not pooled.
            if (segment.next != null || segment.prev != null) throw IllegalArgumentException()
            if (segment.shared) return

            synchronized(SettingsCodec::class.java as Object) {
                // Caps the pool at eight segments: once poolSize is 65536, a further recycle
                // returns and leaves the segment to the garbage collector.
                if (poolSize + 8192L > 65536L) return

                poolSize = poolSize + 8192L
                segment.next = pool
                // Clearing limit and pos makes a reused segment look empty to whoever obtains it.
                segment.limit = 0
                segment.pos = 0
                pool = segment
            }
        }

        /**
         * Pops the head under the lock; an empty pool falls through to a fresh allocation made
         * outside the lock.
         */
        fun obtain(): BufferSegment {
            synchronized(SettingsCodec::class.java as Object) {
                val head = pool
                if (head != null) {
                    pool = head.next
                    head.next = null
                    poolSize = poolSize - 8192L
                    return head
                }
            }

            return BufferSegment()
        }

        fun parseExpiry(settingsData: SettingsRequest,
            expiryDelta: Long, settings: JSONObject): Long {
            // An absolute expires_at wins; otherwise the delta in seconds is added to now, so 3600
            // gives now plus 3,600,000 ms.
            return if (settings.has("expires_at")) {
                settings.optLong("expires_at")
            } else {
                val expiryDeltaMillis = expiryDelta * 1000
                System.currentTimeMillis() + expiryDeltaMillis
            }
        }
    }

    override fun parseSettings(data: SettingsRequest, input: JSONObject): Settings {
        val settingsVersion = input.optInt("settings_version", 0)
        // Missing keys fall back to version 0 and a cache duration of 3600 seconds.
        val expiryDelta = input.optInt("cache_duration", 3600)

        // getJSONObject and getString throw JSONException when app, session, features or any of
        // the four app strings is absent.
        val app = input.getJSONObject("app")
        val application = AppSettings(
            app.getString("status"),
            app.getString("url"),
            app.getString("reports_url"),
            app.getString("ndk_reports_url"),
            app.optBoolean("update_required", false)
        )

        val maxCustomExceptionEvents = input.getJSONObject("session")
            .optInt("max_custom_exception_events", 8)
        // Only the event limit comes from JSON, defaulting to 8; the other two arguments are
        // fixed.
        val session = SessionSettings(maxCustomExceptionEvents, 4, 1)

        val features = input.getJSONObject("features")
        val featureSettings = FeaturesSettings(features.optBoolean("collect_reports", true))

        val settings = Settings(
            parseExpiry(data, expiryDelta.toLong(), input),
            application,
            session,
            featureSettings,
            settingsVersion,
            expiryDelta
        )

        return settings
    }

    override fun copyRange(data: ByteArray, from: Int, length: Int): ByteArray {
        // A negative length throws here; from plus length beyond data.size makes arraycopy throw
        // IndexOutOfBoundsException.
        val result = ByteArray(length)
        System.arraycopy(data, from, result, 0, length)
        return result
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null)
        }
    }

    fun deviceToBytes(value: BluetoothDevice): ByteArray {
        val p = Parcel.obtain()
        value.writeToParcel(p, 0)
        val ret = p.marshall()
        p.recycle()
        return ret
    }

    fun bytesToDevice(value: ByteArray): BluetoothDevice {
        val parcel = Parcel.obtain()
        parcel.unmarshall(value, 0, value.size)
        // unmarshall leaves the position at the end, so it is rewound before the creator reads.
        parcel.setDataPosition(0)
        val ret = BluetoothDevice.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        return ret
    }

    fun updateLocation(loc: Location, time: Float, lat: Float, lon: Float) {
        throw NullPointerException()
    }

    fun toCalendar(millis: Long): Calendar? {
        // Zero maps to null, mirroring toMillis, which returns 0 for a null calendar, so both
        // directions round-trip.
        if (millis == 0L) {
            return null
        }
        val result = Calendar.getInstance()
        result.timeInMillis = millis
        return result
    }

    fun toMillis(calendar: Calendar?): Long {
        calendar?.let { return it.timeInMillis }
        return 0L
    }

    fun parseSamples(value: String): ArrayList<Step> {
        val gson = Gson()
        val pairs: Array<Array<Int>> = gson.fromJson(value,
            Array<Array<Int>>::class.java) as Array<Array<Int>>

        return ArrayList(
            pairs.map {
                // Each inner array needs at least two ints; "[[3,10]]" gives Step(3, 10), and
                // toJson writes it back as [[3,10]].
                Step(it[0], it[1])
            })
    }

    fun toJson(value: ArrayList<Step>): String {
        val gson = Gson()
        return gson.toJson(value.map({ arrayOf(it.speed, it.minutes) }))
    }
}
