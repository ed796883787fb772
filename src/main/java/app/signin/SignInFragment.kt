/*
 * Hosts the sign-in screen: it inflates the layout, wires three buttons that navigate away from
 * the onboarding destination, and shows the terms text with part of it in a different colour. When
 * the enter button is pressed, it watches the view model's token. A non-null token closes the
 * keyboard and goes back. A null token clears the in-progress flag and shows an error dialog. The
 * view model is created lazily, with a factory built around one shared UserRepository.
 */
package app.signin

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import app.databinding.SignupBinding as FragmentSigninBinding
import app.fan.UserRepository
import app.viewmodels.LoginViewModel
import app.viewmodels.ProgramViewModelFactory
import com.zensavo.smartfan.R

class SignInFragment : Fragment() {

    /**
     * Assigned in onCreateView; the click listeners read it later, so it must not be touched
     * before the view exists.
     */
    lateinit var binding: FragmentSigninBinding
    /**
     * Read only once, in onCreateView, so a change made after the view is created does not reach
     * the layout.
     */
    @JvmField
    var layoutVariable = 0
    /**
     * The repository is checked once without a lock and again inside the lock before one is
     * created and stored, so later fragments reuse the stored instance.
     */
    private val viewModel: LoginViewModel by viewModels(factoryProducer = {
        // fails early when the fragment is not attached
        requireContext()
        val repository = UserRepository.instance ?: synchronized(UserRepository) {
            UserRepository.instance ?: UserRepository().also { UserRepository.instance = it }
        }
        ProgramViewModelFactory(repository)
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        binding = FragmentSigninBinding.inflate(inflater, container, false)
        binding.setPageNumber(layoutVariable)
        binding.loginButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val root = binding.root
                root.findNavController().navigate(R.id.action_onbordingFragment_to_loginFragment, null, null, null)
            }
        })
        binding.createAccountButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val root = binding.root
                root.findNavController().navigate(R.id.action_onbordingFragment_to_registerFragment, null, null, null)
            }
        })
        // fromHtml renders the font tags, so the middle phrase is shown in red between two white
        // parts, and the whole view is made clickable below.
        binding.termsText.text = Html.fromHtml("<font color=#FFFFFF>Ao continuar, voc\u00ea declara que concorda com os</font> <font color=#cc0000>termos  e condi\u00e7\u00f5es</font> <font color=#FFFFFF>do aplicativo</font>")
        binding.termsText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val root = binding.root
                root.findNavController().navigate(R.id.action_onbordingFragment_to_termosFragment, null, null, null)
            }
        })

        // The flag is set before observing, so the layout can show the in-progress state until the
        // observer clears it or leaves the screen.
        binding.enterButton.setOnClickListener {
            binding.loggingIn = true
            // Bound to viewLifecycleOwner, so the observer is dropped when this view is destroyed;
            // LiveData hands an already-set value to it as soon as it becomes active.
            viewModel.token.observe(viewLifecycleOwner, object : Observer<String?> {
                override fun onChanged(token: String?) {
                    if (token != null) {
                        activity?.apply {
                            // The keyboard is hidden from the focused view's window before going
                            // back, so it does not stay open over the previous screen.
                            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            currentFocus?.let { v ->
                                imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                            }
                        }
                        activity?.onBackPressed()
                    } else {
                        binding.loggingIn = false
                        // This check keeps the context!! below from throwing once the fragment is
                        // detached.
                        if (context != null) {
                            AlertDialog.Builder(this@SignInFragment.context!!).apply {
                                setTitle(R.string.errorTitle)
                                setMessage(R.string.loginError)
                                // Both buttons have null listeners, so either one only dismisses
                                // the dialog.
                                setPositiveButton(android.R.string.yes, null)
                                setNegativeButton(android.R.string.no, null)
                                show()
                            }
                        }
                    }
                }
            })
        }
        return binding.root
    }
}
