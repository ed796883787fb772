/*
 * Handles the Yes button of the remove-fan dialog. It disconnects through the fragment's view
 * model, then launches a DeleteFanCoroutine for the chosen fan in that view model's scope. The
 * deletion therefore belongs to the view model's lifetime, not to the dialog.
 */
package app.fan.ui;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import com.zensavo.smartfan.fragments.fan.FanListFragment;

import app.fan.Fan;
import app.viewmodels.DeleteFanCoroutine;
import app.viewmodels.FanListViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final FanListFragment fragment;
    public final Fan fan;

    public DeleteConfirmListener(FanListFragment fanListFragment, Fan fan) {
        this.fragment = fanListFragment;
        this.fan = fan;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FanListViewModel viewModel = this.fragment.getFanViewModel();
        // The disconnect is requested before the coroutine is launched. The dialog and the pressed
        // button index are ignored.
        viewModel.disconnect();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteFanCoroutine(viewModel, this.fan, null));
    }
}
