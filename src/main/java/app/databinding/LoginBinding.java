/*
 * Binds the sign-in screen: the isLogin flag picks the enter button's string, and the page number
 * fills the step text as "n/4". Setters store the value, mark bit 0x1 or 0x2, notify id 14 or 13
 * and request a rebind. executeBindings() takes the bits under the lock and updates only the text
 * views whose mask matches.
 */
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

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Bits: 0x1 is isLogin, 0x2 is pageNumber and 0x4 is the full refresh from invalidateAll(). Masks 0x5 and 0x6
 * both include 0x4, so the first pass after construction sets both texts.
 */
public class LoginBinding extends SignupBinding {

    public static final SparseIntArray viewIds;

    static {
        // These seven views are found by id into slots 3 to 9; slots 0 to 2 are the root layout,
        // step text and enter button from the layout's binding tags.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.imageView6, 3);
        viewIds.put(R.id.termsView, 4);
        viewIds.put(R.id.textView8, 5);
        viewIds.put(R.id.textView13, 6);
        viewIds.put(R.id.logo, 7);
        viewIds.put(R.id.loginButton, 8);
        viewIds.put(R.id.createAccountButton, 9);
    }

    /**
     * All bits are set until the constructor's invalidateAll() replaces them with 0x4.
     */
    public long dirtyFlags = -1L;

    public LoginBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 10, null, viewIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View rootView, Object[] component) {
        // Arguments follow the order of the SignupBinding constructor, so slot 9 becomes
        // createAccountButton, slot 2 enterButton and slot 1 stepText.
        super(bindingComponent, rootView, 0,
                (Button) component[9], (ImageView) component[3], (Button) component[8],
                (ImageView) component[7], (Button) component[2], (TextView) component[4],
                (TextView) component[6], (TextView) component[5], (TextView) component[1]
        );

        ((ConstraintLayout) component[0]).setTag(null);
        enterButton.setTag(null);
        stepText.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long flag;
        synchronized(this) {
            flag = dirtyFlags;
            dirtyFlags = 0;
        }

        String enterButtonPlaceholder = null;
        String step = null;
        Boolean isLoginObj = isLogin;
        Integer pageNum = pageNumber;
        if((flag & 0x5L) != 0) {
            // safeUnbox maps a null isLogin to false. Example: true selects R.string.entering,
            // while false or null selects R.string.noAccount.
            boolean loggingIn = safeUnbox(isLoginObj);
            if((flag & 0x5L) != 0) {
                flag |= (loggingIn)? 0x10L: 0x8L;
            }
            enterButtonPlaceholder = enterButton.getResources().getString((loggingIn)?R.string.entering: R.string.noAccount);
        }
        if((flag & 0x6L) != 0) {
            // String concatenation prints a null Integer as "null", so an unset page number shows
            // "null/4"; page 2 shows "2/4".
            step = pageNum + "/4";
        }
        if ((flag & 0x5L) != 0) {
            TextViewBindingAdapter.setText(enterButton, enterButtonPlaceholder);
        }
        if ((flag & 0x6L) != 0) {
            TextViewBindingAdapter.setText(stepText, step);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x4 is set, and both masks in executeBindings() cover it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 13 is the page number and 14 the login flag, matching the ids the setters notify
        // with; any other id returns false.
        if (variableId == 13) {
            setPageNumber((Integer) variable);
        } else if (variableId == 14) {
            setLoggingIn((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPageNumber(@Nullable Integer value) {
        this.pageNumber = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public void setLoggingIn(@Nullable Boolean value) {
        this.isLogin = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }
}
