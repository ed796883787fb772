package app.fan;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.LiveData;

import callbacks.DataCallback;
import callbacks.ReadResultCallback;
import payload.Payload;

public final class SignalCallback implements DataCallback, ReadResultCallback {

    public final FanBleManager manager;

    public SignalCallback(FanBleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDataIgnored(BluetoothDevice device, Payload data) {
    }

    /**
     * Map the status byte of the read value to a signal level and update manager's signalLevel when it changed.
     */
    @Override
    public void onDataReceived(BluetoothDevice device, Payload data) {
        int signalLevel, status;

        byte[] dataBytes = data.bytes;
        if (dataBytes != null && dataBytes.length != 0) {
            // Null, empty or payloads of at most 2 bytes are ignored and leave signalLevel
            // unchanged.
            if (dataBytes.length > 2) {
                // Byte 1 selects where the status sits: index 2 when it is 0, otherwise index 7.
                if (dataBytes[1] == 0) {
                    status = dataBytes[2];
                } else {
                    status = dataBytes[7];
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
                Object value = manager.signalLevel.d;

                // A value equal to LiveData.j counts as unset, so the first reading is always
                // published.
                Integer currentLevel = (Integer) (value == LiveData.j ? null : value);
                if (currentLevel != null) {
                    if (signalLevel == currentLevel) {
                        return;
                    }
                }
                // Reached only when the level differs from the current one, so observers are not
                // notified of repeats.
                manager.signalLevel.i(signalLevel);
            }
        }
    }
}
