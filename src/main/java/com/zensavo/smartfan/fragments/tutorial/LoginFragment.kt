/*
 * Shows a sign-in screen with three actions: mailing a password-reset link through FirebaseAuth,
 * running the view model's account creation, and signing in with the typed email and password. The
 * email and password values, and the entering, sending and emailSent flags, all live on the
 * data-binding object, which each click handler reads and writes. Every action returns a LiveData
 * that the handler observes with the view's lifecycle owner. On success the handler hides the soft
 * keyboard and calls onBackPressed to leave the screen; on failure it clears the busy flag and
 * shows an error dialog.
 */
package com.zensavo.smartfan.fragments.tutorial

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import auth.login.BooleanFalseFailureListener
import auth.login.TrueSuccessListener
import auth.signInWithEmail
import com.google.firebase.auth.FirebaseAuth
import com.zensavo.smartfan.R
import app.databinding.FragmentLoginBinding
import app.fan.UserRepository
import app.viewmodels.LoginViewModel
import app.viewmodels.ProgramViewModelFactory

class LoginFragment : Fragment() {
    private lateinit var binding : FragmentLoginBinding
    /**
     * Built lazily by the factory from the UserRepository instance, so requireContext runs on
     * first access, which comes from a click while the fragment is attached.
     */
    private val viewModel: LoginViewModel by viewModels {
        ProgramViewModelFactory(UserRepository.getInstance(requireContext()))
    }
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        // Cleared each time the view is created, so the busy state never carries over from an
        // earlier view.
        binding.entering = false
        binding.sendEmailButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v : View) {
                // A missing or whitespace-only address, such as "   ", marks the field with an
                // error and returns before any request is sent.
                if(binding.email == null || binding.email!!.isBlank())
                {
                    binding.emailInput.error = resources.getString(R.string.fieldRequired)
                    return
                }
                // Stays true until the observer below receives a result and clears it.
                binding.sending = true
                // A fresh LiveData per click ties the Firebase task's listeners to this click's
                // observer, which reads true as sent and any other value as an error.
                val result = MutableLiveData<Boolean>()
                FirebaseAuth.getInstance().sendPasswordResetEmail(binding.email!!)
                    .addOnSuccessListener(TrueSuccessListener<Void>(result))
                    .addOnFailureListener(BooleanFalseFailureListener(result))
                // Observing with viewLifecycleOwner stops delivery once this view is destroyed, so
                // a late Firebase callback does not reach a view that is gone.
                result.observe(viewLifecycleOwner, object : Observer<Boolean> {
                    override fun onChanged(t: Boolean?) {
                        binding.sending = false
                        if(t!!) {
                            // Once set, emailSent is not reset anywhere in this class.
                            binding.emailSent = true
                        }
                        else {
                            // Build and show the alert.
                            val builder = AlertDialog.Builder(context!!)
                            builder.setTitle(R.string.errorTitle)
                            builder.setMessage(R.string.passwordResetError)
                            builder.setPositiveButton(android.R.string.yes, null)
                            builder.setNegativeButton(android.R.string.no, null)
                            builder.show()

                        }

                    }

                })
            }
        })

        binding.accountButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v : View) {
                binding.entering = true
                // A non-null string in the result means success; null means creation failed.
                val result = viewModel.accountCreation()
                result.observe(viewLifecycleOwner, object : Observer<String> {
                    override fun onChanged(t: String?) {
                        if (t != null) {
                            // The keyboard is hidden only when some view has focus, because its
                            // window token is needed; then the screen is left by a back press.
                            val inputMethodManager: InputMethodManager? =
                                activity?.let { it.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager }
                            activity?.currentFocus?.let {
                                inputMethodManager?.hideSoftInputFromWindow(
                                    it.windowToken,
                                    InputMethodManager.HIDE_NOT_ALWAYS
                                )
                            }
                            (activity as ComponentActivity?)?.onBackPressed()
                        } else {
                            // Reset only on failure; on success the flag stays true while the
                            // screen closes.
                            binding.entering = false
                            // Build and show the alert.
                            val builder = context?.let { AlertDialog.Builder(it) }
                            builder?.let {
                                it.setTitle(R.string.errorTitle)
                                it.setMessage(R.string.loginError)
                                it.setPositiveButton(android.R.string.yes, null)
                                it.setNegativeButton(android.R.string.no, null)
                                it.show()
                            }
                        }
                    }
                })
            }
        })
        binding.loginButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v : View) {
                // Both checks run before the decision, so a click with both fields empty marks
                // both inputs in one pass rather than stopping at the first.
                var canGo = true

                if(binding.email == null || binding.email!!.isBlank())
                {
                    binding.emailInput.error = resources.getString(R.string.fieldRequired)
                    canGo=false
                }
                if(binding.password == null || binding.password!!.isBlank())
                {
                    binding.passwordInput.error = resources.getString(R.string.fieldRequired)
                    canGo=false
                }

                if (canGo)
                {
                    binding.entering = true
                    // A non-null value in the result means signed in; null means the sign-in
                    // failed.
                    val result = signInWithEmail(binding.email!!, binding.password!!)
                    result.observe(viewLifecycleOwner, object : Observer<String?> {
                        override fun onChanged(t: String?) {
                            if(t != null)
                            {
                                // getPreferences uses a file private to the hosting activity, and
                                // the address is stored there under "email".
                                val preferences =
                                    activity?.getPreferences(Context.MODE_PRIVATE)
                                preferences?.let {
                                    val editor = it.edit()
                                    editor.putString("email", binding.email!!)
                                    // the password is not kept; a copy stored before is dropped
                                    editor.remove("password")
                                    // commit writes synchronously, so the entry is saved before
                                    // the back press below leaves the screen.
                                    editor.commit()
                                }
                                val inputMethodManager: InputMethodManager? =
                                    activity?.let { it.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager }
                                activity?.currentFocus?.let {
                                    inputMethodManager?.hideSoftInputFromWindow(
                                        it.windowToken,
                                        InputMethodManager.HIDE_NOT_ALWAYS
                                    )
                                }
                                (activity as ComponentActivity?)?.onBackPressed()
                            }
                            else
                            {
                                // Clearing the flag on failure lets the user try again after
                                // closing the dialog.
                                binding.entering = false
                                // Build and show the alert.
                                val builder = context?.let { AlertDialog.Builder(it) }
                                builder?.let {
                                    it.setTitle(R.string.errorTitle)
                                    it.setMessage(R.string.loginError)
                                    it.setPositiveButton(android.R.string.yes, null)
                                    it.setNegativeButton(android.R.string.no, null)
                                    it.show()
                                }
                            }
                        }

                    })
                }
            }
        })
        return binding.root
    }

    /**
     * Adds nothing beyond the base class's onStart.
     */
    override fun onStart() {
        super.onStart()
    }
}
