/*
 * Stand-in for the fan, a BLE peripheral that no machine here has. Built on Robolectric's own
 * Bluetooth shadows (ShadowBluetoothAdapter, ShadowBluetoothDevice, ShadowBluetoothGatt,
 * ShadowBluetoothLeScanner); the app's code never names it, tests and the start command install it.
 *
 * Use, from a Robolectric test (Bluetooth on/off, location and permissions stay with the host's
 * own shadows):
 *   FakeFan.install();                 // a fan named "FAN-0001" at C0:FF:EE:00:00:01 answers scans
 *   FakeFan.install(name, address);    // another name or address
 *   FakeFan.speedCode();               // the speed code the fan runs now: 0 off, 3 slow, 2, 1 fast
 *   FakeFan.program();                 // steps of the running program, each {minutes, speed code}
 *   FakeFan.programStep();             // index of the running step, -1 without a program
 *   FakeFan.setSpeedCode(code);        // someone uses the fan's own buttons
 *   FakeFan.setReachable(false);       // connection attempts fail (out of range)
 *   FakeFan.dropConnection();          // the fan drops the link
 *   FakeFan.isConnected();             // whether a GATT client holds a link to it
 *   FakeFan.reset();                   // forget the fan (call in @Before or @After)
 *   FakeFan.waitUntil(() -> cond);     // run the main looper until cond holds (see below)
 *
 * The app keeps its own singletons (FanScanViewModel.instance, FanBleManager.instance,
 * AppDatabase.instance) from one Robolectric test to the next; tests set them to null first.
 *
 * Timing: the Nordic BleManager schedules its delays (service discovery 300 ms after connecting,
 * retries) on a java.util.Timer, in real time, and then posts to the main looper; Room works on
 * its own threads. waitUntil therefore alternates idling the main looper (100 ms of looper time a
 * round) with short real sleeps, for at most 5 s of real time.
 *
 * What it does:
 * - Scans: its advertisement (the name as complete local name) is added to the adapter's
 *   BluetoothLeScanner shadow, which hands it to every scan started afterwards; a scan already
 *   running gets it at once.
 * - Connections: when a client calls connectGatt on it, it answers on the main looper with a
 *   connection (or, unreachable, with GATT error 133) and offers its service uuids.FanUuids.SERVICE
 *   to service discovery.
 * - Control characteristic (write): [0, code] sets the speed code and stops any program;
 *   [0x02, n, then 4 bytes per step: minutes low, minutes high, speed code, 0] runs the n steps in
 *   turn, each for its minutes of looper time, and turns the fan off after the last.
 * - Status characteristic (read): without a program [0x01, 0, code]; with one
 *   [0x01, n, running step (from 1), its minutes low, its minutes high, 0, 0, code]. Byte 1 tells
 *   where the code sits: index 2 when it is 0, index 7 otherwise.
 */
package stubs.fan;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import java.time.Duration;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;

import uuids.FanUuids;

public final class FakeFan {

    public static final String NAME = "FAN-0001";
    public static final String ADDRESS = "C0:FF:EE:00:00:01";

    private static BluetoothDevice device;
    private static ScanResult advertisement;
    private static BluetoothGatt gatt;
    private static Handler handler;
    private static boolean reachable;
    private static int speedCode;
    private static final List<int[]> program = new ArrayList<>();
    private static int programStep = -1;

    private FakeFan() {
    }

    public static BluetoothDevice install() {
        return install(NAME, ADDRESS);
    }

    /**
     * Puts a fan in reach under the given advertised name and address; returns its device.
     */
    public static BluetoothDevice install(String name, String address) {
        reset();
        handler = new Handler(Looper.getMainLooper());
        reachable = true;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(FakeFan::onConnectGatt);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisingData(name)), -50,
                SystemClock.elapsedRealtimeNanos());
        advertisement = result;
        // Robolectric lets BLE scans run while Bluetooth is off (BLE scan always available), so
        // the scanner exists here whatever the adapter's state.
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        shadowOf(scanner).addScanResult(result);
        for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        return device;
    }

    public static void reset() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (advertisement != null && adapter != null && adapter.getBluetoothLeScanner() != null) {
            // The scanner shadow offers no way to take a result back but its own set.
            Set<ScanResult> results = ReflectionHelpers.getField(shadowOf(adapter.getBluetoothLeScanner()), "scanResults");
            results.remove(advertisement);
        }
        advertisement = null;
        if (device != null) {
            shadowOf(device).setGattConnectionInterceptor(null);
        }
        handler = null;
        device = null;
        gatt = null;
        reachable = false;
        speedCode = 0;
        program.clear();
        programStep = -1;
    }

    public static BluetoothDevice device() {
        return device;
    }

    public static int speedCode() {
        return speedCode;
    }

    public static List<int[]> program() {
        return Collections.unmodifiableList(new ArrayList<>(program));
    }

    public static int programStep() {
        return programStep;
    }

    public static void setSpeedCode(int code) {
        stopProgram();
        speedCode = code;
    }

    public static void setReachable(boolean inReach) {
        reachable = inReach;
    }

    public static boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /**
     * The fan ends the link: the client gets a disconnection.
     */
    public static void dropConnection() {
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(device.getAddress());
        }
    }

    /**
     * Runs the main looper until the condition holds; false when it still fails after 5 s.
     */
    public static boolean waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    private static byte[] advertisingData(String name) {
        byte[] text = name.getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[3 + 2 + text.length];
        bytes[0] = 2;
        bytes[1] = 0x01; // flags
        bytes[2] = 0x06; // general discoverable, BR/EDR not supported
        bytes[3] = (byte) (text.length + 1);
        bytes[4] = 0x09; // complete local name
        System.arraycopy(text, 0, bytes, 5, text.length);
        return bytes;
    }

    /**
     * Called by ShadowFanDevice before a device connects: a device object with the fan's address
     * reaches the fan.
     */
    static void answerFor(BluetoothDevice other) {
        if (device != null && other != device && device.getAddress().equals(other.getAddress())) {
            shadowOf(other).setGattConnectionInterceptor(FakeFan::onConnectGatt);
        }
    }

    private static void onConnectGatt(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        // Answered later on the main looper, as a radio would, once the client holds the gatt.
        handler.post(() -> {
            if (!reachable) {
                shadow.getGattCallback().onConnectionStateChange(newGatt, 133, BluetoothProfile.STATE_DISCONNECTED);
                return;
            }
            gatt = newGatt;
            shadow.addDiscoverableService(service());
            shadow.notifyConnection(device.getAddress());
        });
    }

    private static BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(FanUuids.SERVICE,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new ControlCharacteristic());
        service.addCharacteristic(new StatusCharacteristic());
        return service;
    }

    private static void onWrite(byte[] value) {
        if (value == null || value.length < 2) {
            return;
        }
        if (value[0] == 0) {
            setSpeedCode(value[1] & 0xFF);
        } else if (value[0] == 0x02) {
            stopProgram();
            int count = value[1] & 0xFF;
            for (int i = 0; i < count && 2 + 4 * i + 3 < value.length; i++) {
                int at = 2 + 4 * i;
                int minutes = (value[at] & 0xFF) | ((value[at + 1] & 0xFF) << 8);
                program.add(new int[] {minutes, value[at + 2] & 0xFF});
            }
            runStep(0);
        }
    }

    private static void runStep(int index) {
        if (index >= program.size()) {
            program.clear();
            programStep = -1;
            speedCode = 0;
            return;
        }
        programStep = index;
        speedCode = program.get(index)[1];
        handler.postDelayed(STEP_DONE, program.get(index)[0] * 60_000L);
    }

    private static final Runnable STEP_DONE = () -> runStep(programStep + 1);

    private static void stopProgram() {
        if (handler != null) {
            handler.removeCallbacks(STEP_DONE);
        }
        program.clear();
        programStep = -1;
    }

    private static byte[] status() {
        if (programStep < 0) {
            return new byte[] {0x01, 0, (byte) speedCode};
        }
        int minutes = program.get(programStep)[0];
        return new byte[] {0x01, (byte) program.size(), (byte) (programStep + 1), (byte) minutes,
                (byte) (minutes >> 8), 0, 0, (byte) speedCode};
    }

    /** Takes the client's writes: the shadow stores each written value through setValue. */
    private static final class ControlCharacteristic extends BluetoothGattCharacteristic {
        ControlCharacteristic() {
            super(FanUuids.CONTROL_CHARACTERISTIC,
                    PROPERTY_WRITE | PROPERTY_WRITE_NO_RESPONSE, PERMISSION_WRITE);
        }

        @Override
        public boolean setValue(byte[] value) {
            super.setValue(value);
            onWrite(value);
            return true;
        }
    }

    /** Answers the client's reads with the fan's state at the time of the read. */
    private static final class StatusCharacteristic extends BluetoothGattCharacteristic {
        StatusCharacteristic() {
            super(FanUuids.STATUS_CHARACTERISTIC, PROPERTY_READ, PERMISSION_READ);
        }

        @Override
        public byte[] getValue() {
            return status();
        }
    }
}
