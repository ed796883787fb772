package viewmodels

import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.ViewModel
import app.fan.FanBleManager
import app.fan.SettingsHolder

/**
 * Tells screens whether the phone's Bluetooth is on and whether the fan manager holds a
 * connection. Built from the settings holder (fan list) or from the fan manager (fan screen).
 */
class BluetoothViewModel private constructor(
    val settings: SettingsHolder?,
    val manager: FanBleManager?
) : ViewModel() {

    constructor(settings: SettingsHolder) : this(settings, null)

    constructor(manager: FanBleManager) : this(null, manager)

    fun isEnabled(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

    fun isConnected(): Boolean = manager?.isConnected == true
}
