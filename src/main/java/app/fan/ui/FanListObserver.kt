/*
 * Turns each scan result into list-screen state: enables the screen and stops the spin once fans
 * appear, marks the fan matching the shared Bluetooth device as paired, and submits named fans to
 * the adapter.
 */
package app.fan.ui

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.bluetooth.BluetoothDevice
import androidx.lifecycle.Observer
import app.fan.Fan
import com.zensavo.smartfan.R
import com.zensavo.smartfan.fragments.fan.FanListFragment
import kotlin.jvm.internal.Ref

internal class FanListObserver<T>(private val fragment: FanListFragment, private val deviceHolder: Ref.ObjectRef<BluetoothDevice>) :
    Observer<T> {
    override fun onChanged(value: T) {
        val scannedDevices = value as List<Fan>
        // Judged on the raw list, before blank-named fans are dropped below.
        fragment.binding.setEnabled(scannedDevices.isEmpty().not())
        if (scannedDevices.isEmpty()) {
            // An empty scan reloads and restarts the spin animation on every update, in place of
            // the one before.
            this.fragment.animatorSet?.cancel()
            this.fragment.animatorSet =
                AnimatorInflater.loadAnimator(this.fragment.context, R.animator.spin_1) as AnimatorSet
            this.fragment.animatorSet?.setTarget(fragment.binding.icon)
            this.fragment.animatorSet?.start()
        } else {
            this.fragment.animatorSet?.cancel()
        }
        this.fragment.devices = scannedDevices.map {
            // A null holder element gives a null address, so no fan is marked paired; the Fan
            // objects are changed in place.
            it.isPaired = it.macAddress.equals(this.deviceHolder.element?.address)
            it
        }.filter { it.name.isNotBlank() }
        this.fragment.adapter?.submitList(this.fragment.devices)
    }
}
