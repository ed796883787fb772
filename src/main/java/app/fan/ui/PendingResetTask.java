/*
 * Runnable that sets the given FanFragment's suppressUpdates flag back to false each time it runs.
 */
package app.fan.ui;

import com.zensavo.smartfan.fragments.fan.FanFragment;

public final class PendingResetTask implements Runnable {
    public final FanFragment fragment;

    public PendingResetTask(FanFragment fanFragment) {
        this.fragment = fanFragment;
    }

    @Override
    public final void run() {
        FanFragment fanFragment = this.fragment;
        fanFragment.suppressUpdates = false;
    }
}
