/*
 * Base binding for the fragment_signin layout, holding a page number and a login flag for a
 * subclass to bind, with a getter for the flag. It keeps the create-account, login and enter
 * buttons plus the terms and step text views. inflate() goes through DataBindingUtil.inflate,
 * which returns the binding registered for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zensavo.smartfan.R;

public abstract class SignupBinding extends ViewDataBinding {

    public final static int defaultState = 0;

    // fields
    public Integer pageNumber;
    public Boolean isLogin;
    public abstract void setLoggingIn(@Nullable Boolean loggingIn);
    public abstract void setPageNumber(@Nullable Integer pageNumber);

    /**
     * Reads isLogin, which stays null until setLoggingIn() is called.
     */
    @Nullable
    public Boolean getLoggingIn() {
        return isLogin;
    }

    // views
    public final Button createAccountButton;
    public final Button loginButton;
    public final Button enterButton;
    public final TextView termsText;
    public final TextView stepText;

    /**
     * The two ImageViews and the textView13 and textView8 parameters are accepted but not stored.
     */
    public SignupBinding(Object bindingComponent, View root, int localFieldCount,
                            Button createAccountButton, ImageView imageView6, Button loginButton,
                            ImageView logo, Button enterButton, TextView termsText,
                            TextView textView13, TextView textView8, TextView stepText) {
        super(bindingComponent, root, localFieldCount);

        this.createAccountButton = createAccountButton;
        this.loginButton = loginButton;
        this.enterButton = enterButton;
        this.termsText = termsText;
        this.stepText = stepText;
    }

    public static SignupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_signin, root, attachToRoot);
    }
}
