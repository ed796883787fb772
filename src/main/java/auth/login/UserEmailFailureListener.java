/*
 * Any failure of the attached task sets null on the given LiveData, the same value signInWithEmail
 * posts for a failed sign-in; the exception is dropped.
 */
package auth.login;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnFailureListener;

public final class UserEmailFailureListener implements OnFailureListener {
    public final MutableLiveData liveData;

    public UserEmailFailureListener(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onFailure(Exception it) {
        this.liveData.setValue(null);
    }
}
