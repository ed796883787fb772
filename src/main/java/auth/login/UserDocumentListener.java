package auth.login;

import androidx.lifecycle.q_2;

import app.fan.UserDetails;

public final class UserDocumentListener<TResult> implements m3.f_2 {
    public final q_2 liveData;

    @Override
    public void d(Object result) {
        com.google.firebase.firestore.b_2 documentSnapshot = (com.google.firebase.firestore.b_2) result;

        // A missing field, or one stored as another type, becomes "". A phone stored as the number
        // 12345 therefore arrives as "", and UserDetails never receives null.
        Object nameValue = documentSnapshot.a("name");
        String name = nameValue instanceof String ? (String) nameValue : "";

        Object birthdayValue = documentSnapshot.a("birthday");
        String birthday = birthdayValue instanceof String ? (String) birthdayValue : "";

        Object phoneValue = documentSnapshot.a("phone");
        String phone = phoneValue instanceof String ? (String) phoneValue : "";

        Object emailValue = documentSnapshot.a("email");
        String email = emailValue instanceof String ? (String) emailValue : "";

        this.liveData.g(new UserDetails(name, birthday, phone, email));
    }

    public UserDocumentListener(q_2 liveData) {
        this.liveData = liveData;
    }
}
