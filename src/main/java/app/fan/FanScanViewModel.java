/*
 * Runs the Bluetooth LE scan and the connection to a fan, and publishes both as LiveData for the
 * screens to observe. Scan callbacks turn each result into a Fan, keep only names starting with
 * "FAN", publish them, and stop the scan once one is found. connect() stops scanning and hands the
 * chosen device to a shared FanBleManager, which reports back through the callbacks below. The
 * flags scanning, deviceFound and lastScanMillis together decide which ScanState stopScan
 * publishes. Every setValue call needs the main thread, so these callbacks must run on it.
 */
package app.fan;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.zensavo.smartfan.model.ConnectionState;
import com.zensavo.smartfan.model.ScanState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.comparisons.ComparisonsKt;
import androidx.lifecycle.MutableLiveData;
import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.BleManagerCallbacks;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

public final class FanScanViewModel extends ScanCallback implements BleManagerCallbacks {

    /**
     * Written once under the Companion lock and volatile so that the unlocked first check in
     * getInstance sees a fully built object.
     */
    public static volatile FanScanViewModel instance;
    public static final Companion Companion = new Companion();

    /**
     * Scan start time in epoch milliseconds; null turns the timeout check off and makes stopScan
     * report NOT_FOUND when nothing was found.
     */
    public Long lastScanMillis;
    /**
     * Guards stopScan, so only the first of several calls changes scanState and stops the scanner.
     */
    public boolean scanning;
    public boolean deviceFound;
    /**
     * Created lazily by the first connect call, which also registers this object for its
     * callbacks.
     */
    public FanBleManager bleManager;

    public final FanDao dao;
    public MutableLiveData<ScanState> scanState;
    public MutableLiveData<ConnectionState> connectionState;
    public MutableLiveData<List<Fan>> devices;
    /**
     * Replaced by the manager's signalLevel LiveData on the first connect, so observers must read
     * this field again after connecting.
     */
    public MutableLiveData<Integer> status;
    public MutableLiveData<BluetoothDevice> connectedDevice;

    public FanScanViewModel(FanDao repository) {
        this.dao = repository;
        scanState = new MutableLiveData<>();
        connectionState = new MutableLiveData<>();
        devices = new MutableLiveData<>();
        status = new MutableLiveData<>();
        connectedDevice = new MutableLiveData<>();
    }

    /**
     * The one holder of the app, built on first use from the fans table's dao.
     */
    public static FanScanViewModel getInstance(FanDao repository) {
        // Double-checked locking: later calls return the existing object and ignore the repository
        // they pass.
        if (instance == null) {
            synchronized (Companion) {
                if (instance == null) {
                    instance = new FanScanViewModel(repository);
                }
            }
        }
        return instance;
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        Log.d("SMARTCONNECT", "onBatchScanResult");
        ArrayList<Fan> _result = new ArrayList<>();
        Iterator iterator= results.iterator();

        while(iterator.hasNext()){
            ScanResult next = (ScanResult)iterator.next();
            Fan fan = new Fan(next.getDevice().getAddress());
            fan.applyScanResult(next);
            _result.add(fan);
        }

        List<Fan> _devices = new ArrayList<>(_result);
        // Sorts by rssi in ascending order, lowest value first, before the name filter, so the
        // published list keeps that order.
        Collections.sort(_devices, new BatchComparator<>());
        List<Fan> list = new ArrayList<>();

        Iterator<Fan> deviceIterator = _devices.iterator();
        while(deviceIterator.hasNext()) {
            Fan it = deviceIterator.next();
            String name = null;
            if(it.bleName != null){
                name = it.bleName;
            }

            // Fans with no advertised name are dropped along with those whose name does not start
            // with "FAN".
            if (name != null && name.startsWith("FAN")) {
                list.add(it);
            }
        }

        // Marking deviceFound before stopScan makes stopScan publish FOUND.
        if (!list.isEmpty()) {
            deviceFound = true;
            stopScan();
        }
        // Published even when empty, which clears any list shown earlier.
        devices.setValue(list);

        // give up once the scan has been running for more than 40 seconds
        if(lastScanMillis != null){
            long now = (new Date()).getTime();
            Long lastScanMillisAux = lastScanMillis;
            // For example, with lastScanMillis 1000 and now 41001 the gap is 40001 ms, so
            // lastScanMillis is cleared and stopScan then reports NOT_FOUND, unless a fan was
            // already found, in which case the scan has stopped and this call does nothing.
            if (now - lastScanMillisAux > 40000L) {
                lastScanMillis = null;
                Log.d("SMARTCONNECT", "STOP");
                stopScan();
            }
        }
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        Log.d("SMARTCONNECT", "onScanResult");
        ArrayList<Fan> _result = new ArrayList<>();
        Fan fan = new Fan(result.getDevice().getAddress());
        fan.applyScanResult(result);
        _result.add(fan);

        ArrayList<Fan> _devices = new ArrayList<>();
        Iterator<Fan> resultIterator = _result.iterator();
        while(resultIterator.hasNext()) {
            Fan it = resultIterator.next();
            String bleName = it.bleName;
            String name = null;
            if(bleName !=null){
                name = bleName;
            }
            if (name != null && name.startsWith("FAN")) {
                _devices.add(it);
            }
        }

        List<Fan> sortedDevices = new ArrayList<>(_devices);
        Collections.sort(sortedDevices, new ScanComparator<>());
        if (!_devices.isEmpty()) {
            deviceFound = true;
            stopScan();
        }
        devices.setValue(sortedDevices);
    }

    /**
     * Does nothing when fan.device is null; otherwise the scan is stopped first, so scanning and
     * connecting never run together.
     */
    public final void connect(Fan fan, Context context) {
        Log.d("SMARTCONNECT", "connect");
        android.bluetooth.BluetoothDevice d;
        if (bleManager == null) {
            bleManager = FanBleManager.getInstance(context);
            bleManager.setGattCallbacks(this);
            status = bleManager.signalLevel;
        }

        if (fan.device != null && bleManager != null) {
            stopScan();
            BleManager manager = bleManager;
            d = fan.device;
            // up to 3 attempts, 100 ms apart
            manager.connect(d).retry(3, 100).useAutoConnect(false).enqueue();
        }
    }

    /**
     * Of these callbacks, only onDeviceReady publishes a device. Every other state change sets connectedDevice
     * to null.
     */
    @Override
    public void onDeviceDisconnected(android.bluetooth.BluetoothDevice device) {
        connectionState.setValue(ConnectionState.DISCONNECTED);
        connectedDevice.setValue(null);
        Log.d("SMARTCONNECT", "onDeviceDisconnected");
    }

    @Override
    public void onServicesDiscovered(android.bluetooth.BluetoothDevice device, boolean optionalServicesFound) {
        connectionState.setValue(ConnectionState.CONNECTING);
        connectedDevice.setValue(null);
        Log.d("SMARTCONNECT", "onServicesDiscovered");
    }

    @Override
    public void onDeviceReady(android.bluetooth.BluetoothDevice device) {
        // Clearing deviceFound and the device list resets the scan state, so a later scan starts
        // with no leftover results.
        connectionState.setValue(ConnectionState.READY);
        connectedDevice.setValue(device);
        deviceFound = false;
        devices.setValue(new ArrayList());
        Log.d("SMARTCONNECT", "onDeviceReady");
    }

    @Override
    public void onDeviceNotSupported(android.bluetooth.BluetoothDevice device) {
        connectionState.setValue(ConnectionState.ERROR);
        connectedDevice.setValue(null);
        Log.d("SMARTCONNECT", "onDeviceNotSupported");
    }

    @Override
    public void onError(android.bluetooth.BluetoothDevice device, String message, int errorCode) {
        connectionState.setValue(ConnectionState.ERROR);
        connectedDevice.setValue(null);
        Log.d("SMARTCONNECT", message);
        Log.d("SMARTCONNECT", String.valueOf(errorCode));
        Log.d("SMARTCONNECT", "onError");
    }

    @Override
    public void onDeviceConnecting(android.bluetooth.BluetoothDevice device) {
        connectionState.setValue(ConnectionState.CONNECTING);
        connectedDevice.setValue(null);
        Log.d("SMARTCONNECT", "onDeviceConnecting");
    }

    @Override
    public void onDeviceDisconnecting(android.bluetooth.BluetoothDevice device) {
        connectionState.setValue(ConnectionState.DISCONNECTING);
        connectedDevice.setValue(null);
        Log.d("SMARTCONNECT", "onDeviceDisconnecting");
    }

    @Override
    public void onBondingRequired(android.bluetooth.BluetoothDevice device) { }

    @Override
    public void onBonded(android.bluetooth.BluetoothDevice device) { }

    @Override
    public void onDeviceConnected(android.bluetooth.BluetoothDevice device) {
        connectionState.setValue(ConnectionState.CONNECTED);
        connectedDevice.setValue(null);
        Log.d("SMARTCONNECT", "onDeviceConnected");
    }

    @Override
    public void onBondingFailed(android.bluetooth.BluetoothDevice device) { }

    @Override
    public void onLinkLossOccurred(android.bluetooth.BluetoothDevice device) {
        connectionState.setValue(ConnectionState.DISCONNECTED);
        connectedDevice.setValue(null);
        Log.d("SMARTCONNECT", "onLinkLossOccurred");
    }

    @Override
    public void onScanFailed(int errorCode) {
        Log.d("SMARTCONNECT", "onScanFailed: " + errorCode);
        // Leaves the scanning flag as it was and reports ERROR instead of FOUND or NOT_FOUND.
        devices.setValue(new ArrayList());
        scanState.setValue(ScanState.ERROR);
        deviceFound = false;
    }

    /**
     * Publishes the final scan state and unregisters this callback from the scanner; when no scan
     * is running it only logs.
     */
    public final void stopScan() {
        Log.d("SMARTCONNECT", "stopScan " + scanning);
        if (scanning) {
            Log.d("SMARTCONNECT", "stopScan");
            // Order matters: a found device wins; otherwise a cleared lastScanMillis (as after the
            // 40 s timeout) means NOT_FOUND, and a running timer means the scan was stopped early,
            // which gives IDLE.
            if(deviceFound){
                scanState.setValue(ScanState.FOUND);
            } else if(lastScanMillis == null){
                scanState.setValue(ScanState.NOT_FOUND);
            } else {
                scanState.setValue(ScanState.IDLE);
            }
            BluetoothLeScannerCompat.getScanner().stopScan(this);
            scanning = false;
        }
    }

    /**
     * Orders Fans by rssi in ascending order using Kotlin's compareValues, which puts null before
     * any value; the cast means it works only on Fan elements.
     */
    public static final class BatchComparator<T> implements Comparator<T> {

        @Override
        public final int compare(T a, T b) {
            Fan it = (Fan)a;
            return ComparisonsKt.compareValues(it.rssi, ((Fan)b).rssi);
        }
    }

    /**
     * Same ordering as BatchComparator, used for single-result callbacks.
     */
    public static final class ScanComparator<T> implements Comparator<T> {

        @Override
        public final int compare(T a, T b) {
            Fan it = (Fan)a;
            return ComparisonsKt.compareValues(it.rssi, ((Fan)b).rssi);
        }
    }

    /**
     * Has no members and serves as the lock object for getInstance.
     */
    public static final class Companion {
    }
}
