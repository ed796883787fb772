package com.zensavo.smartfan.fragments.scan

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.adapters.DeviceAdapter
import app.databinding.DeviceScanBinding as FragmentConnectBinding
import app.fan.Fan
import app.fan.FanScanViewModel as FanRepository
import app.viewmodels.FanListViewModel
import app.viewmodels.ProgramViewModelFactory
import com.zensavo.smartfan.R
import com.zensavo.smartfan.model.AppDatabase
import com.zensavo.smartfan.model.ConnectionState

/**
 * Fragment dedicated to display scanned devices
 * binding to [fragment_connect.xml]
 */
class ConnectFragment : Fragment() {

    /**
     * Indicate the current status of the connection
     */
    enum class ConnectState {
        DEVICES_FOUND, //initial state
        CONNECTING, // when we touch connect button
        CONNECTION_FAILED, //when an error occurred during connection
        CONNECTED //when the connection is OK
    }

    companion object {
        const val ZERO_INDEX = 0
    }

    //we bind to GUI
    private lateinit var binding: FragmentConnectBinding

    // The radar view of the binding.
    private val deviceRadar get() = binding.deviceRadar

    //to animate radar GUI
    private var scalingAnimator: AnimatorSet? = null
    private var scale100Animator: AnimatorSet? = null
    private var scale150Animator: AnimatorSet? = null

    //Provide the selected fan by the user
    private var selectedFan: Fan? = null

    //the viewModel, it provides the fan list and the connection state
    private val viewModel: FanListViewModel by viewModels {
        // This is built lazily on first access, which needs the fragment to be attached because of
        // requireContext(). The application context keeps the database from holding on to the
        // activity.
        ProgramViewModelFactory(FanRepository.getInstance(AppDatabase.getInstance(requireContext().applicationContext).fanDao()))
    }

    /**
     * We override this method to inflate the layout
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        //We inflate the GUI
        binding = FragmentConnectBinding.inflate(inflater, container, false)

        //We initialise the GUI in DEVICES_FOUND
        binding.scanPhase = ConnectState.DEVICES_FOUND
        // updateStatusUi reads binding.scanPhase, so the phase must be set before each call.
        updateStatusUi()

        //we prepare the animations (scaling, scale 150 and scale 100)
        scalingAnimator =
            AnimatorInflater.loadAnimator(context, R.animator.scalling) as AnimatorSet
        scale150Animator =
            AnimatorInflater.loadAnimator(context, R.animator.scale_150) as AnimatorSet
        scale100Animator =
            AnimatorInflater.loadAnimator(context, R.animator.scale_100) as AnimatorSet

        //We prepare the adapter for the list of fans and we provide it to GUI
        val adapter = DeviceAdapter(::select)
        binding.deviceList.adapter = adapter

        //We prepare to handle changes in fan list
        viewModel.fanListLive.observe(viewLifecycleOwner) {
            //we update GUI with the list of fans detected
            adapter.submitList(it)
        }

        //We prepare to handle modes change of the connection from the viewModel
        viewModel.mode.observe(viewLifecycleOwner) { conversionMode ->

            //if we detect a change in the connection state, we prepare GUI and update UI
            when (conversionMode) {
                ConnectionState.DISCONNECTED -> {
                    binding.scanPhase = ConnectState.DEVICES_FOUND
                    updateStatusUi()
                    startScanAnimation()
                }

                ConnectionState.CONNECTING -> {
                    binding.scanPhase = ConnectState.CONNECTING
                    updateStatusUi()
                    // The other radar animators are cancelled before scalingAnimator starts, so
                    // that only one set drives deviceRadar's scale at a time.
                    scale100Animator?.cancel()
                    scale150Animator?.cancel()
                    scalingAnimator?.setTarget(deviceRadar)
                    scalingAnimator?.start()
                }

                ConnectionState.ERROR -> {
                    binding.scanPhase = ConnectState.CONNECTION_FAILED
                    updateStatusUi()
                    startScanAnimation()
                }

                ConnectionState.CONNECTED -> {
                    //if the selectedFan is not null we can update GUI and store this fan
                    selectedFan?.let {
                        binding.scanPhase = ConnectState.CONNECTED
                        updateStatusUi()
                        scalingAnimator?.cancel()
                        scale150Animator?.setTarget(deviceRadar)
                        scale150Animator?.start()


                        // Every connected fan is saved under this fixed name, replacing any name
                        // it had before.
                        it.name =
                            "Demo Fan" //we give a fixed name to the fan


                        //We save the connected fan
                        viewModel.addFan(it)



                        //we store the macAddress in the SharedPreferences
                        val sharedPref = activity?.getPreferences(Context.MODE_PRIVATE) ?: return@let
                        // commit() writes synchronously on the main thread. A null macAddress
                        // given to putString removes the key instead of storing a value.
                        with(sharedPref.edit()) {
                            putString(
                                getString(R.string.lastMacaddress),
                                selectedFan?.macAddress
                            )
                            commit()
                        }
                        //we go to the third page of the ViewPager
                        requireActivity().findViewById<ViewPager2>(R.id.viewPager)!!.currentItem =
                            2
                    }
                }

                else -> Log.e("ConnectFragment", "Unknown state")
            }
        }

        //click listeners
        //pressing the root layout is same as tapping the scan button
        binding.rootLayout.setOnClickListener {
            onActionButtonClick()
        }

        binding.scanButton.setOnClickListener {
            onActionButtonClick()
        }
        return binding.root
    }

    /**
     * We stop the animations when onDestroy is called
     */
    override fun onDestroy() {
        super.onDestroy()
        scale100Animator?.cancel()
        scale150Animator?.cancel()
        scalingAnimator?.cancel()
    }

    /**
     * We stop the animation when Pause mode is detected
     */
    override fun onPause() {
        super.onPause()
        // Nothing here restarts the animations on resume. They start again only on the next mode
        // change or button tap.
        scale100Animator?.cancel()
        scale150Animator?.cancel()
        scalingAnimator?.cancel()
    }

    /**
     * This method reacts to the click of the ScanBtn or the rootlayout
     */
    private fun onActionButtonClick() {
        // scanPhase is nullable in the binding, so a missing phase ends the click handling here.
        val currentState = binding.scanPhase ?: run {
            Log.e("ConnectFragment", "Unknown state"); return
        }

        when (currentState) {
            // In CONNECTING or CONNECTED, a tap only resets this screen to DEVICES_FOUND; no
            // viewModel call is made here, so the connection itself is left as it is.
            ConnectState.DEVICES_FOUND, ConnectState.CONNECTED, ConnectState.CONNECTING -> {
                if (currentState == ConnectState.DEVICES_FOUND) {
                    // In DEVICES_FOUND, a tap returns to the first page of the pager.
                    requireActivity().findViewById<ViewPager2>(R.id.viewPager)!!.currentItem =
                        ZERO_INDEX
                } else {
                    binding.scanPhase = ConnectState.DEVICES_FOUND
                    startScanAnimation()
                    updateStatusUi()
                }
            }

            // A retry reconnects to the fan that was last selected, through the same path as a tap
            // in the list.
            ConnectState.CONNECTION_FAILED -> {
                selectedFan?.let {
                    select(it)
                } ?: Log.e("ConnectFragment", "No fan selected to retry connection")
            }
        }
    }

    /**
     * Connect to the fan the user has selected
     */
    private fun select(fan: Fan) {
        selectedFan = fan
        // This throws if the fragment is no longer attached when a fan is selected.
        val appContext = context!!
        viewModel.connect(fan, appContext)
    }

    /**
     * Start the scan animation
     */
    private fun startScanAnimation() {
        scalingAnimator?.cancel()
        scale100Animator?.setTarget(deviceRadar)
        scale100Animator?.start()
    }

    /**
     * According to current ConnectState, update GUI
     */
    private fun updateStatusUi() {
        when (binding.scanPhase) {
            ConnectState.DEVICES_FOUND -> {
                binding.setPrimaryValue(R.string.chooseDevice)
                binding.setSecondaryValue(R.string.rescanButton)
                binding.setUnusedValue(R.drawable.ic_bluetooth)
            }

            ConnectState.CONNECTING -> {
                binding.setPrimaryValue(R.string.connectingToDevice)
                binding.setSecondaryValue(R.string.cancel)
                binding.setUnusedValue(R.drawable.ic_bluetooth)
            }

            ConnectState.CONNECTION_FAILED -> {
                binding.setPrimaryValue(R.string.connectionFailed)
                binding.setSecondaryValue(R.string.retryConnectionButton)
                binding.setUnusedValue(R.drawable.ic_alert)
            }

            ConnectState.CONNECTED -> {
                binding.setPrimaryValue(R.string.connectedToDevice)
                binding.setSecondaryValue(R.string.cancel)
                binding.setUnusedValue(R.drawable.ic_bluetooth)
            }
            else -> {
                Log.e("ConnectFragment", "Unknown state")
            }
        }
    }
}
