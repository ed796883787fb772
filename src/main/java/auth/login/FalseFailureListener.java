/*
 * Any failure of the attached task sets Boolean.FALSE on the given LiveData; the exception itself
 * is dropped without being logged or forwarded.
 */
package auth.login;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnFailureListener;

public final class FalseFailureListener implements OnFailureListener {
    public final MutableLiveData liveData;

    public FalseFailureListener(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onFailure(Exception it) {
        this.liveData.setValue(Boolean.FALSE);
    }
}
