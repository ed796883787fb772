package app.fan;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import no.nordicsemi.android.ble.BleManagerCallbacks;
import no.nordicsemi.android.ble.LegacyBleManager;
import no.nordicsemi.android.ble.ReadRequest;
import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.callback.DataSentCallback;

/**
 * model of all the interactions with a fan
 */
public final class FanBleManager extends LegacyBleManager<BleManagerCallbacks> {

    public static volatile FanBleManager instance;

    // poll the status value each second
    public final PollTask pollTask;

    // callback when we are done reading the status value
    public final SignalCallback signalCallback;

    // GATT callback of the BLE connection
    public final GattCallback gattCallback;

    /**
     * Set by GattCallback.isRequiredServiceSupported when the fan service is found and cleared to
     * null by onServicesInvalidated. It is null
     * when the service lacks this characteristic.
     */
    public BluetoothGattCharacteristic controlCharacteristic;

    public BluetoothGattCharacteristic statusCharacteristic;

    // latest signal level, 0 to 3
    public MutableLiveData<Integer> signalLevel;

    // handler for posting tasks to the main thread
    public final Handler mainHandler;

    public FanBleManager(Context context) {
        super(context);
        this.pollTask = new PollTask(this);
        this.signalCallback = new SignalCallback(this);
        this.gattCallback = new GattCallback(this);
        this.signalLevel = new MutableLiveData<>();
        // Bound to the main looper, so PollTask runs and reschedules itself on the main thread,
        // where GattCallback.onServicesInvalidated can cancel it.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    // logs what was written to the fan
    public final DataSentCallback writeCallback = (device, data) -> Log.d("SMARTBLE", "written " + data);

    /**
     * The one manager of the app, so every screen sees the same connection.
     */
    public static FanBleManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FanBleManager.class) {
                if (instance == null) {
                    instance = new FanBleManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Called by BleManager's constructor, before this class's fields are set.
     */
    @Override
    protected BleManagerGattCallback getGattCallback() {
        return new GattCallback(this);
    }

    @Override
    public ReadRequest readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return super.readCharacteristic(characteristic);
    }

    @Override
    public WriteRequest writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        return super.writeCharacteristic(characteristic, data);
    }

    /**
     * Lets GattCallback, which is not a BleManager, extend the library's protected callback class.
     */
    abstract static class GattCallbackBase extends BleManagerGattCallback {
    }
}
