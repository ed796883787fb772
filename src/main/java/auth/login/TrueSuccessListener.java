package auth.login;

import androidx.lifecycle.q_2;

public final class TrueSuccessListener<TResult> implements m3.f_2 {
    public final q_2 liveData;

    /**
     * The result value is ignored; any success passes Boolean.TRUE.
     */
    @Override
    public void d(Object result) {
        this.liveData.g(Boolean.TRUE);
    }

    public TrueSuccessListener(q_2 liveData) {
        this.liveData = liveData;
    }
}
