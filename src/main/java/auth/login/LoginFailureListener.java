package auth.login;

import android.util.Log;

import androidx.lifecycle.q_2;

public final class LoginFailureListener implements m3.e_2 {
    public final q_2 liveData;

    public LoginFailureListener(q_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void c(Exception it) {
        Log.d("SMARTLOGIN", it.toString());
        // A null message is replaced by "error", so a failed login never passes null.
        String message = it.getMessage();
        this.liveData.g(message == null ? "error" : message);
    }
}
