/*
 * Function reference bound to a FanListFragment under the name delete. Invoking it with a fan
 * opens a confirmation dialog. Yes passes the fan to DeleteConfirmListener, and No has no
 * listener, so it only closes the dialog.
 */
package app.fan.ui;

import androidx.appcompat.app.AlertDialog;

import com.zensavo.smartfan.R;
import com.zensavo.smartfan.fragments.fan.FanListFragment;

import app.fan.Fan;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteFanAction extends FunctionReferenceImpl implements Function1 {
    public DeleteFanAction(FanListFragment fanListFragment) {
        super(1, fanListFragment, FanListFragment.class, "delete", "delete(Lcom/zensavo/smartfan/model/Fan;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        Fan fan = (Fan) o;
        // A null fan throws here, before any dialog is built.
        Intrinsics.checkNotNullParameter(fan, "p1");
        // The receiver is the fragment given to the constructor.
        FanListFragment fragment = (FanListFragment) this.receiver;
        // Ask for confirmation before removing the fan
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        builder.setTitle(R.string.removeFan);
        builder.setMessage(R.string.areYouSureRemove);
        builder.setNegativeButton(R.string.no, null);
        builder.setPositiveButton(R.string.yes, new DeleteConfirmListener(fragment, fan));
        builder.show();
        // Unit is returned because Function1 needs a result.
        return Unit.INSTANCE;
    }
}
