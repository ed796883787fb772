/*
 * Lets the user name a fan record bound to the form, saves it with a fresh last-login time and
 * then moves on to the fan screen. On resume, if no record is bound yet, it reads the last MAC
 * address from the activity's private preferences and binds the fan that the view model returns
 * for that address. The submit handler reads the bound record, so a submit before any fan arrives
 * shows the required-name error. Navigation passes the MAC address, the name and a tutorial step
 * of 0 as arguments.
 */
package app.ui.pairing

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.databinding.ResetFormBindingBase as FragmentNameDeviceBinding
import app.fan.FanScanViewModel as FanRepository
import app.viewmodels.FanListViewModel
import app.viewmodels.ProgramViewModelFactory
import com.zensavo.smartfan.R
import com.zensavo.smartfan.model.AppDatabase
import java.util.Calendar

class NameDeviceFragment : Fragment() {

    private lateinit var binding : FragmentNameDeviceBinding
    /**
     * The view model is created lazily through DeviceViewModelFactory, which wires the repository
     * to the fan DAO of the app database.
     */
    private val viewModel : FanListViewModel by viewModels(factoryProducer = DeviceViewModelFactory())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentNameDeviceBinding.inflate(inflater, container, false)


        binding.submitButton.setOnClickListener {
            // Clears the earlier message first, so a valid retry does not keep showing an old
            // error.
            binding.emailLayout.error = null
            val fan = binding.user
            if(fan?.name.isNullOrBlank()) {
                binding.emailLayout.error = resources.getString(R.string.nameIsRequired)
            }else{
                // lastLogin is set before updateFan, so the saved record carries the submit time.
                fan?.lastLogin = Calendar.getInstance()
                viewModel.updateFan(binding.user!!)

                val macAddress = binding.user!!.macAddress
                val deviceName = binding.user!!.name

                activity?.apply {
                    val imm: InputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    //Find the currently focused view, so we can grab the correct window token from it.
                    val view = currentFocus
                    // currentFocus is null when no view holds focus, and then there is no window
                    // token whose keyboard needs hiding.
                    if (view != null) {
                        imm.hideSoftInputFromWindow(
                            view.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )
                    }
                }

                binding.root.findNavController()
                    .navigate(
                        R.id.action_scanFragment_to_fanFragment, Bundle().apply {
                        putString("macAddress", macAddress)
                        putString("deviceName", deviceName)
                        putInt("tutorialStep", 0)
                    })
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        /*
        * Recovery last connected fan form db
        */
        if (binding.user == null) {
            // The key comes from a string resource, and a missing entry or a null activity leaves
            // the address empty before the lookup.
            val sharedPref: SharedPreferences? = activity?.getPreferences(Context.MODE_PRIVATE)

            var currentMacaddress = ""
            sharedPref?.let {
                currentMacaddress = sharedPref.getString(getString(R.string.lastMacaddress), "") ?: ""
            }

            // Observing with viewLifecycleOwner ends the observer with the view, and each emitted
            // fan replaces the bound record.
            viewModel.getFanByMacAddress(currentMacaddress)
                    .observe(viewLifecycleOwner, { fan ->
                binding.setUser(fan)
            })
        }
    }

    /**
     * Used as a factoryProducer, it runs only when the view model is first needed, and
     * requireContext requires the fragment to be attached at that point.
     */
    private inner class DeviceViewModelFactory : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return ProgramViewModelFactory(
                FanRepository.getInstance(AppDatabase.getInstance(requireContext().applicationContext).fanDao())
            )
        }
    }

}
