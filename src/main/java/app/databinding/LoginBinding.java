package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zensavo.smartfan.R;

import k0.b_2;

/**
 * Bits: 0x1 is isLogin, 0x2 is pageNumber and 0x4 is the full refresh from h(). Masks 0x5 and 0x6
 * both include 0x4, so the first pass after construction sets both texts.
 */
public class LoginBinding extends SignupBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.imageView6, 3);
        viewIds.put(R.id.termsView, 4);
        viewIds.put(R.id.textView8, 5);
        viewIds.put(R.id.textView13, 6);
        viewIds.put(R.id.logo, 7);
        viewIds.put(R.id.loginButton, 8);
        viewIds.put(R.id.createAccountButton, 9);
    }

    public long dirtyFlags = -1L;

    public LoginBinding(DataBindingComponent dataBindingComponent, View root) {
        // The count 10 is one above the highest slot, 9 (createAccountButton).
        this(dataBindingComponent, root, k(dataBindingComponent, root, 10, viewIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View rootView, Object[] component) {
        // Slots 1 (stepText) and 2 (enterButton) are not in viewIds. The argument order must match
        // SignupBinding's constructor.
        super(bindingComponent, rootView, 0,
                (Button) component[9], (ImageView) component[3], (Button) component[8],
                (ImageView) component[7], (Button) component[2], (TextView) component[4],
                (TextView) component[6], (TextView) component[5], (TextView) component[1]
        );

        ((ConstraintLayout) component[0]).setTag(null);
        enterButton.setTag(null);
        stepText.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        h();
    }


    @Override
    public void c() {
        long flag;
        // Copy and clear under the lock, so a setter that runs during this pass marks another
        // pass.
        synchronized(this) {
            flag = dirtyFlags;
            dirtyFlags = 0;
        }

        String enterButtonPlaceholder = null;
        String step = null;
        Boolean isLoginObj = isLogin;
        Integer pageNum = pageNumber;
        if((flag & 0x5L) != 0) {
            boolean loggingIn = o(isLoginObj);
            if((flag & 0x5L) != 0) {
                flag |= (loggingIn)? 0x10L: 0x8L;
            }
            // When loggingIn is true the button shows R.string.entering; otherwise it shows
            // R.string.noAccount.
            enterButtonPlaceholder = enterButton.getResources().getString((loggingIn)?R.string.entering: R.string.noAccount);
        }
        if((flag & 0x6L) != 0) {
            // This is plain string concatenation: page 2 gives "2/4", and a null pageNumber gives
            // "null/4".
            step = pageNum + "/4";
        }
        if ((flag & 0x5L) != 0) {
            b_2.b(enterButton, enterButtonPlaceholder);
        }
        if ((flag & 0x6L) != 0) {
            b_2.b(stepText, step);
        }
    }

    @Override
    public boolean f() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void h() {
        synchronized(this) {
            // Only bit 0x4 is set, and both masks in c() cover it.
            dirtyFlags = 0x4L;
        }
        m();
    }

    @Override
    public void setPageNumber(@Nullable Integer value) {
        this.pageNumber = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        a(13);
        m();
    }

    @Override
    public void setLoggingIn(@Nullable Boolean value) {
        this.isLogin = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        a(14);
        m();
    }
}
