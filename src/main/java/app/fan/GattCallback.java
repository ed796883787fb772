package app.fan;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import uuids.FanUuids;

/**
 * GATT callback of the fan: sets references to the fan's characteristics
 * and starts or stops polling the status value.
 */
public final class GattCallback extends FanBleManager.GattCallbackBase {

    public final FanBleManager manager;

    public GattCallback(FanBleManager manager) {
        super();
        this.manager = manager;
    }

    /**
     * Start polling for the status value.
     */
    @Override
    public void initialize() {
        // post rather than postDelayed: the first poll runs at once, and PollTask then reschedules
        // itself every 1000 ms.
        manager.mainHandler.post(manager.pollTask);
    }

    /**
     * Obtain references to the necessary characteristics of the fan service
     */
    @Override
    public boolean isRequiredServiceSupported(BluetoothGatt gatt) {
        // getService returns null when the fan service is absent. The characteristics are then
        // left as they were, and the device is not supported.
        BluetoothGattService service = gatt.getService(FanUuids.SERVICE);
        if (service != null) {
            manager.controlCharacteristic = service.getCharacteristic(FanUuids.CONTROL_CHARACTERISTIC);
            manager.statusCharacteristic = service.getCharacteristic(FanUuids.STATUS_CHARACTERISTIC);
        }
        return service != null;
    }

    /**
     * Stop polling for the status value and clear references to the characteristics
     */
    @Override
    public void onServicesInvalidated() {
        // Removing the pending run ends the loop, because each run only schedules the next one.
        manager.mainHandler.removeCallbacks(manager.pollTask);
        manager.controlCharacteristic = null;
        manager.statusCharacteristic = null;
    }
}
