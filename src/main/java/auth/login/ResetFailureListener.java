/*
 * Any failure of the attached task sets null on the given LiveData; the exception is neither
 * logged nor forwarded to anyone.
 */
package auth.login;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnFailureListener;

public final class ResetFailureListener implements OnFailureListener {
    public final MutableLiveData liveData;

    public ResetFailureListener(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onFailure(Exception it) {
        this.liveData.setValue(null);
    }
}
