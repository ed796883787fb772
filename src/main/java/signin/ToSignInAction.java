package signin;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zensavo.smartfan.R;

/**
 * Directions from the tutorial choice to the fan screen, carrying the fan and the tutorial step
 * to start at.
 */
public final class ToSignInAction implements NavDirections {
    public final String macAddress;
    public final String deviceName;
    public final int tutorialStep;

    public ToSignInAction(String macAddress, String deviceName, int tutorialStep) {
        this.macAddress = macAddress;
        this.deviceName = deviceName;
        this.tutorialStep = tutorialStep;
    }

    @Override
    public int getActionId() {
        return R.id.action_tutorialFragment_to_fanFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("macAddress", macAddress);
        bundle.putString("deviceName", deviceName);
        bundle.putInt("tutorialStep", tutorialStep);
        return bundle;
    }
}
