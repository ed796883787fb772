package navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation arguments of the step editor: the program's id arrives under "program" and the
 * 0-based step index under "stepIndex"; both must be present, and the id non-null.
 */
public final class NewRoutineStepArgs implements NavArgs {
    public final String programId;
    public final int stepPosition;

    public NewRoutineStepArgs(String programId, int stepPosition) {
        this.programId = programId;
        this.stepPosition = stepPosition;
    }

    public static final NewRoutineStepArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(NewRoutineStepArgs.class.getClassLoader());
        if (!bundle.containsKey("program")) {
            throw new IllegalArgumentException("Required argument \"program\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("program");
        if (string != null) {
            if (!bundle.containsKey("stepIndex")) {
                throw new IllegalArgumentException("Required argument \"stepIndex\" is missing and does not have an android:defaultValue");
            }
            return new NewRoutineStepArgs(string, bundle.getInt("stepIndex"));
        }
        throw new IllegalArgumentException("Argument \"program\" is marked as non-null but was passed a null value.");
    }
}
