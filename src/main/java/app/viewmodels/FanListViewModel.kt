/*
 * Gives the fan screens one view model over the scan-and-connection holder. It exposes Room live
 * queries on the fans table, forwards the holder's scan and connection LiveData, and runs inserts
 * and updates on viewModelScope. It also encodes program steps into one control frame and writes
 * it through the holder's BLE manager.
 */
package app.viewmodels

import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.fan.Fan
import app.fan.FanDaoImpl
import app.fan.FanListQuery
import app.fan.FanQuery
import app.fan.FanScanViewModel as FanRepository
import app.fan.Step
import app.fan.UpdateFanCallable
import com.zensavo.smartfan.model.ConnectionState
import com.zensavo.smartfan.model.ScanState
import kotlinx.coroutines.launch

/**
 * The holder is shared, so the LiveData fields below are the holder's own objects, not copies.
 */
class FanListViewModel(val fanRepository: FanRepository) : ViewModel() {

    /**
     * The scan and connection holder, under the names the fragments reach it by.
     */
    @JvmField val repository: FanRepository = fanRepository
    @JvmField val bleService: FanRepository = fanRepository

    /**
     * Re-runs the query whenever Room reports a change to the fans table, keeping the list sorted
     * by name.
     */
    val fans: LiveData<List<Fan>> = run {
        val dao = fanRepository.dao as FanDaoImpl
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM fans ORDER BY name", 0)
        dao.database.invalidationTracker.createLiveData(arrayOf("fans"), false, FanListQuery(dao, statement))
    }
    /**
     * These alias the holder's LiveData, so a value set through them is seen by every other user
     * of the holder.
     */
    var device: MutableLiveData<BluetoothDevice> = fanRepository.connectedDevice
    var mode: MutableLiveData<ConnectionState> = fanRepository.connectionState
    var program: MutableLiveData<ScanState> = fanRepository.scanState
    var speed: MutableLiveData<Int> = fanRepository.status
    var fanListLive: MutableLiveData<List<Fan>> = fanRepository.devices

    /**
     * Returns a new LiveData on each call, with the address bound to the single placeholder.
     */
    fun getFanByMacAddress(macAddress: String): LiveData<Fan> {
        val dao = fanRepository.dao as FanDaoImpl
        val sql = "SELECT * FROM fans WHERE macAddress = ?"
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        statement.bindString(1, macAddress)
        return dao.database.invalidationTracker.createLiveData(arrayOf("fans"), false, FanQuery(dao, statement))
    }

    fun connect(fan: Fan, context: Context) {
        fanRepository.connect(fan, context)
    }

    /**
     * Runs on viewModelScope, so a pending insert is cancelled if the view model is cleared.
     */
    fun addFan(fan: Fan) {
        viewModelScope.launch {
            addFanCoroutine(this@FanListViewModel, fan)
        }
    }

    /**
     * Does nothing when no BLE manager exists yet.
     */
    fun disconnect() {
        val manager = fanRepository.bleManager
        if (manager != null) {
            // request of type 3 bound to this manager, then enqueued
            manager.disconnect().enqueue()
        }
    }

    fun updateFan(fan: Fan) {
        viewModelScope.launch {
            val dao = fanRepository.dao as FanDaoImpl
            // The update runs as a Room transaction and is cancelled with viewModelScope.
            CoroutinesRoom.execute(dao.database, true, UpdateFanCallable(dao, fan))
        }
    }

    fun updateProgram(steps: List<Step>) {
        sendSteps(steps)
    }

    /**
     * Frame is 0x02, the step count, then 4 bytes per step: minutes low, minutes high, speed
     * code, 0. One step of 300 minutes at speed 1 gives 02 01 2C 01 03 00.
     */
    fun sendSteps(steps: List<Step>) {
        // Nothing is written when either the manager or its control characteristic is null.
        fanRepository.bleManager?.let { mgr ->
            mgr.controlCharacteristic?.let { characteristic ->
                val lstCmds = ArrayList<Int>(listOf(0x02, steps.size))
                // Speeds 1, 2 and 3 map to codes 3, 2 and 1, and any other speed maps to 0.
                steps.forEach { step ->
                    val byte4 = when (step.speed) {
                        1 -> 3
                        2 -> 2
                        3 -> 1
                        else -> 0
                    }
                    // Minutes are sent little-endian in 16 bits; 70000 (0x11170) becomes 70 11,
                    // and the top bit is lost.
                    lstCmds.add(step.minutes and 0xFF)
                    lstCmds.add((step.minutes shr 8) and 0xFF)
                    lstCmds.add(byte4)
                    lstCmds.add(0)
                }
                val bytes = ByteArray(lstCmds.size)
                // toByte keeps only the low 8 bits, so a step count of 256 is sent as 0, and
                // values above 127 become negative bytes with the same bit pattern.
                lstCmds.forEachIndexed { index, value -> bytes[index] = value.toByte() }
                // The write is queued on the manager with its shared write callback, not sent at
                // once.
                mgr.writeCharacteristic(characteristic, bytes).with(mgr.writeCallback).enqueue()
            }
        }
    }

}
