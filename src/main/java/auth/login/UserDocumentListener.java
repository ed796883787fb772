/*
 * Turns a fetched user document into the imported UserProfile: reads the name, birthday, phone and
 * email fields as strings and posts the new profile on the LiveData. The result is cast to
 * DocumentSnapshot, so attaching this to a task with another result type throws
 * ClassCastException.
 */
package auth.login;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import app.fan.UserProfile;

public final class UserDocumentListener<TResult> implements OnSuccessListener<TResult> {
    public final MutableLiveData liveData;

    @Override
    public void onSuccess(TResult result) {
        // For a document that does not exist, get returns null for every field, which yields a
        // profile of four empty strings.
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) result;

        // A missing field, or one stored as another type, becomes "". A phone stored as the number
        // 12345 therefore arrives as "", and UserProfile never receives null.
        Object nameValue = documentSnapshot.get("name");
        String name = nameValue instanceof String ? (String) nameValue : "";

        Object birthdayValue = documentSnapshot.get("birthday");
        String birthday = birthdayValue instanceof String ? (String) birthdayValue : "";

        Object phoneValue = documentSnapshot.get("phone");
        String phone = phoneValue instanceof String ? (String) phoneValue : "";

        Object emailValue = documentSnapshot.get("email");
        String email = emailValue instanceof String ? (String) emailValue : "";

        // LiveData.setValue only works on the main thread, which is where Task success listeners
        // run when added without an executor.
        this.liveData.setValue(new UserProfile(name, birthday, phone, email));
    }

    public UserDocumentListener(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
