/*
 * A successful write of the users document sets null on the UserDataSaver's LiveData, where null
 * means success and a string means failure.
 */
package auth.login;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SaveUserSuccessListener<TResult> implements OnSuccessListener<TResult> {
    public final UserDataSaver saver;

    @Override
    public void onSuccess(TResult result) {
        this.saver.liveData.setValue(null);
    }

    public SaveUserSuccessListener(UserDataSaver saver) {
        this.saver = saver;
    }
}
