package auth.login;

import androidx.lifecycle.q_2;

public final class UserEmailFailureListener implements m3.e_2 {
    public final q_2 liveData;

    public UserEmailFailureListener(q_2 liveData) {
        this.liveData = liveData;
    }

    /**
     * Any failure passes null, the same value as a result with no user.
     */
    @Override
    public final void c(Exception it) {
        this.liveData.g(null);
    }
}
