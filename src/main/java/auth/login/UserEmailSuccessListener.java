package auth.login;

import androidx.lifecycle.q_2;

public final class UserEmailSuccessListener<TResult> implements m3.f_2 {
    public final q_2 liveData;

    @Override
    public void d(Object result) {
        // Passes F() of the user from i() to liveData, or null when i() returns no user.
        z4.d_2 authResult = (z4.d_2) result;
        z4.l_2 user = authResult.i();
        this.liveData.g(user != null ? user.F() : null);
    }

    public UserEmailSuccessListener(q_2 liveData) {
        this.liveData = liveData;
    }
}
