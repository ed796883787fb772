package auth.login;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public final class UserEmailSuccessListener<TResult> implements OnSuccessListener<TResult> {
    public final MutableLiveData liveData;

    @Override
    public void onSuccess(TResult result) {
        // Passes the uid of the result's user to liveData, or null when it has no user.
        AuthResult authResult = (AuthResult) result;
        FirebaseUser user = authResult.getUser();
        this.liveData.setValue(user != null ? user.getUid() : null);
    }

    public UserEmailSuccessListener(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
