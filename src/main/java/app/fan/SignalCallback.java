package app.fan;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.LiveData;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback;
import no.nordicsemi.android.ble.data.Data;

public final class SignalCallback implements ProfileDataCallback, DataReceivedCallback {

    public final FanBleManager manager;

    public SignalCallback(FanBleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInvalidDataReceived(BluetoothDevice device, Data data) {
    }

    /**
     * Map the status byte of the read value to a signal level and update manager's signalLevel when it changed.
     */
    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        int signalLevel, status;

        byte[] dataBytes = data.getValue();
        if (dataBytes != null && dataBytes.length != 0) {
            // Null, empty or payloads of at most 2 bytes, and those too short for where byte 1
            // puts the status, are ignored and leave signalLevel unchanged.
            if (dataBytes.length > 2) {
                // Byte 1 selects where the status sits: index 2 when it is 0, otherwise index 7.
                if (dataBytes[1] == 0) {
                    status = dataBytes[2];
                } else if (dataBytes.length > 7) {
                    status = dataBytes[7];
                } else {
                    return;
                }
                // Mapping is reversed: status 1 gives level 3, 2 gives 2, 3 gives 1, and 0 or any
                // other value gives 0.
                switch (status) {
                    case 0:
                    default:
                        signalLevel = 0;
                        break;

                    case 1:
                        signalLevel = 3;
                        break;

                    case 2:
                        signalLevel = 2;
                        break;

                    case 3:
                        signalLevel = 1;
                }
                Integer currentLevel = manager.signalLevel.getValue();

                // An unset value is null, so the first reading is always
                // published.
                if (currentLevel != null) {
                    if (signalLevel == currentLevel) {
                        return;
                    }
                }
                // Reached only when the level differs from the current one, so observers are not
                // notified of repeats.
                manager.signalLevel.setValue(signalLevel);
            }
        }
    }
}
