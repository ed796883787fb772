/*
 * Collects sign-up details on a registration screen, validates them on the device, then creates an
 * email and password account with FirebaseAuth and returns to the previous screen on success. The
 * register button's handler runs the field checks and builds a profile map. It hands that map,
 * with a LiveData, to the success and failure listeners. An observer on that LiveData either shows
 * an error or stores the email in the activity's preferences, hides the keyboard and goes back.
 * The login button instead asks the view model for an anonymous sign-in and reacts to its LiveData
 * in the same way.
 */
package com.zensavo.smartfan.fragments.tutorial

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.databinding.FragmentRegisterBinding
import app.fan.UserRepository
import app.mask.MaskTextWatcher
import app.viewmodels.AuthViewModel
import app.viewmodels.ProgramViewModelFactory
import auth.login.LoginFailureListener
import auth.login.UserDataSaver
import com.google.firebase.auth.FirebaseAuth
import com.zensavo.smartfan.R

class RegisterFragment : Fragment() {
    lateinit var binding: FragmentRegisterBinding
    /**
     * Created lazily on first access, which happens only inside the login button's click handler,
     * so requireContext runs while the fragment is attached; the factory receives the repository
     * returned by UserRepository.getInstance.
     */
    private val viewModel: AuthViewModel by viewModels {
        ProgramViewModelFactory(UserRepository.getInstance(requireContext()))
    }


    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container because onCreateView must return the root
        // rather than add it; isSaving starts false and is raised only while a request is pending.
        binding = FragmentRegisterBinding.inflate(inflater, container, false)
        binding.isSaving = false
        // The mask is installed only when the layout supplies an inner EditText; the same watcher
        // object serves as both the text listener and the focus listener.
        if (binding.birthdayInput.editText != null) {
            val mask = MaskTextWatcher("[00]/[00]/[0000]", binding.birthdayInput.editText!!)
            binding.birthdayInput.editText?.addTextChangedListener(mask)
            binding.birthdayInput.editText?.onFocusChangeListener = mask
        }
        // Same setup as the birthday field, with the phone pattern passed instead.
        if (binding.phoneInput.editText != null) {
            val mask =
                MaskTextWatcher("([00]) [00000]-[0000]", binding.phoneInput.editText!!)

            binding.phoneInput.editText?.addTextChangedListener(mask)
            binding.phoneInput.editText?.onFocusChangeListener = mask
        }
        binding.registerButton.setOnClickListener {
            // Every empty field gets its own required-field error, so the user sees all missing
            // fields at once rather than one per tap; valid stays true only if none of these
            // checks fire.
            var valid = true

            if (binding.name.isNullOrBlank()) {
                valid = false
                binding.nameInput.error = resources.getString(R.string.fieldRequired)
            }
            if (binding.phone.isNullOrBlank()) {
                valid = false
                binding.phoneInput.error = resources.getString(R.string.fieldRequired)
            }

            if (binding.birthday.isNullOrBlank()) {
                valid = false
                binding.birthdayInput.error = resources.getString(R.string.fieldRequired)

            }

            if (binding.email.isNullOrBlank()) {
                valid = false
                binding.emailInput.error = resources.getString(R.string.fieldRequired)

            }
            if (binding.password.isNullOrBlank()) {
                valid = false
                binding.passwordInput.error = resources.getString(R.string.fieldRequired)
            }
            if (binding.repeatPassword.isNullOrBlank()) {
                valid = false
                binding.repeatPasswordInput.error = resources.getString(R.string.fieldRequired)
            }

            when {
                // The when branches are exclusive, so at most one dialog appears per tap, in order
                // of priority. For example, password secret1 with repeat secret2 shows only the
                // mismatch dialog, and the email and length checks are skipped until that is
                // fixed.
                binding.password != binding.repeatPassword -> {
                    valid = false
                    if (context != null) {
                        // Skipped when the fragment is detached, since the builder needs a
                        // Context; both buttons only dismiss the dialog.
                        val dialog = AlertDialog.Builder(context!!)
                            .setTitle(R.string.errorTitle)
                            .setMessage(R.string.passwordMatchError)
                            .setPositiveButton(android.R.string.yes, null)
                            .setNegativeButton(android.R.string.no, null)
                        dialog.show()
                    }
                }
                binding.email != binding.confirmEmail -> {
                    valid = false
                    if (context != null) {
                        val dialog = AlertDialog.Builder(context!!)
                            .setTitle(R.string.errorTitle)
                            .setMessage(R.string.emailMatchError)
                            .setPositiveButton(android.R.string.yes, null)
                            .setNegativeButton(android.R.string.no, null)
                        dialog.show()
                    }
                }
                (binding.password?.length ?: 0) < 6 -> {
                    // Reached only when both pairs match; a null password counts as length 0, so
                    // abc12 (5 characters) is rejected and abc123 passes.
                    valid = false
                    if (context != null) {
                        val dialog = AlertDialog.Builder(context!!)
                            .setTitle(R.string.errorTitle)
                            .setMessage(R.string.smallPassword)
                            .setPositiveButton(android.R.string.yes, null)
                            .setNegativeButton(android.R.string.no, null)
                        dialog.show()
                    }
                }
            }

            if (valid) {

                // These non-null assertions hold because valid is true only when every field
                // passed the blank checks above.
                val name = binding.name!!
                val birthday = binding.birthday!!
                val phone = binding.phone!!
                val mail = binding.email!!
                // Raised before the asynchronous request; only the failure branch of the observer
                // lowers it again.
                binding.isSaving = true
                val email = binding.email!!
                val password = binding.password!!
                // Receives null on success or the Firebase error message on failure
                val result = MutableLiveData<String?>()
                // Profile map handed to UserDataSaver; the address appears under both the email
                // and to keys, and template holds a nested map with a fixed name value.
                val userData = mapOf(
                    "name" to name,
                    "birthday" to birthday,
                    "phone" to phone,
                    "email" to mail,
                    "to" to mail,
                    "template" to mapOf("name" to "ilbmVDUQiUkhj6dY5Dyw")
                )
                // Account creation runs asynchronously, and both listeners report back only
                // through result, which the observer below reads.
                FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
                    .addOnSuccessListener(UserDataSaver(userData, result))
                    .addOnFailureListener(LoginFailureListener(result))
                // Observed with the view lifecycle, so updates stop once the view is destroyed. A
                // new MutableLiveData holds no value and does not call the observer until a
                // listener sets one, so null here means success and not the initial state.
                result.observe(viewLifecycleOwner, Observer {
                    if (it != null) {
                        binding.isSaving = false
                        // Matches two exact message texts for a malformed address and an address
                        // already in use; any other text, including the same error worded
                        // differently, gets the generic message.
                        val state = when (it) {
                            "The email address is badly formatted." -> {
                                "Este email não é válido"
                            }
                            "The email address is already in use by another account." -> {
                                "Já existe uma conta com este email! Entre na sessão 'já possuo uma conta' para continuar"
                            }
                            else -> {
                                "Erro ao se cadastrar na Ventora"
                            }
                        }
                        if (context != null) {
                            val dialog = AlertDialog.Builder(context!!)
                                .setTitle(R.string.errorTitle)
                                .setMessage(state)
                                .setPositiveButton(android.R.string.yes, null)
                                .setNegativeButton(android.R.string.no, null)
                            dialog.show()
                        }
                    } else {

                        (activity as FragmentActivity?)?.let { a ->
                            //Guardar o email; a senha não é guardada
                            val preferences = a.getPreferences(Context.MODE_PRIVATE)

                            // commit writes synchronously before the screen is left; removing the
                            // password key means no earlier stored password survives this sign-up.
                            if (preferences != null) {
                                val editor = preferences.edit()
                                editor.putString("email", binding.email!!)
                                editor.remove("password")
                                editor.commit()
                            }
                            val imm =
                                a.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            //Ocultar o keyboard
                            //Find the currently focused view, so we can grab the correct window token from it.
                            var view: View? = a.currentFocus
                            // With no focused view there is no window token to pass, so the
                            // keyboard is left as it is.
                            view?.let {
                                imm.hideSoftInputFromWindow(
                                    view!!.windowToken, 2
                                )
                            }
                        }

                        (activity as FragmentActivity?)?.let {
                            // Returns to the previous screen only after the email is stored and
                            // the keyboard is hidden.
                            it.onBackPressed()
                        }

                    }
                })
            }
        }
        binding.loginButton.setOnClickListener {
            binding.isSaving = true
            // Each tap adds a new observer to the LiveData returned by loginAnonymous; here a
            // non-null value counts as success, the reverse of the register result.
            viewModel.loginAnonymous().observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    (activity as FragmentActivity?)?.let { a ->
                        //Ocultar o keyboard
                        val imm =
                            a.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        //Find the currently focused view, so we can grab the correct window token from it.
                        var view: View? = a.currentFocus
                        view?.let {
                            imm.hideSoftInputFromWindow(
                                view!!.windowToken, 2
                            )
                        }
                    }

                    (activity as FragmentActivity?)?.let {
                        it.onBackPressed()
                    }
                } else {
                    // Only failure lowers isSaving, so on success the form stays in its saving
                    // state while the screen is left.
                    binding.isSaving = false
                    if (context != null) {
                        val dialog = AlertDialog.Builder(context!!)
                            .setTitle(R.string.errorTitle)
                            .setMessage(R.string.loginError)
                            .setPositiveButton(android.R.string.yes, null)
                            .setNegativeButton(android.R.string.no, null)
                        dialog.show()
                    }

                }
            })
        }
        return binding.root


    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
