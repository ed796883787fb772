/*
 * Handles a failed write of the users document that UserDataSaver starts: logs the exception, then
 * sets its message, or "error" when it has none, on the saver's LiveData.
 */
package auth.login;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnFailureListener;

public final class SaveUserFailureListener implements OnFailureListener {
    public final UserDataSaver saver;

    public SaveUserFailureListener(UserDataSaver saver) {
        this.saver = saver;
    }

    @Override
    public final void onFailure(Exception it) {
        Log.d("SMARTLOGIN", it.toString());
        MutableLiveData liveData = this.saver.liveData;
        String message = it.getMessage();
        liveData.setValue(message == null ? "error" : message);
    }
}
