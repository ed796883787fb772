/*
 * Turns a navigation Bundle into an immutable pair of strings: fromBundle reads the "prgram" key
 * and then "programName", and the public constructor builds the same pair directly from values
 * already at hand.
 */
package app.args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation arguments of the routine editor: the program's id arrives under "prgram" and its name
 * under "programName"; both must be present and non-null.
 */
public final class NewRoutineFragmentArgs implements NavArgs {
    public final String prgram;
    public final String programName;

    public NewRoutineFragmentArgs(String prgram, String programName) {
        this.prgram = prgram;
        this.programName = programName;
    }

    /**
     * Checks run in a fixed order (presence, then non-null, for "prgram", then the same for
     * "programName"), so the first failure wins. For example, a bundle holding neither key throws
     * the "prgram" missing message and never looks at "programName".
     */
    public static final NewRoutineFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the loader the bundle uses to unparcel its contents before any key is read.
        bundle.setClassLoader(NewRoutineFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("prgram")) {
            throw new IllegalArgumentException("Required argument \"prgram\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("prgram");
        if (string != null) {
            if (!bundle.containsKey("programName")) {
                throw new IllegalArgumentException("Required argument \"programName\" is missing and does not have an android:defaultValue");
            }
            String string2 = bundle.getString("programName");
            if (string2 != null) {
                return new NewRoutineFragmentArgs(string, string2);
            }
            throw new IllegalArgumentException("Argument \"programName\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"prgram\" is marked as non-null but was passed a null value.");
    }
}
