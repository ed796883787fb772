package auth.login;

import androidx.lifecycle.q_2;

public final class BooleanFalseFailureListener implements m3.e_2 {
    public final q_2 liveData;

    public BooleanFalseFailureListener(q_2 liveData) {
        this.liveData = liveData;
    }

    /**
     * Any exception passes Boolean.FALSE and is otherwise dropped.
     */
    @Override
    public final void c(Exception it) {
        this.liveData.g(Boolean.FALSE);
    }
}
