/*
 * Shows and controls one fan, chosen by the MAC address in the navigation arguments, over a
 * Bluetooth LE characteristic. The bound fan (binding.fan) is the shared state: it comes from the
 * observed database record, and every button, the program adapter and the timer countdown change
 * it and save it back through fanViewModel.updateFan. A local speed change writes the command,
 * redraws the UI and spin animation, and then sets suppressUpdates for 1500 ms, so speed reports
 * from the fan do not redraw the UI during that time. The screen goes back when the connection
 * mode or the Bluetooth adapter says the link is gone. It also runs a step-based tutorial and lets
 * only verified, non-anonymous accounts reach routines.
 */
package com.zensavo.smartfan.fragments.fan

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.TimePickerDialog
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.google.firebase.auth.FirebaseAuth
import com.zensavo.smartfan.R
import com.zensavo.smartfan.model.AppDatabase
import com.zensavo.smartfan.model.ConnectionState
import app.adapters.FanProgramAdapter
import app.databinding.FragmentFanBinding
import app.fan.Fan
import app.fan.FanBleManager
import app.fan.FanScanViewModel
import app.fan.Program
import app.fan.ProgramRepository
import app.fan.ui.FanFragmentArgs
import app.fan.ui.FanTimeSetListener
import app.viewmodels.FanListViewModel
import app.viewmodels.ProgramListViewModel
import viewmodels.BluetoothViewModel
import app.viewmodels.ProgramViewModelFactory
import java.util.Calendar
import kotlin.math.max

class FanFragment : Fragment() {

    /**
     * Assigned in onCreateView. Every listener, observer and timerRunnable reads binding.fan, so
     * none of them can run before inflation.
     */
    lateinit var binding : FragmentFanBinding

    private val args: FanFragmentArgs by navArgs()
    /**
     * Posts only the delayed resets of suppressUpdates. onPause drops any reset that is still
     * pending.
     */
    private var handler = Handler()
    /**
     * While true, speed reports from fanViewModel.speed are not drawn. It is set after each local
     * speed or program change so that a report arriving right after does not override the value
     * just sent.
     */
    @JvmField var suppressUpdates = false
    /**
     * Makes sure onBackPressed is called at most once, even when the mode observer and the
     * Bluetooth receiver both fire.
     */
    private var exitRequested = false
    /**
     * The animation currently on the fan fins. updateSpeedUi cancels it before it is replaced or
     * restarted.
     */
    private var spinAnimator : AnimatorSet? = null
    // registered with the view, unregistered when the view goes
    private var bluetoothReceiver : BroadcastReceiver? = null

    /**
     * Runs timerRunnable once per second. onPause removes every callback, which stops the
     * countdown until the fan observer posts it again.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Each view model is created lazily through ProgramViewModelFactory on first access, so
     * requireContext() is called only once the fragment is attached.
     */
    val fanViewModel: FanListViewModel by viewModels {
        ProgramViewModelFactory((FanScanViewModel.getInstance(AppDatabase.getInstance(requireContext().applicationContext).fanDao)))
    }

    private val programViewModel: ProgramListViewModel by viewModels {
        ProgramViewModelFactory((ProgramRepository.getInstance(AppDatabase.getInstance(requireContext().applicationContext).programDao)))
    }

    private val bluetoothViewModel: BluetoothViewModel by viewModels {
        ProgramViewModelFactory(FanBleManager.getInstance(requireContext()))
    }

    private var programAdapter: FanProgramAdapter? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {
        binding = FragmentFanBinding.inflate(inflater, container, false)
        // Picks which fan record is observed below.
        val macAddress = args.macAddress
        binding.setDidDisconnect(args.didDisconnect)


        binding.routinesButton.setOnClickListener {
            val firebaseAuth = FirebaseAuth.getInstance()

            // Anonymous users get no routines. Choosing yes signs them out and sends them to
            // onboarding.
            if (firebaseAuth.currentUser?.isAnonymous() == true) {
                val builder = AlertDialog.Builder(context!!)
                builder.setTitle(R.string.unavailable)
                builder.setMessage(R.string.notLoggedIn)
                builder.setNegativeButton(R.string.no, null)
                builder.setPositiveButton(R.string.yes) { d, _ ->
                    FirebaseAuth.getInstance().signOut()
                    binding.root.findNavController().navigate(
                        R.id.action_fanFragment_to_onbordingFragment)
                }
                builder.show()
                return@setOnClickListener
            }

            // This also matches when currentUser is null, because null is not equal to true.
            if (FirebaseAuth.getInstance().currentUser?.isEmailVerified() != true) {
                val builder = AlertDialog.Builder(context!!)
                builder.setTitle(R.string.unavailable)
                builder.setMessage(R.string.notEmailConfirmed)
                builder.setPositiveButton(R.string.ok) { d, _ ->
                    // The user is reloaded, so a verification made since the sign-in shows.
                    FirebaseAuth.getInstance().currentUser?.reload()?.addOnSuccessListener(requireActivity()) {
                        // Runs only when the reload succeeds. Because the listener is tied to the
                        // activity, it is removed when the activity stops.
                        navigateToNextScreen()
                    }
                }
                builder.setNegativeButton(R.string.resend) { d, _ ->
                    Log.d("login", "Resend verification")
                    FirebaseAuth.getInstance().currentUser?.sendEmailVerification()
                }
                builder.show()
                return@setOnClickListener
            }

            navigateToNextScreen()
        }

        // The text always starts as tutorial1, whatever the initial step is. It changes only
        // through the tutorial buttons.
        binding.setTutorialStep(args.tutorialStep)
        binding.setTutorialText(R.string.tutorial1)

        // The next buttons add one and the back buttons subtract one. If the step leaves the range
        // 1 to 7, updateTutorialText keeps the old text.
        binding.tutorialNextButton1.setOnClickListener {
            binding.setTutorialStep(binding.tutorialStep!! + 1)
            updateTutorialText(binding.tutorialStep!!)
        }

        binding.tutorialNextButton2.setOnClickListener {
            binding.setTutorialStep(binding.tutorialStep!! + 1)
            updateTutorialText(binding.tutorialStep!!)
        }

        binding.tutorialNextButton3.setOnClickListener {
            binding.setTutorialStep(binding.tutorialStep!! + 1)
            updateTutorialText(binding.tutorialStep!!)
        }

        binding.tutorialRestartButton.setOnClickListener {
            // updateTutorialText ignores step 0, so restarting leaves the text as it was.
            binding.setTutorialStep(0)
            updateTutorialText(binding.tutorialStep!!)
        }

        binding.tutorialStartButton.setOnClickListener {
            binding.setTutorialStep(1)
            updateTutorialText(binding.tutorialStep!!)
        }

        binding.tutorialBackButton1.setOnClickListener {
            binding.setTutorialStep(binding.tutorialStep!! - 1)
            updateTutorialText(binding.tutorialStep!!)
        }

        binding.tutorialBackButton2.setOnClickListener {
            binding.setTutorialStep(binding.tutorialStep!! - 1)
            updateTutorialText(binding.tutorialStep!!)
        }

        // Turning on restores the stored speed, with a minimum of 1. For example, a stored 0 sends
        // 1 and a stored 3 sends 3. Turning off sends 0.
        binding.powerButton.setOnClickListener {
            binding.fan?.let { selectedFan ->
                clearTimer()
                selectedFan.isOn = !selectedFan.isOn
                sendFanSpeed(selectedFan, if (selectedFan.isOn) max(selectedFan.speed,1) else 0)
            }
        }

        binding.speed1Button.setOnClickListener {
            // A manual speed choice ends any running program by clearing the program id.
            binding.fan?.program = ""
            sendFanSpeed(binding.fan, 1)
        }

        binding.speed2Button.setOnClickListener {
            binding.fan?.program = ""
            sendFanSpeed(binding.fan, 2)
        }

        binding.speed3Button.setOnClickListener {
            binding.fan?.program = ""
            sendFanSpeed(binding.fan, 3)
        }

        // This fixed label stays until timerRunnable finds a running timer.
        binding.setTimerText("Configurar timer")

        binding.timerButton.setOnClickListener {
            // The timer can be set only when the fan is on and has a nonzero speed; otherwise a
            // dialog explains how. This throws if no fan is bound yet.
            if (binding.fan!!.speed != 0 && binding.fan!!.isOn){
                // The picker opens at 1:00 in 24-hour mode, and FanTimeSetListener receives this
                // fragment.
                val dialog = TimePickerDialog(context,
                    R.style.Theme_Dialog,
                    FanTimeSetListener(this),
                    1,
                    0,
                    true)
                dialog.show()
            } else {
                val builder = AlertDialog.Builder(context!!)
                builder.setTitle(R.string.timer);
                builder.setMessage(R.string.howtoTimer);
                builder.setPositiveButton(android.R.string.ok, null);
                builder.show();
            }
        }

        programAdapter = FanProgramAdapter { program -> executeProgram(program) }
        binding.fanPrograms.adapter = programAdapter

        // Observe fan changes to keep selected fan in sync.
        var lastSpeed: Int? = null
        // Fires on each emission of the record. If a speed arrived before the first binding, it is
        // applied to the record here once and then discarded.
        fanViewModel.getFanByMacAddress(macAddress).observe(viewLifecycleOwner, {
            // A speed received before the fan was bound is applied here.
            lastSpeed?.let { speed ->
                // last received speed overrides
                it.isOn = speed > 0
                it.speed = speed
                lastSpeed = null
            }

            binding.setFan(it)
            // Restarts the countdown from the new record. The runnable does nothing when
            // timerStart is null.
            mainHandler.post(timerRunnable)
            programAdapter?.selectedFan = it
            // Redraws every row against the newly bound fan.
            programAdapter?.notifyDataSetChanged()
        })

        fanViewModel.mode.observe(viewLifecycleOwner,{
            // Leaves the screen when the mode is the first or the fifth ConnectionState constant.
            if (it == ConnectionState.values()[0] || it == ConnectionState.values()[4]) {
                if (!exitRequested) {
                    activity?.onBackPressed()
                    exitRequested = true
                }
            }
        })

        // If bluetooth turns off, go back.
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED )
        bluetoothReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Reads the adapter's current state instead of the intent extras, so any state
                // broadcast that arrives while Bluetooth is disabled triggers the exit.
                if (!BluetoothAdapter.getDefaultAdapter().isEnabled && !exitRequested) {
                    activity?.onBackPressed()
                    exitRequested = true
                }
            }
        }
        // Registered on the fragment's context and removed again in onDestroyView.
        context?.registerReceiver(bluetoothReceiver, filter )

        // Update the speed UI whenever a new speed is reported.
        fanViewModel.speed?.observe(viewLifecycleOwner, { speed ->
            // In case the fan object is not yet bound, we need to cache the speed received from
            // the bluetooth stack to not lose the info.
            if (binding.fan == null) {
                lastSpeed = speed
            }

            // Ignore updates shortly after the speed was changed here.
            if (!suppressUpdates) {
                updateSpeedUi(speed)
            }
        })

        programViewModel.programs.observe(viewLifecycleOwner, {
                // Hands each new program list to the adapter.
                programs -> programAdapter?.submitList(programs)
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onCreateView.
        context?.unregisterReceiver(bluetoothReceiver)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
        // the pending reset is gone with it
        suppressUpdates = false
        // Stops the timer countdown. The next emission of the fan record posts it again.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Without a connection, the screen sends the user to onboarding instead of showing
        // controls.
        if (!bluetoothViewModel.isConnected()) {
            binding.root.findNavController().navigate(R.id.action_fanFragment_to_onbordingFragment)
        }
    }

    /**
     * Reads a flag from the activity's private preferences. If the preferences or the key are
     * missing, the flag counts as false and the routine explanation is shown.
     */
    fun navigateToNextScreen() {
        val sharedPref = activity?.getPreferences(Context.MODE_PRIVATE)
        val didProgramTutorial = sharedPref?.getBoolean(getString(R.string.didProgramTutorial), false) ?: false
        if (didProgramTutorial) {
            binding.root.findNavController().navigate(R.id.action_fanFragment_to_routinesFragment)
        } else {
            binding.root.findNavController().navigate(R.id.action_fanFragment_to_explainRoutineFragment)
        }
    }

    /**
     * Remaining seconds are the timer minutes times 60, minus the seconds since timerStart. For
     * example, a 90-minute timer started 100 s ago gives 5300 s, shown as "Timer: 01:28:20"
     * (5300/3600 = 1, 5300/60 % 60 = 28, 5300 % 60 = 20). The runnable repeats each second until
     * the time runs out, then clears the timer.
     */
    @JvmField val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            if (binding.fan?.timerStart != null) {
                val current = Calendar.getInstance()
                val timerStart = binding.fan?.timerStart!!
                val deltaTime = (current.timeInMillis - timerStart.timeInMillis) / 1000 // Convert to seconds
                val remainingTime = (binding.fan?.timer?: 0) * 60 - deltaTime

                if (remainingTime > 0) {
                    binding.setTimerText("Timer: " + if (remainingTime <= 0) "00:00:00"
                    else (if (remainingTime / 3600 >= 10) "" else "0") + (remainingTime / 3600) +
                            ":" + (if (remainingTime / 60 % 60 >= 10) "" else "0") + (remainingTime / 60 % 60) +
                            ":" + (if (remainingTime % 60 >= 10) "" else "0") + (remainingTime % 60)
                    )
                    mainHandler.postDelayed(this, 1000)
                } else {
                    clearTimer()
                }
            }
        }
    }

    /**
     * Resets the timer on the bound fan and saves it. Every caller shown reaches this only with a
     * fan bound.
     */
    fun clearTimer() {
        binding.fan!!.timerStart = null
        binding.fan!!.timer = 0
        fanViewModel.updateFan(binding.fan!!)
    }

    /**
     * A null fan does nothing at all: no command, no UI change and no suppression.
     */
    fun sendFanSpeed(fan: Fan?, speed: Int) {
        if (fan == null) {
            return
        }

        clearTimer()

        // If there is no manager or no control characteristic, nothing is written, but the UI
        // still updates and suppression still starts.
        fanViewModel.repository.bleManager?.apply {
            controlCharacteristic?.let {
                // signalLevel receives the UI speed, not the mapped byte.
                signalLevel.value = speed

                // UI speeds map in reverse order: 1 becomes 3, 2 stays 2, 3 becomes 1, and any
                // other value, including 0, becomes 0.
                val toSend = when (speed) {
                    1 -> 3
                    2 -> 2
                    3 -> 1
                    else -> 0
                }

                Log.d("SMARTBLE", toSend.toString())
                // Writes the two bytes [0, mapped]. A failed write is handed to pollTask.
                writeCharacteristic(it, byteArrayOf(0, toSend.toByte()))
                    .fail(pollTask)
                    .enqueue()
            }
        }

        updateSpeedUi(speed)
        // Each call posts its own reset, so after several quick calls the flag clears 1500 ms
        // after the first one.
        suppressUpdates = true
        handler.postDelayed({ suppressUpdates = false }, 1500)
    }

    /**
     * A speed of 0 keeps the last nonzero speed and only sets isOn to false. For example, speed 2
     * followed by 0 keeps speed 2, so the power button later sends max(2, 1) = 2.
     */
    fun updateSpeedUi(speed: Int) {
        binding.fan?.let {
            it.speed = if (speed > 0) speed else binding.fan!!.speed
            it.isOn = speed > 0
            fanViewModel.updateFan(binding.fan!!)
            binding.invalidateAll()
        }

        spinAnimator?.cancel()
        // Other values keep the previous animator.
        when (speed) {
            1 -> spinAnimator = AnimatorInflater.loadAnimator(context, R.animator.spin_1) as AnimatorSet
            2 -> spinAnimator = AnimatorInflater.loadAnimator(context, R.animator.spin_2) as AnimatorSet
            3 -> spinAnimator = AnimatorInflater.loadAnimator(context, R.animator.spin_3) as AnimatorSet
            0 -> spinAnimator = AnimatorInflater.loadAnimator(context, R.animator.spin_0) as AnimatorSet
        }

        // Targets the fins view whether or not a new animator was loaded.
        spinAnimator?.setTarget(binding.fanFins)
        spinAnimator?.start()
    }

    /**
     * Stores the program id, clears the timer and passes the steps to fanViewModel.updateProgram;
     * no command is written here. The UI shows the first step's speed, or 0 for an empty program,
     * and then starts the same 1500 ms suppression as sendFanSpeed.
     */
    fun executeProgram(program: Program) {
        binding.fan?.let {
            it.program = program.programId
            clearTimer()
            binding.invalidateAll()

            fanViewModel.updateFan(binding.fan!!)
            fanViewModel.updateProgram(program.steps)

            updateSpeedUi(if (program.steps.size > 0) program.steps[0].speed else 0)
            suppressUpdates = true
            handler.postDelayed({ suppressUpdates = false }, 1500)

        }
    }

    /**
     * Steps 1 to 7 each have a text. Any other step returns early and leaves the current text
     * unchanged.
     */
    fun updateTutorialText(step: Int) {
        val text = when (step) {
            1 -> R.string.tutorial1
            2 -> R.string.tutorial2
            3 -> R.string.tutorialSpeed1
            4 -> R.string.tutorialSpeed2
            5 -> R.string.tutorialSpeed3
            6 -> R.string.tutorial3
            7 -> R.string.tutorial4
            else -> return
        }
        binding.setTutorialText(text)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
