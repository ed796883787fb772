/*
 * Carries the four navigation arguments for the fan screen and rebuilds them from a Bundle.
 * fromBundle checks the two required strings in order, macAddress and then deviceName, and fills
 * the optional ones with defaults. equals, hashCode and toString all cover the same four fields in
 * the same order.
 */
package app.fan.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation arguments. macAddress and deviceName must be present and non-null, tutorialStep
 * defaults to 0 and didDisconnect to false.
 */
public final class FanFragmentArgs implements NavArgs {
    public final String macAddress;
    public final String deviceName;
    public final int tutorialStep;
    public final boolean didDisconnect;

    public FanFragmentArgs(String macAddress, String deviceName, int tutorialStep, boolean didDisconnect) {
        this.macAddress = macAddress;
        this.deviceName = deviceName;
        this.tutorialStep = tutorialStep;
        this.didDisconnect = didDisconnect;
    }

    /**
     * Every failure is an IllegalArgumentException, thrown before any object is built.
     */
    public static final FanFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any value is read so the Bundle unparcels with this app's
        // classes.
        bundle.setClassLoader(FanFragmentArgs.class.getClassLoader());
        // Presence is checked before null, so a missing key and a key holding null give different
        // messages.
        if (!bundle.containsKey("macAddress")) {
            throw new IllegalArgumentException("Required argument \"macAddress\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("macAddress");
        if (string != null) {
            if (!bundle.containsKey("deviceName")) {
                throw new IllegalArgumentException("Required argument \"deviceName\" is missing and does not have an android:defaultValue");
            }
            String string2 = bundle.getString("deviceName");
            if (string2 != null) {
                // Example: a bundle with only macAddress "x" and deviceName "y" gives ("x", "y",
                // 0, false).
                return new FanFragmentArgs(string, string2, bundle.containsKey("tutorialStep") ? bundle.getInt("tutorialStep") : 0,
                        bundle.containsKey("didDisconnect") && bundle.getBoolean("didDisconnect"));
            }
            throw new IllegalArgumentException("Argument \"deviceName\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"macAddress\" is marked as non-null but was passed a null value.");
    }

    /**
     * Two args are equal only when all four fields match.
     */
    @Override
    public boolean equals(Object obj) {
        // Identity is a shortcut that returns true at once.
        if (this != obj) {
            if (obj instanceof FanFragmentArgs) {
                FanFragmentArgs fanFragmentArgs = (FanFragmentArgs) obj;
                if (Intrinsics.areEqual(this.macAddress, fanFragmentArgs.macAddress) && Intrinsics.areEqual(this.deviceName, fanFragmentArgs.deviceName) && this.tutorialStep == fanFragmentArgs.tutorialStep && this.didDisconnect == fanFragmentArgs.didDisconnect) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String macAddress = this.macAddress;
        int deviceNameHash = 0;
        // A null field counts as 0. For example, ("a", "b", 2, false) gives (((97*31)+98)*31+2)*31 = 2983967.
        int hashCode = (macAddress != null ? macAddress.hashCode() : 0) * 31;
        String deviceName = this.deviceName;
        if (deviceName != null) {
            deviceNameHash = deviceName.hashCode();
        }
        // The fields are combined in declaration order, so args that differ only in field order
        // can hash differently.
        return (((hashCode + deviceNameHash) * 31) + this.tutorialStep) * 31 + (this.didDisconnect ? 1 : 0);
    }

    @Override
    public String toString() {
        // Plain field dump in declaration order, matching the order used by equals and hashCode.
        return "FanFragmentArgs(macAddress=" + this.macAddress + ", deviceName=" + this.deviceName + ", tutorialStep=" + this.tutorialStep + ", didDisconnect=" + this.didDisconnect + ")";
    }
}
