package app.fan.ui

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import app.fan.Fan
import com.zensavo.smartfan.R
import com.zensavo.smartfan.fragments.fan.FanListFragment

internal class FanListObserver<T>(private val fragment: FanListFragment, private val deviceHolder: DeviceHolder) :
    Observer<T> {
    override fun onChanged(value: T) {
        val scannedDevices = value as List<Fan>
        FanListFragment.getBinding(fragment).setEnabled(scannedDevices.isEmpty().not())
        if (scannedDevices.isEmpty()) {
            // An empty scan reloads and restarts the spin animation on every update.
            this.fragment.animatorSet =
                AnimatorInflater.loadAnimator(this.fragment.context, R.animator.spin_1) as AnimatorSet
            this.fragment.animatorSet?.setTarget(FanListFragment.getBinding(fragment).icon)
            this.fragment.animatorSet?.start()
        } else {
            this.fragment.animatorSet?.cancel()
        }
        // Marks each fan in place as paired when its MAC matches the held device, then drops
        // blank-named fans.
        this.fragment.devices = scannedDevices.map {
            it.isPaired = it.macAddress.equals(this.deviceHolder.device?.address)
            it
        }.filter { it.name.isNotBlank() }
        this.fragment.adapter?.submitList(this.fragment.devices)
    }
}
