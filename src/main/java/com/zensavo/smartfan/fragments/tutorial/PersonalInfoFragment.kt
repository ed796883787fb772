/*
 * Edits the signed-in user's profile: it reads the Firestore document under "users" keyed by the
 * auth uid, and writes back the same three fields. Both the read and the write report through a
 * fresh MutableLiveData, which is observed against the view lifecycle so the form fields and the
 * result handling follow the async Firestore task. The save click checks that all three fields are
 * filled before writing. On success it leaves the screen; on failure it shows a dialog.
 */
package com.zensavo.smartfan.fragments.tutorial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zensavo.smartfan.R
import app.databinding.ProfileFormBinding as FragmentPersonalInfoBinding
import auth.login.FalseFailureListener
import auth.login.ResetFailureListener
import auth.login.UserDocumentListener
import auth.login.VoidTrueSuccessListener
import app.fan.UserProfile
import app.fan.UserRepository
import app.viewmodels.ProgramViewModelFactory
import app.viewmodels.ProfileViewModel
import java.util.Objects

class PersonalInfoFragment : Fragment() {

    /**
     * Built lazily on first access, and requireContext() throws unless the fragment is attached,
     * so it must be touched only from onCreateView or later.
     */
    private val viewModel: ProfileViewModel by viewModels {
        ProgramViewModelFactory(UserRepository.getInstance(requireContext()))
    }
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPersonalInfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPersonalInfoBinding.inflate(inflater, container, false)
        binding.saving = false

        // Load the signed-in user's profile document, if any
        Objects.requireNonNull(viewModel.repository)
        // With no signed-in user this is never set, its observer never fires, and the form stays
        // empty.
        val userProfile = MutableLiveData<UserProfile?>()
        if (FirebaseAuth.getInstance().currentUser != null) {
            // The currentUser check above is what makes the uid non-null here.
            FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().uid!!).get()
                .addOnSuccessListener(UserDocumentListener(userProfile))
                .addOnFailureListener(ResetFailureListener(userProfile))
        }

        // A null profile clears all three bound fields.
        userProfile.observe(viewLifecycleOwner, Observer { user ->
            binding.phone = user?.phone
            binding.name = user?.name
            binding.birthday = user?.birthday
        })

        binding.saveButton.setOnClickListener {
            // All three checks run without stopping early, so every blank field shows its error at
            // once.
            var hasErrors = false
            if (binding.name.isNullOrBlank()) {
                binding.nameLayout.error = resources.getString(R.string.fieldRequired)
                hasErrors = true
            }
            if (binding.phone.isNullOrBlank()) {
                binding.phoneLayout.error = resources.getString(R.string.fieldRequired)
                hasErrors = true
            }
            if (binding.birthday.isNullOrBlank()) {
                binding.birthdayLayout.error = resources.getString(R.string.fieldRequired)
                hasErrors = true
            }
            if (!hasErrors) {
                // The non-null assertions rely on the isNullOrBlank checks above having all been
                // false.
                val name = binding.name!!
                val birthday = binding.birthday!!
                val phone = binding.phone!!
                binding.saving = true

                // Write the edited fields to the signed-in user's profile document
                Objects.requireNonNull(viewModel.repository)
                // Each click builds a new LiveData and registers another observer on it.
                val updateResult = MutableLiveData<Boolean>()
                if (FirebaseAuth.getInstance().currentUser != null) {
                    // Firestore's update only changes these three keys and fails if the document
                    // does not exist.
                    val data = mapOf("name" to name, "birthday" to birthday, "phone" to phone)
                    FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().uid!!)
                        .update(data)
                        .addOnSuccessListener(VoidTrueSuccessListener(updateResult))
                        .addOnFailureListener(FalseFailureListener(updateResult))
                } else {
                    // Setting false here makes the observer fire at registration and show the
                    // error dialog straight away.
                    updateResult.value = false
                }

                updateResult.observe(viewLifecycleOwner, Observer { updateSuccess ->
                    if (updateSuccess) {
                        activity?.apply {
                            // Hides the soft keyboard for the focused view, if any, before leaving
                            // the screen.
                            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            val view: View? = currentFocus
                            view?.apply {
                                imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                            }
                        }
                        activity?.onBackPressed()
                    } else {
                        // Clears the saving flag so the form can be submitted again after the
                        // error.
                        binding.saving = false
                        context?.apply {
                            AlertDialog.Builder(this).apply {
                                setTitle(R.string.errorTitle)
                                setMessage(R.string.saveError)
                                // Neither button has a listener, so both just dismiss the dialog.
                                setPositiveButton(android.R.string.yes, null)
                                setNegativeButton(android.R.string.no, null)
                                show()
                            }
                        }
                    }
                })
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
