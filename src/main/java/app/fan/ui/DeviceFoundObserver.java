/*
 * Receives each Bluetooth device found and stores it in a Ref handed in by the creator, so whoever
 * holds that Ref sees the latest device. It then rebuilds the fragment's devices list, setting
 * isPaired on each fan by comparing its MAC address with that device, and passes the new list to
 * the adapter.
 */
package app.fan.ui;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import com.zensavo.smartfan.fragments.fan.FanListFragment;

import java.util.ArrayList;

import app.fan.Fan;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DeviceFoundObserver<T> implements Observer {
    public final FanListFragment fragment;
    public final Ref.ObjectRef deviceRef;

    public DeviceFoundObserver(FanListFragment fanListFragment, Ref.ObjectRef deviceRef) {
        this.fragment = fanListFragment;
        this.deviceRef = deviceRef;
    }

    @Override
    public void onChanged(Object o) {
        BluetoothDevice bluetoothDevice = (BluetoothDevice) o;
        // The device is stored first so that the loop compares against it. A null device leaves
        // unpaired every fan that has a non-null address.
        this.deviceRef.element = bluetoothDevice;
        FanListFragment fanListFragment = this.fragment;
        Iterable<Fan> iterable = fanListFragment.devices;
        // The initial capacity is the source's size when it is a Collection, otherwise 10.
        ArrayList<Fan> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Mark only the fan matching the current device as paired
        for (Fan fan : iterable) {
            String macAddress = fan.macAddress;
            BluetoothDevice device = (BluetoothDevice) this.deviceRef.element;
            fan.isPaired = Intrinsics.areEqual(macAddress, device != null ? device.getAddress() : null);
            arrayList.add(fan);
        }
        // A new list is stored, although the Fan objects in it are the same ones, changed in
        // place.
        fanListFragment.devices = arrayList;
        FanListFragment fanListFragment2 = this.fragment;
        ListAdapter adapter = fanListFragment2.adapter;
        // Without an adapter only the field is updated.
        if (adapter != null) {
            adapter.submitList(fanListFragment2.devices);
        }
    }
}
