package app.fan

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import auth.login.UserEmailFailureListener
import auth.login.UserEmailSuccessListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth

/**
 * The accounts the view models reach: a sign-in without an account (Firebase's anonymous user).
 */
class UserRepository {

    /**
     * Signs in anonymously. The LiveData gets the new user's uid, or null when the sign-in fails.
     */
    fun signInAnonymously(): LiveData<String> {
        val result = MutableLiveData<String>()
        FirebaseAuth.getInstance().signInAnonymously()
            .addOnSuccessListener(UserEmailSuccessListener<AuthResult>(result))
            .addOnFailureListener(UserEmailFailureListener(result))
        return result
    }

    companion object {
        @Volatile
        var instance: UserRepository? = null

        fun getInstance(context: Context): UserRepository =
            instance ?: synchronized(this) {
                instance ?: UserRepository().also { instance = it }
            }
    }
}
