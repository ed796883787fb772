/*
 * Part of the fan stand-in (see FakeFan): a shadow of every BluetoothDevice that lets the fan
 * answer a connection to any device object carrying its address, as a real peripheral does, also
 * one read back from the database. Registered for all tests in robolectric.properties.
 */
package stubs.fan;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothDevice;

@Implements(BluetoothDevice.class)
public class ShadowFanDevice extends ShadowBluetoothDevice {

    @RealObject
    private BluetoothDevice realDevice;

    @Implementation
    @Override
    protected BluetoothGatt connectGatt(Context context, boolean autoConnect, BluetoothGattCallback callback) {
        FakeFan.answerFor(realDevice);
        return super.connectGatt(context, autoConnect, callback);
    }

    @Implementation
    @Override
    protected BluetoothGatt connectGatt(Context context, boolean autoConnect, BluetoothGattCallback callback,
            int transport) {
        FakeFan.answerFor(realDevice);
        return super.connectGatt(context, autoConnect, callback, transport);
    }

    @Implementation
    @Override
    protected BluetoothGatt connectGatt(Context context, boolean autoConnect, BluetoothGattCallback callback,
            int transport, int phy) {
        FakeFan.answerFor(realDevice);
        return super.connectGatt(context, autoConnect, callback, transport, phy);
    }

    @Implementation
    @Override
    protected BluetoothGatt connectGatt(Context context, boolean autoConnect, BluetoothGattCallback callback,
            int transport, int phy, Handler handler) {
        FakeFan.answerFor(realDevice);
        return super.connectGatt(context, autoConnect, callback, transport, phy, handler);
    }
}
