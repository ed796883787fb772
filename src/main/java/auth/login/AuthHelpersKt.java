package auth.login;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.q_2;

import b5.x_2;

import c3.bd;
import c3.cb;
import c3.sb;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;

import m3.u_2;

import z4.l0_2;

public final class AuthHelpersKt {
    /**
     * Signed in means auth.f is non-null. signInWithEmail reads the current user from this same
     * field.
     */
    public static final boolean isSignedIn() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        return auth.f != null;
    }

    /**
     * Returns at once. liveData later gets F() of the signed-in user, or null if sign-in fails or
     * no user comes back.
     */
    public static final LiveData<String> signInWithEmail(String email, String password) {
        q_2 liveData = new q_2<>();
        // When already signed in, email and password go unused and the current user's F() is
        // passed immediately.
        if (isSignedIn()) {
            FirebaseAuth auth = FirebaseAuth.getInstance();
            z4.l_2 user = auth.f;
            liveData.g(user.F());
        } else {
            FirebaseAuth auth = FirebaseAuth.getInstance();
            com.google.android.gms.common.internal.a_2.e(email);
            com.google.android.gms.common.internal.a_2.e(password);
            cb authApi = auth.e;
            v4.d_2 app = auth.a;
            String authString = auth.i;
            l0_2 callback = new l0_2(auth);
            bd<z4.d_2, x_2> request = new sb(email, password, authString);
            request.d(app);
            request.f(callback);
            m3.i_2 task = authApi.b(request);

            u_2 taskImpl = (u_2) task;
            Executor executor = m3.k_2.a;
            taskImpl.e(executor, new UserEmailSuccessListener<>(liveData));
            // Failures are logged and then passed as null, the same value UserEmailSuccessListener
            // passes for a result without a user.
            taskImpl.c(executor, new m3.e_2() {
                @Override
                public final void c(Exception it) {
                    Log.d("SMARTLOGIN", it.toString());
                    liveData.g(null);
                }
            });
        }

        return liveData;
    }

    public static final void signOut() {
        FirebaseAuth.getInstance().d();
    }
}
