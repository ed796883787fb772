package app.fan;

import android.bluetooth.BluetoothDevice;

import java.util.Calendar;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

/*
* Fan is a class to store discovered/logged in Fans.
*/
public final class Fan {

    /**
     * Fans are identified by this address alone: equals and hashCode use only it, and toString
     * returns it.
     */
    public final String macAddress;

    // BLE name string
    public String bleName;

    // Highest RSSI measured
    public int highestRssi;

    // Last login of fan
    public Calendar lastLogin;

    public boolean isLinked;

    public boolean isPaired;

    // Fan on off status
    public boolean isOn;

    // Fan speed
    public int speed = 1;

    // Active program
    public String program = "";

    // RSSI of the latest scan result
    public int rssi;

    // Fan name
    public String name = "";

    // RSSI of the scan result before the latest one
    public int previousRssi;

    // start time of timer
    public Calendar timerStart;

    // timer status
    public Integer timer = 0;

    // Bluetooth device
    public BluetoothDevice device;

    public Fan(String macAddress) {
        this.macAddress = macAddress;
        // Starts at Byte.MIN_VALUE (-128), so the first scan result with an RSSI above -128
        // replaces it.
        this.highestRssi = Byte.MIN_VALUE;
        Calendar calendar = Calendar.getInstance();
        // Defaults to the moment of construction; the query classes overwrite it with the stored
        // value.
        this.lastLogin = calendar;
    }

    public final void applyScanResult(ScanResult result) {
        ScanRecord record;
        // bleName becomes null when the scan result carries no record.
        this.bleName = ((record = result.getScanRecord()) == null) ? null : record.getDeviceName();
        // Must be copied before rssi is overwritten, or both fields would hold the new value.
        this.previousRssi = this.rssi;
        int newRssi = result.getRssi();
        this.rssi = newRssi;
        this.device = result.getDevice();
        if (this.highestRssi < newRssi) {
            this.highestRssi = newRssi;
        }
    }

    /**
     * Set last login
     */
    public final void setLastLogin(Calendar lastLogin) {
        this.lastLogin = lastLogin;
    }

    /**
     * Set name
     */
    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Set program
     */
    public final void setProgram(String program) {
        this.program = program;
    }

    @Override
    public boolean equals(Object obj) {
        String str = macAddress;
        if (!(obj instanceof Fan)) {
            obj = null;
        }
        Fan fan = (Fan) obj;

        // A null or non-Fan argument compares the address with Boolean.FALSE, which never equals a
        // String, so the result is false.
        return str.equals(fan != null ? fan.macAddress : Boolean.FALSE);
    }

    @Override
    public int hashCode() {
        return macAddress.hashCode();
    }

    @Override
    public String toString() {
        return macAddress;
    }
}
