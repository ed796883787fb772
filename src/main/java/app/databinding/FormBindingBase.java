/*
 * Abstract base for a sign-in form binding. It holds the email and password input layouts, the
 * login, account and send-email buttons, the entering, sending and emailSent flags, and the email
 * and password strings that subclasses bind. The three Boolean flags are set through abstract
 * setters and read back through getters, which return null until a setter has stored a value.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBindingBase extends ViewDataBinding {
    public final Button accountButton;
    public final Button loginButton;
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    public final Button sendEmailButton;
    /**
     * Boxed, so null can mean not yet set; FragmentLoginBinding unboxes null as false.
     */
    protected Boolean entering;
    protected Boolean sending;
    protected Boolean emailSent;
    public String password;
    public String email;
    public static final int sDefaultState = 0;

    public FormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                           TextInputLayout emailLayout,
                           ImageView imageView,
                           Button loginButton,
                           ImageView logo,
                           Button accountButton,
                           TextInputLayout password,
                           Button sendEmailButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailLayout = emailLayout;
        this.loginButton = loginButton;
        this.accountButton = accountButton;
        // The password argument is the password input layout, not the password text.
        this.passwordLayout = password;
        this.sendEmailButton = sendEmailButton;
    }
    public abstract void setEntering(Boolean entering);
    public abstract void setSending(Boolean sending);
    public abstract void setEmailSent(Boolean emailSent);

    public Boolean getEntering() {
        return entering;
    }

    public Boolean getSending() {
        return sending;
    }

    public Boolean getEmailSent() {
        return emailSent;
    }

}
