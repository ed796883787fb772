/*
 * Function reference bound to a FanListFragment under the name select. A fan already paired is
 * opened directly. Any other fan becomes the fragment's selectedDevice, its row is refreshed with
 * the flag true, and a connection is started through the view model's bleService.
 */
package app.fan.ui;

import android.content.Context;

import com.zensavo.smartfan.fragments.fan.FanListFragment;

import app.fan.Fan;
import app.viewmodels.FanListViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SelectFanAction extends FunctionReferenceImpl implements Function1 {
    public SelectFanAction(FanListFragment fanListFragment) {
        super(1, fanListFragment, FanListFragment.class, "select", "select(Lcom/zensavo/smartfan/model/Fan;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        Fan fan = (Fan) o;
        // A null fan throws here before the fragment is touched.
        Intrinsics.checkNotNullParameter(fan, "p1");
        FanListFragment fragment = (FanListFragment) this.receiver;
        if (fan.isPaired) {
            fragment.navigateToDevice(fan);
        } else {
            // Remember the fan and start connecting to it
            fragment.selectedDevice = fan;
            fragment.updateDevice(fan, true);
            FanListViewModel viewModel = fragment.getFanViewModel();
            Context context = fragment.requireContext();
            viewModel.bleService.connect(fan, context);
        }
        return Unit.INSTANCE;
    }
}
