package auth.login;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnFailureListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;

import com.google.firebase.auth.AuthResult;

import com.google.firebase.auth.FirebaseUser;

public final class AuthHelpersKt {
    /**
     * Signed in means the current user is non-null. signInWithEmail reads the current user from this same
     * field.
     */
    public static final boolean isSignedIn() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        return auth.getCurrentUser() != null;
    }

    /**
     * Returns at once. liveData later gets the uid of the signed-in user, or null if sign-in fails or
     * no user comes back.
     */
    public static final LiveData<String> signInWithEmail(String email, String password) {
        MutableLiveData liveData = new MutableLiveData<>();
        // When already signed in, email and password go unused and the current user's uid is
        // passed immediately.
        if (isSignedIn()) {
            FirebaseAuth auth = FirebaseAuth.getInstance();
            FirebaseUser user = auth.getCurrentUser();
            liveData.setValue(user.getUid());
        } else {
            FirebaseAuth auth = FirebaseAuth.getInstance();
            Task<AuthResult> taskImpl = auth.signInWithEmailAndPassword(email, password);
            Executor executor = TaskExecutors.MAIN_THREAD;
            taskImpl.addOnSuccessListener(executor, new UserEmailSuccessListener<>(liveData));
            // Failures are logged and then passed as null, the same value UserEmailSuccessListener
            // passes for a result without a user.
            taskImpl.addOnFailureListener(executor, new OnFailureListener() {
                @Override
                public final void onFailure(Exception it) {
                    Log.d("SMARTLOGIN", it.toString());
                    liveData.setValue(null);
                }
            });
        }

        return liveData;
    }

    public static final void signOut() {
        FirebaseAuth.getInstance().signOut();
    }
}
