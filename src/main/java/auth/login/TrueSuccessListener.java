/*
 * Any successful result of the attached task, whatever its type, sets Boolean.TRUE on the given
 * LiveData; the result value is ignored.
 */
package auth.login;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnSuccessListener;

public final class TrueSuccessListener<TResult> implements OnSuccessListener<TResult> {
    public final MutableLiveData liveData;

    @Override
    public void onSuccess(TResult result) {
        this.liveData.setValue(Boolean.TRUE);
    }

    public TrueSuccessListener(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
