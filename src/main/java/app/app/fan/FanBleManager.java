package app.fan;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.q_2;

import no.nordicsemi.android.ble.c_2;
import no.nordicsemi.android.ble.f_2;

/**
 * model of all the interactions with a fan
 */
public final class FanBleManager extends c_2<f_2> {

    // poll the status value each second
    public final PollTask pollTask;

    // callback when we are done reading the status value
    public final SignalCallback signalCallback;

    // GATT callback of the BLE connection
    public final GattCallback gattCallback;

    /**
     * Set by GattCallback.r when the fan service is found and cleared to null by u. It is null
     * when the service lacks this characteristic.
     */
    public BluetoothGattCharacteristic controlCharacteristic;

    public BluetoothGattCharacteristic statusCharacteristic;

    // latest signal level, 0 to 3
    public q_2<Integer> signalLevel;

    // handler for posting tasks to the main thread
    public final Handler mainHandler;

    public FanBleManager(Context context) {
        super(context);
        this.pollTask = new PollTask(this);
        this.signalCallback = new SignalCallback(this);
        this.gattCallback = new GattCallback(this);
        this.signalLevel = new q_2<>();
        // Bound to the main looper, so PollTask runs and reschedules itself on the main thread,
        // where GattCallback.u can cancel it.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
}
