/*
 * Sets Boolean.TRUE on the given LiveData for any successful task; the result is ignored, so it
 * may be null or of any type.
 */
package auth.login;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnSuccessListener;

public final class VoidTrueSuccessListener<TResult> implements OnSuccessListener<TResult> {
    public final MutableLiveData liveData;

    @Override
    public void onSuccess(TResult result) {
        this.liveData.setValue(Boolean.TRUE);
    }

    public VoidTrueSuccessListener(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
