package auth.login;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.firestore.FirebaseFirestore;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.firebase.auth.AuthResult;

import com.google.firebase.auth.FirebaseUser;

/**
 * Once the result yields a user with a non-null uid, a verification mail is sent and userData is
 * written to users/uid. liveData then gets null on success, or a non-null message on failure or
 * when the uid is null.
 */
public final class UserDataSaver<TResult> implements OnSuccessListener<TResult> {
    public final Map userData;
    public final MutableLiveData liveData;

    @Override
    public void onSuccess(TResult result) {
        AuthResult authResult = (AuthResult) result;
        FirebaseUser user = authResult.getUser();
        String uid;
        if (user != null) {
            uid = user.getUid();
        } else {
            uid = null;
        }
        if (uid != null) {
            Log.d("email", "sent!!!!");
            FirebaseUser currentUser = authResult.getUser();
            if (currentUser != null) {
                currentUser.sendEmailVerification();
            }

            // Both listeners report through this.liveData, which they reach via the saver
            // reference.
            FirebaseFirestore.getInstance().collection("users").document(uid).set(userData)
                    .addOnSuccessListener(new SaveUserSuccessListener<>(this)).addOnFailureListener(new SaveUserFailureListener(this));
        } else {
            // If toString returns null, "error" is passed instead, so this path never passes null.
            Log.d("SMARTLOGIN", "UID NULL");
            String description = authResult.toString();
            this.liveData.setValue(description == null ? "error" : description);
        }
    }

    public UserDataSaver(Map userData, MutableLiveData liveData) {
        this.userData = userData;
        this.liveData = liveData;
    }
}
