package auth.login;

import androidx.lifecycle.q_2;

public final class ResetFailureListener implements m3.e_2 {
    public final q_2 liveData;

    public ResetFailureListener(q_2 liveData) {
        this.liveData = liveData;
    }

    /**
     * Every failure passes null, and the exception is dropped without logging.
     */
    @Override
    public final void c(Exception it) {
        this.liveData.g(null);
    }
}
