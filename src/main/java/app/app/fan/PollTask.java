package app.fan;

import no.nordicsemi.android.ble.s_2;

/*
* Runnable to poll the fan's status value that contains the signal level.
*/
public final class PollTask implements Runnable {

    public final FanBleManager manager;

    public PollTask(FanBleManager manager) {
        this.manager = manager;
    }

    /**
     * Read the status value that contains the signal level, then schedule the next poll.
     */
    @Override
    public void run() {
        s_2 readSignalLevelRequest = new s_2(7, manager.statusCharacteristic);
        readSignalLevelRequest.a = this.manager;
        readSignalLevelRequest.f = manager.signalCallback;
        readSignalLevelRequest.a();

        // Reschedules regardless of the read's outcome; only removeCallbacks in GattCallback.u
        // stops the loop.
        manager.mainHandler.postDelayed(this, 1000L);
    }
}
