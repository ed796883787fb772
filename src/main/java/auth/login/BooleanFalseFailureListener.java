/*
 * Handles any failure of the task it is attached to by setting Boolean.FALSE on the given
 * LiveData; the exception is neither logged nor passed on.
 */
package auth.login;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnFailureListener;

public final class BooleanFalseFailureListener implements OnFailureListener {
    public final MutableLiveData liveData;

    public BooleanFalseFailureListener(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onFailure(Exception it) {
        this.liveData.setValue(Boolean.FALSE);
    }
}
