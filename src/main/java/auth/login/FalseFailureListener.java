package auth.login;

import androidx.lifecycle.q_2;

public final class FalseFailureListener implements m3.e_2 {
    public final q_2 liveData;

    public FalseFailureListener(q_2 liveData) {
        this.liveData = liveData;
    }

    /**
     * Works like BooleanFalseFailureListener: every failure passes Boolean.FALSE and the exception
     * goes unused.
     */
    @Override
    public final void c(Exception it) {
        this.liveData.g(Boolean.FALSE);
    }
}
