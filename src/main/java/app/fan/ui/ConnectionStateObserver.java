/*
 * Reacts to each connection state the fan list observes, branching on the enum's ordinal rather
 * than its constants. Ordinals 0, 3 and 4 share one row refresh, 1 and 2 only log, 5 completes
 * pairing for the fan stored in the fragment's selectedDevice, and any other ordinal does nothing.
 * The selection it reads is set by SelectFanAction before a connection starts.
 */
package app.fan.ui;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.zensavo.smartfan.fragments.fan.FanListFragment;
import com.zensavo.smartfan.model.ConnectionState;

import java.util.Calendar;

import app.fan.Fan;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionStateObserver<T> implements Observer {
    public final FanListFragment fragment;

    public ConnectionStateObserver(FanListFragment fanListFragment) {
        this.fragment = fanListFragment;
    }

    @Override
    public void onChanged(Object o) {
        ConnectionState connectionState = (ConnectionState) o;
        FanListFragment fanListFragment = this.fragment;
        // A null emitted value makes this check throw before any branch runs.
        Intrinsics.checkNotNullExpressionValue(connectionState, "it");
        int ordinal = connectionState.ordinal();
        if (ordinal != 0) {
            // Ordinals 1 and 2: connection in progress
            if (ordinal == 1 || ordinal == 2) {
                Log.d("SMARTBLE", "CONNECTING");
                return;
            }
            // Ordinal 0 skips the whole block above, and ordinals 3 and 4 leave it here, so all
            // three reach the shared refresh at the end.
            if (ordinal != 3 && ordinal != 4) {
                if (ordinal != 5) {
                    return;
                }
                // Ordinal 5: the selected fan is now paired
                Fan selectedFan = fanListFragment.selectedDevice;
                if (selectedFan != null) {
                    selectedFan.isPaired = true;
                }
                // This refresh runs even when nothing is selected, in which case it is passed
                // null.
                fanListFragment.updateDevice(selectedFan, false);
                // Only a still-selected fan is stamped, saved and opened. Clearing the selection
                // afterwards means a repeated ordinal-5 event with no new selection only
                // refreshes.
                Fan connectedFan = fanListFragment.selectedDevice;
                if (connectedFan != null) {
                    Calendar now = Calendar.getInstance();
                    connectedFan.setLastLogin(now);
                    fanListFragment.getFanViewModel().updateFan(fanListFragment.selectedDevice);
                    fanListFragment.navigateToDevice(fanListFragment.selectedDevice);
                    fanListFragment.selectedDevice = null;
                }
                return;
            }
        }
        // Shared refresh for ordinals 0, 3 and 4, always with the flag false.
        fanListFragment.updateDevice(fanListFragment.selectedDevice, false);
    }
}
