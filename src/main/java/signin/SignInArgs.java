/*
 * Rebuilds the tutorial-choice arguments from a navigation Bundle. macAddress is checked first and
 * deviceName second, each for presence and then for null, and the first check that fails throws
 * IllegalArgumentException naming that key.
 */
package signin;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation arguments of the tutorial choice: macAddress and deviceName must be present and
 * non-null.
 */
public final class SignInArgs implements NavArgs {
    public final String macAddress;
    public final String deviceName;

    public SignInArgs(String macAddress, String deviceName) {
        this.macAddress = macAddress;
        this.deviceName = deviceName;
    }

    public static final SignInArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader so that values are unparcelled with the app's class loader.
        bundle.setClassLoader(SignInArgs.class.getClassLoader());
        if (!bundle.containsKey("macAddress")) {
            throw new IllegalArgumentException("Required argument \"macAddress\" is missing and does not have an android:defaultValue");
        }
        // getString gives null both for a missing key and for a stored null, so the containsKey
        // check above separates those two cases. For example, a bundle holding only macAddress
        // gets past here and then throws for the missing deviceName.
        String string = bundle.getString("macAddress");
        if (string != null) {
            if (!bundle.containsKey("deviceName")) {
                throw new IllegalArgumentException("Required argument \"deviceName\" is missing and does not have an android:defaultValue");
            }
            String string2 = bundle.getString("deviceName");
            if (string2 != null) {
                return new SignInArgs(string, string2);
            }
            throw new IllegalArgumentException("Argument \"deviceName\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"macAddress\" is marked as non-null but was passed a null value.");
    }
}
