/*
 * Drives a radar-style scan screen through an integer state machine: scanState chooses the texts
 * and icon in updateScanUi, while three animator sets show scanning, a found device or a stop. The
 * Bluetooth adapter is checked in onResume and on each ACTION_STATE_CHANGED broadcast, and that
 * receiver is registered in onResume and unregistered in onPause, where the scan also stops. The
 * repository receives the scan results, and the view model's fanListLive and program LiveData feed
 * back into scanState. A non-empty fan list that arrives while the pager is on page 0 stops the
 * scan and moves the pager to page 1.
 */
package app.ui.pairing

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.databinding.RadarStatusBinding
import app.fan.FanScanViewModel as FanRepository
import app.viewmodels.FanListViewModel
import app.viewmodels.ProgramViewModelFactory
import com.zensavo.smartfan.R
import com.zensavo.smartfan.model.AppDatabase
import com.zensavo.smartfan.model.ScanState
import java.util.Collections
import java.util.Date
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanSettings

class ScanNewDevicesFragment : Fragment() {

    /**
     * Set to null in onDestroyView, and the animation paths check it, but updateScanUi
     * dereferences it with !!, so it may only run while the view exists.
     */
    private var binding : RadarStatusBinding? = null
    private val viewModel : FanListViewModel by viewModels(factoryProducer = ScanViewModelFactory())

    /**
     * Starts at STATE_INITIAL, so the first checkBluetoothState that finds an enabled adapter
     * starts a scan.
     */
    private var scanState = STATE_INITIAL

    private var scalingAnimator: AnimatorSet? = null
    private var scaleUpAnimator: AnimatorSet? = null
    private var scaleDownAnimator: AnimatorSet? = null

    private lateinit var mReceiver : BroadcastReceiver


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = RadarStatusBinding.inflate(inflater, container, false)

        // The sets are loaded again on each view creation, and their target is set just before
        // each start.
        scalingAnimator = AnimatorInflater
            .loadAnimator(context, R.animator.scalling) as AnimatorSet

        scaleUpAnimator = AnimatorInflater
            .loadAnimator(context, R.animator.scale_150) as AnimatorSet

        scaleDownAnimator = AnimatorInflater
            .loadAnimator(context, R.animator.scale_100) as AnimatorSet

        binding!!.rootLayout.setOnClickListener {
            onActionClick()
        }

        binding!!.centerButton.setOnClickListener {
            onActionClick()
        }

        viewModel.disconnect()

        viewModel.fanListLive.observe(viewLifecycleOwner, { list ->
            if (list.size>0) {
                // Only page 0 reacts, so later list updates while another page is showing do not
                // switch pages again.
                if (requireActivity().findViewById<ViewPager2>(R.id.viewPager)!!.currentItem == 0) {
                    if (binding != null) {
                        scalingAnimator?.cancel()
                        scaleUpAnimator?.setTarget(binding!!.radarView)
                        scaleUpAnimator?.start()
                    }
                    scanState = STATE_FOUND
                    updateScanUi()
                    viewModel.fanRepository.stopScan()
                    requireActivity().findViewById<ViewPager2>(R.id.viewPager)!!.setCurrentItem(1)
                }
            }
        })

        viewModel.program.observe(viewLifecycleOwner, { state ->
            when (state.ordinal) {
                0 -> scanState = STATE_IDLE
                3, 4 -> scanState = STATE_NOT_FOUND
                else -> return@observe
            }
            updateScanUi()
            playScaleDownAnimation()
        })

        // Each Bluetooth state broadcast re-runs the adapter check, which may start or stop a
        // scan, and then refreshes the texts.
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                checkBluetoothState()
                updateScanUi()
            }
        }

        return binding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        scaleDownAnimator?.cancel()
        scaleUpAnimator?.cancel()
        scalingAnimator?.cancel()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // This matches the registration in onResume, so each resume and pause pair registers the
        // receiver exactly once.
        requireContext().unregisterReceiver(mReceiver)
        scaleDownAnimator?.cancel()
        scaleUpAnimator?.cancel()
        scalingAnimator?.cancel()
        viewModel.fanRepository.stopScan()
    }

    override fun onResume() {
        super.onResume()
        checkBluetoothState()
        updateScanUi()

        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        requireContext().registerReceiver(mReceiver, filter)
    }

    /**
     * Sets STATE_SCANNING and shows it even when the repository is already scanning, in which case
     * no new scan starts.
     */
    private fun startScan(){
        if (binding != null) {
            scaleDownAnimator?.cancel()
            scaleUpAnimator?.cancel()
            scalingAnimator?.setTarget(binding!!.radarView)
            scalingAnimator?.start()
        }
        scanState = STATE_SCANNING
        updateScanUi()
        // Start a BLE scan on the repository unless one is already running
        val fanRepository = viewModel.fanRepository
        // scanning is set before the scanner starts, so a repeated call never starts a second
        // scan. The empty filter list reports every result to fanRepository on the main looper.
        if (!fanRepository.scanning) {
            fanRepository.lastScanMillis = Date().time
            fanRepository.scanState.value = ScanState.SCANNING
            Log.d("SMARTCONNECT", "startScan")
            fanRepository.scanning = true
            // Low-latency mode with a 500 ms report delay delivers results in batches about every
            // half second, and hardware batching stays off.
            val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setReportDelay(500L)
                .setUseHardwareBatchingIfSupported(false).build()
            val scanner = BluetoothLeScannerCompat.getScanner()
            val handler = Handler(Looper.getMainLooper())
            scanner.startScan(Collections.emptyList(), settings, fanRepository, handler)
        }
    }

    /**
     * Cancels the looping scaling set first, so the scale-down animation runs on its own.
     */
    private fun playScaleDownAnimation(){
        if (binding != null) {
            scalingAnimator?.cancel()
            scaleDownAnimator?.setTarget(binding!!.radarView)
            scaleDownAnimator?.start()
        }
    }

    /**
     * Leaves scanState unchanged, so callers set the state they want before calling it.
     */
    private fun stopScan(){
        playScaleDownAnimation()
        updateScanUi()
        viewModel.fanRepository.stopScan()
    }

    /**
     * Each state sets the main text, the button text and the icon, and STATE_IDLE and STATE_FOUND
     * share one look; a state outside these cases changes nothing.
     */
    private fun updateScanUi(){
        when (scanState) {
            STATE_INITIAL -> {
                binding!!.primaryValue = R.string.needsLocation
                binding!!.secondValue = R.string.locationButton
                binding!!.unusedValue = R.drawable.ic_alert
            }
            STATE_NEEDS_BLUETOOTH -> {
                binding!!.primaryValue = R.string.needsBluetooth
                binding!!.secondValue = R.string.bluetoothButton
                binding!!.unusedValue = R.drawable.ic_alert
            }
            STATE_IDLE,
            STATE_FOUND -> {
                binding!!.primaryValue = R.string.scanDevices
                binding!!.secondValue = R.string.scanButton
                binding!!.unusedValue = R.drawable.ic_bluetooth
            }
            STATE_SCANNING -> {
                binding!!.primaryValue = R.string.scanningDevices
                binding!!.secondValue = R.string.cancel
                binding!!.unusedValue = R.drawable.ic_bluetooth
            }
            STATE_NOT_FOUND -> {
                binding!!.primaryValue = R.string.devicesNotFound
                binding!!.secondValue = R.string.repeatButton
                binding!!.unusedValue = R.drawable.ic_alert
            }
            STATE_NO_BLUETOOTH -> {
                binding!!.primaryValue = R.string.dontHaveBluetooth
                binding!!.secondValue = R.string.bluetoothButton
                binding!!.unusedValue = R.drawable.ic_alert
            }
        }
    }

    /**
     * Example: the user returns with Bluetooth enabled and the state is STATE_NEEDS_BLUETOOTH, so
     * a scan starts; with STATE_IDLE it does nothing, so a stopped scan stays stopped.
     */
    private fun checkBluetoothState(){
        val bluetoothAdapter : BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        when {
            bluetoothAdapter == null -> {
                scanState = STATE_INITIAL
                stopScan()
            }
            bluetoothAdapter.isEnabled -> {
                if (scanState == STATE_NEEDS_BLUETOOTH || scanState == STATE_INITIAL) {
                    startScan()
                }
            }
            else -> {
                scanState = STATE_NEEDS_BLUETOOTH
                stopScan()
            }
        }
    }

    /**
     * The root layout and the center button both land here, so the whole screen acts as one button
     * for the current state.
     */
    private fun onActionClick(){
        when(scanState){
            STATE_NEEDS_BLUETOOTH ->{
                // After the user enables Bluetooth, the state-change broadcast moves the screen
                // out of STATE_NEEDS_BLUETOOTH.
                startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 0)
            }
            STATE_IDLE,
            STATE_NOT_FOUND -> {
                val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // isLocationEnabled exists only from API 28, so older devices count location as on
                // if either the network or the GPS provider is enabled.
                val enabled =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    manager.isLocationEnabled
                }else{
                    manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                }
                if (!enabled) {
                    startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1)
                } else{
                    startScan()
                }
            }
            STATE_SCANNING,
            STATE_FOUND -> {
                // Tapping while scanning or after a find returns to idle and plays the scale-down
                // animation.
                scanState = STATE_IDLE
                stopScan()
            }
            STATE_NO_BLUETOOTH -> {
                startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1)
            }
            else -> {}
        }
    }

    companion object {
        // UI states of the scan screen
        const val STATE_INITIAL = 1
        /**
         * The values are distinct, and updateScanUi and onActionClick switch on them directly.
         */
        const val STATE_NEEDS_BLUETOOTH = 2
        const val STATE_IDLE = 3
        const val STATE_SCANNING = 4
        const val STATE_NOT_FOUND = 5
        const val STATE_FOUND = 6
        const val STATE_NO_BLUETOOTH = 7
    }

    /**
     * The same wiring as the naming screen: a repository over the fan DAO, created when the view
     * model is first accessed.
     */
    private inner class ScanViewModelFactory : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return ProgramViewModelFactory(
                FanRepository.getInstance(AppDatabase.getInstance(requireContext().applicationContext).fanDao())
            )
        }
    }
}
