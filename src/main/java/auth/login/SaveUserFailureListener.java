package auth.login;

import android.util.Log;

import androidx.lifecycle.q_2;

public final class SaveUserFailureListener implements m3.e_2 {
    public final UserDataSaver saver;

    public SaveUserFailureListener(UserDataSaver saver) {
        this.saver = saver;
    }

    @Override
    public final void c(Exception it) {
        Log.d("SMARTLOGIN", it.toString());
        q_2 liveData = this.saver.liveData;
        // getMessage can return null. Falling back to "error" keeps the value non-null and
        // distinct from the success value null.
        String message = it.getMessage();
        liveData.g(message == null ? "error" : message);
    }
}
