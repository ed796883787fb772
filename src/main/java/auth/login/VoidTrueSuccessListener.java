package auth.login;

import androidx.lifecycle.q_2;

public final class VoidTrueSuccessListener<TResult> implements m3.f_2 {
    public final q_2 liveData;

    /**
     * Works like TrueSuccessListener: the result is ignored and Boolean.TRUE is passed.
     */
    @Override
    public void d(Object result) {
        this.liveData.g(Boolean.TRUE);
    }

    public VoidTrueSuccessListener(q_2 liveData) {
        this.liveData = liveData;
    }
}
