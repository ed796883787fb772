package app.fan;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.FailCallback;

/*
* Runnable to poll the fan's status value that contains the signal level.
*/
public final class PollTask implements Runnable, FailCallback {

    public final FanBleManager manager;

    public PollTask(FanBleManager manager) {
        this.manager = manager;
    }

    /**
     * Read the status value that contains the signal level, then schedule the next poll.
     */
    @Override
    public void run() {
        manager.readCharacteristic(manager.statusCharacteristic).with(manager.signalCallback).enqueue();

        // Reschedules regardless of the read's outcome; only removeCallbacks in GattCallback.onServicesInvalidated
        // stops the loop.
        manager.mainHandler.postDelayed(this, 1000L);
    }

    /**
     * A write to the fan failed: read its status at once, so the signal level shows what the fan
     * really runs.
     */
    @Override
    public void onRequestFailed(BluetoothDevice device, int status) {
        manager.readCharacteristic(manager.statusCharacteristic).with(manager.signalCallback).enqueue();
    }
}
