/*
 * Reports a failed task as text: logs the exception under the SMARTLOGIN tag, then sets its
 * message on the given LiveData.
 */
package auth.login;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnFailureListener;

public final class LoginFailureListener implements OnFailureListener {
    public final MutableLiveData liveData;

    public LoginFailureListener(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onFailure(Exception it) {
        Log.d("SMARTLOGIN", it.toString());
        String message = it.getMessage();
        // A null message becomes "error", so observers get a non-null string on every failure.
        this.liveData.setValue(message == null ? "error" : message);
    }
}
