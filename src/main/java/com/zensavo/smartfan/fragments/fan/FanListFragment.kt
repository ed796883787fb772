/*
 * Shows the saved fans and starts the Bluetooth scan flow once Bluetooth is on and the needed
 * runtime permissions are held. Each resume first checks Bluetooth, sending the user to onboarding
 * when it is off, then checks permissions. When all are granted it builds the list adapter and
 * attaches observers on the list view model's device, fans and mode data. Both buttons request any
 * missing permissions for the running SDK level and then hand off to requestLocationSettings. That
 * method checks device location settings through Play services and either navigates to the scan
 * screen or opens a resolution dialog, whose result returns through onActivityResult.
 */
package com.zensavo.smartfan.fragments.fan

import android.Manifest
import android.animation.AnimatorSet
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zensavo.smartfan.R
import com.zensavo.smartfan.model.AppDatabase
import com.zensavo.smartfan.model.ConnectionState
import app.adapters.FanAdapter
import app.databinding.ListFabBinding
import app.fan.Fan
import app.fan.FanScanViewModel
import app.fan.SettingsHolder
import app.fan.ui.ConnectionStateObserver
import app.fan.ui.DeleteFanAction
import app.fan.ui.DeviceFoundObserver
import app.fan.ui.FanListObserver
import app.fan.ui.SelectFanAction
import viewmodels.BluetoothViewModel
import app.viewmodels.FanListViewModel
import app.viewmodels.ProgramViewModelFactory
import kotlin.jvm.internal.Ref

class FanListFragment : Fragment() {

    /**
     * Set in onCreateView, so onResume, navigateToDevice and the location success listener all
     * depend on the view having been created first.
     */
    lateinit var binding: ListFabBinding

    /**
     * Stays null until a resume finds every permission granted, so updateDevice's safe calls do
     * nothing before then.
     */
    @JvmField var adapter: FanAdapter? = null
    var animatorSet: AnimatorSet? = null
    /**
     * Reset to false on each resume. It becomes true only when every permission passes the check
     * or a request result grants them all.
     */
    private var permissionsGranted = false
    /**
     * Once true it stays true for this fragment instance, so onResume shows the rationale dialog
     * at most once. onRequestPermissionsResult sets this flag but does not check it.
     */
    private var rationaleShown = false

    /**
     * Built lazily on first access. The factory wraps the shared FanScanViewModel, which is
     * created from AppDatabase's fan DAO only if no instance exists yet.
     */
    val fanViewModel: FanListViewModel by viewModels {
        val context = requireContext()
        val fanDao = AppDatabase.getInstance(context.applicationContext).fanDao
        // Creates the repository singleton once, guarded by its companion
        val repository = FanScanViewModel.instance ?: synchronized(FanScanViewModel.Companion) {
            FanScanViewModel.instance ?: FanScanViewModel(fanDao).also { FanScanViewModel.instance = it }
        }
        ProgramViewModelFactory(repository)
    }

    /**
     * Used in onResume only to ask whether Bluetooth is enabled. Its factory wraps the shared
     * SettingsHolder.
     */
    private val bluetoothViewModel: BluetoothViewModel by viewModels {
        requireContext()
        // Creates the repository singleton once, guarded by its companion
        val repository = SettingsHolder.instance ?: synchronized(SettingsHolder.Companion) {
            SettingsHolder.instance ?: SettingsHolder().also { SettingsHolder.instance = it }
        }
        ProgramViewModelFactory(repository)
    }

    /**
     * updateDevice submits a fresh copy of this list to the adapter, so rows reflect whatever the
     * list holds at that moment.
     */
    @JvmField var devices: List<Fan> = ArrayList()
    @JvmField var selectedDevice: Fan? = null

    /**
     * Stateless, so a single object is shared by every dialog that needs a plain dismiss, such as
     * the rationale dialog's cancel button.
     */
    object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_fan_list, container, false
        )

        // From API 31 (S) the buttons also ask for the scan, connect and advertise permissions;
        // older versions ask only for location and the legacy Bluetooth permissions. Both buttons
        // behave the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            binding.actionButton.setOnClickListener {
                requestBluetoothPermissions()
            }
            binding.fab.setOnClickListener {
                requestBluetoothPermissions()
            }
        } else {
            binding.actionButton.setOnClickListener {
                requestLegacyPermissions()
            }
            binding.fab.setOnClickListener {
                requestLegacyPermissions()
            }
        }

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        var shouldShowRationale = false
        super.onResume()
        // Cleared first so a permission revoked while the fragment was paused is caught by the
        // check below.
        permissionsGranted = false

        // The early return skips both the permission check and the observer setup while Bluetooth
        // is off.
        if (!bluetoothViewModel.isEnabled()) {
            binding.root.findNavController().navigate(R.id.action_fanListFragment_to_onbordingFragment)
            return
        }

        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
            )
        }

        // Keeps only the permissions not yet granted. For example, if only BLUETOOTH_SCAN is
        // missing, the list has one entry and permissionsGranted stays false.
        val deniedPermissions = permissions.filter {
            ContextCompat.checkSelfPermission(
                requireContext(),
                it
            ) != PackageManager.PERMISSION_GRANTED
        }

        if (deniedPermissions.isEmpty()) {
            permissionsGranted = true
        } else {
            // The platform returns false both before a permission was ever requested and after it
            // was permanently denied. Either case therefore sets this flag and can trigger the
            // settings dialog.
            shouldShowRationale =
                deniedPermissions.any { !shouldShowRequestPermissionRationale(it) }
        }

        if (permissionsGranted) {
            @Suppress("UNCHECKED_CAST")
            adapter = FanAdapter(SelectFanAction(this) as (Fan) -> Unit, DeleteFanAction(this) as (Fan) -> Unit)
            binding.list.adapter = adapter

            // The same holder is passed to both the device and the fans observers, giving them one
            // shared slot for a BluetoothDevice.
            val device = Ref.ObjectRef<BluetoothDevice>()
            // Observers of an earlier resume of this view go first, so each change is handled once.
            fanViewModel.device.removeObservers(viewLifecycleOwner)
            fanViewModel.fans.removeObservers(viewLifecycleOwner)
            fanViewModel.mode.removeObservers(viewLifecycleOwner)
            // Tying the observers to viewLifecycleOwner stops them when the view is destroyed,
            // even if the fragment itself lives on.
            fanViewModel.device.observe(viewLifecycleOwner, DeviceFoundObserver<BluetoothDevice>(this, device))
            fanViewModel.fans.observe(viewLifecycleOwner, FanListObserver(this, device))
            fanViewModel.mode.observe(viewLifecycleOwner, ConnectionStateObserver<ConnectionState>(this))
        } else if (shouldShowRationale && !rationaleShown) {
            rationaleShown = true
            showPermissionRationale()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before onResume. It changes the label stored on the navigation controller's current
        // destination object.
        view.findNavController().currentDestination?.label = "Meus dispositivos"
    }

    //<editor-fold desc="permissionsHandler">
    private fun requestBluetoothPermissions() {
        // Asks only for the permissions still missing, under request code 2. When none is missing,
        // it goes straight to the location settings check.
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE
        )

        val deniedPermissions = permissions.filter {
            ContextCompat.checkSelfPermission(
                requireContext(),
                it
            ) != PackageManager.PERMISSION_GRANTED
        }

        if (deniedPermissions.isEmpty()) {
            requestLocationSettings()
        } else {
            requestPermissions(deniedPermissions.toTypedArray(), 2)
        }
    }

    /**
     * Pre-S variant with the same flow, limited to location and the legacy Bluetooth permissions.
     */
    private fun requestLegacyPermissions() {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN
        )

        val deniedPermissions = permissions.filter {
            ContextCompat.checkSelfPermission(
                requireContext(),
                it
            ) != PackageManager.PERMISSION_GRANTED
        }

        if (deniedPermissions.isEmpty()) {
            requestLocationSettings()
        } else {
            requestPermissions(deniedPermissions.toTypedArray(), 2)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Requests in this fragment use code 2. Code 1 is handled the same way.
        if (requestCode == 1 || requestCode == 2) {
            // An empty result array, which happens when the request is interrupted, is treated as
            // a denial.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                permissionsGranted = true
                requestLocationSettings()
            } else {
                // When the system can still ask in place, the settings dialog is left out.
                if (permissions.any { !shouldShowRequestPermissionRationale(it) }) {
                    rationaleShown = true
                    showPermissionRationale()
                }
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="actions">

    fun navigateToDevice(fan: Fan) {
        // Preferences are private to the hosting activity. With no activity attached, the lookup
        // yields null, and the check below treats that like false.
        val sharedPref = activity?.getPreferences(Context.MODE_PRIVATE)
        var didRunTutorial = sharedPref?.getBoolean(getString(R.string.didFanTutorial), false)

        // A null or false flag sends the user to the tutorial with the fan's name and address.
        // Only true goes to the fan screen, with tutorialStep 0.
        if (didRunTutorial != true) {
            binding.root.findNavController().navigate(
                R.id.action_fanListFragment_to_tutorialFragment,
                bundleOf(
                    "deviceName" to fan.name,
                    "macAddress" to fan.macAddress
                )
            )
        } else {
            binding.root.findNavController().navigate(
                R.id.action_fanListFragment_to_fanFragment,
                bundleOf(
                    "deviceName" to fan.name,
                    "macAddress" to fan.macAddress,
                    "tutorialStep" to 0
                )
            )
        }
    }

    fun requestLocationSettings() {
        // The scan button, if present, becomes the shared element for the transition to the scan
        // screen, under the name "floatingExpand".
        val scan: View? = view?.findViewById<FloatingActionButton>(R.id.scan)

        // The view may already be gone; the shared element is then passed as null
        @Suppress("UNCHECKED_CAST")
        val extras = FragmentNavigatorExtras(
            (scan to "floatingExpand") as Pair<View, String>
        )

        // A single high-accuracy request is enough for the settings client to judge whether
        // location is usable. setNeedBle(false) leaves BLE out of that check.
        val locationRequest = LocationRequest.create()

        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        val locationRequestList: MutableList<LocationRequest> = mutableListOf()
        locationRequestList.add(locationRequest)
        val locationClient = LocationServices.getSettingsClient(requireActivity())

        val builder = LocationSettingsRequest.Builder()
            .addAllLocationRequests(locationRequestList)
            .setAlwaysShow(true)
            .setNeedBle(false)

        // The check runs asynchronously, and only the listener matching its outcome runs.
        val task = locationClient.checkLocationSettings(builder.build())

        // Location is usable, so the scan screen opens with the shared-element extras built above.
        task.addOnSuccessListener {
            binding.root.findNavController().navigate(
                R.id.action_fanListFragment_to_scanFragment,
                null,
                null,
                extras
            )
        }

        task.addOnFailureListener {
            // A resolvable failure launches the system dialog under request code 1001, and its
            // result comes back in onActivityResult. Any other failure only shows a toast.
            if (it is ResolvableApiException) {
                try {
                    val resolution = it.status.resolution
                    if (resolution != null) {
                        startIntentSenderForResult(
                            resolution.intentSender,
                            1001,
                            null,
                            0,
                            0,
                            0,
                            null
                        )
                    }
                } catch (sendEx: IntentSender.SendIntentException) {
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    "As configurações de localização não estão disponíveis.",
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }
    }
    //</editor-fold>

    fun showPermissionRationale() {
        // The positive button opens this app's details screen in system settings, identified by a
        // package URI, where permissions can be granted by hand.
        AlertDialog.Builder(requireContext())
            .setTitle("Permissões Necessárias")
            .setMessage("As permissões são necessárias para o funcionamento do aplicativo. Por favor, ative-as nas configurações. \nVerifique também se a sua localização está habilitada!")
            .setPositiveButton("Configurações") { dialog, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", requireContext().packageName, null)
                }
                startActivity(intent)
                dialog.dismiss()
            }
            .setNegativeButton("Cancelar", DismissClickListener)
            .show()
    }

    /**
     * Sets the linked flag on the given fan (nothing happens for null), then submits a new list
     * instance. notifyDataSetChanged redraws every row, which also covers a fan that was changed
     * in place and is the same object in both lists.
     */
    fun updateDevice(device: Fan?, linked: Boolean) {
        device?.isLinked = linked
        adapter?.submitList(ArrayList(devices))
        adapter?.notifyDataSetChanged()
    }

    // Result of the location settings resolution dialog
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1001 matches the code used in requestLocationSettings. RESULT_OK repeats the settings
        // check, which then navigates to scanning if location is now on. Any other result leaves
        // the user on the list with a toast.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                requestLocationSettings()
            } else {
                Toast.makeText(
                    requireContext(),
                    "A localização precisa ser ativada para continuar.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
