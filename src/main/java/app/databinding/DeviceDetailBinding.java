/*
 * Declares the base type for a data binding over a device detail screen. It keeps public
 * references to the screen's header, footer, action buttons, floating action buttons, device list
 * and detail text views. It also holds the variables a concrete subclass binds into them.
 * Subclasses must implement the five setters. The item, name, batteryLevel and signalStrength
 * fields are where a setter can keep its value, while setSubtitle has no field here. The
 * constructor hands the binding component, root and local field count to ViewDataBinding, then
 * stores the views it receives.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.fan.Fan;

public abstract class DeviceDetailBinding extends ViewDataBinding {

    public final static int defaultState = 0;

    // fields
    public Fan item;
    public String name;
    public Integer batteryLevel;
    public Integer signalStrength;
    /**
     * Each setter accepts null, so a subclass must cope with a missing fan, name, subtitle,
     * battery level or signal strength.
     */
    public abstract void setItem(@Nullable Fan fan);
    public abstract void setName(@Nullable String name);
    public abstract void setSubtitle(@Nullable String subtitle);
    public abstract void setBatteryLevel(@Nullable Integer batteryLevel);
    public abstract void setSignalStrength(@Nullable Integer signalStrength);

    // views
    public final ImageView backButton;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout footerLayout;
    public final Button firstButton;
    public final Button secondButton;
    public final RecyclerView deviceList;
    public final ImageView deviceIcon;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    public final Button sixthButton;
    public final Button seventhButton;
    public final Button eighthButton;
    public final ConstraintLayout actionLayout;
    public final FloatingActionButton addFab;
    public final FloatingActionButton editFab;
    public final FloatingActionButton deleteFab;
    public final ConstraintLayout detailLayout;
    public final TextView nameText;
    public final TextView statusText;
    public final TextView modelText;
    public final TextView versionText;
    public final Button connectButton;
    public final ImageView photo;
    public final Button removeButton;

    /**
     * Parameters are positional and many share a type, so a caller must pass the views in exactly
     * this order; swapping two Buttons compiles but binds the wrong view. headerText, secondIcon,
     * scrollView, infoLabel and linkLabel are accepted but not stored in any field.
     */
    public DeviceDetailBinding(Object bindingComponent, View root,
                                  int localFieldCount, ImageView backButton, ConstraintLayout headerLayout,
                                  ConstraintLayout footerLayout, TextView headerText, Button firstButton, Button secondButton,
                                  RecyclerView deviceList, ImageView deviceIcon, ImageView secondIcon,
                                  Button thirdButton, Button fourthButton, Button fifthButton,
                                  Button sixthButton, Button seventhButton, Button eighthButton,
                                  ConstraintLayout actionLayout, ScrollView scrollView, FloatingActionButton addFab,
                                  FloatingActionButton editFab, FloatingActionButton deleteFab,
                                  ConstraintLayout detailLayout, TextView infoLabel, TextView nameText,
                                  TextView linkLabel, TextView statusText, TextView modelText,
                                  TextView versionText, Button connectButton, ImageView photo,
                                  Button removeButton) {
        super(bindingComponent, root, localFieldCount);

        // The view fields are final, so each must be assigned exactly once here; leaving one out
        // would not compile.
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.deviceList = deviceList;
        this.deviceIcon = deviceIcon;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
        this.eighthButton = eighthButton;
        this.actionLayout = actionLayout;
        this.addFab = addFab;
        this.editFab = editFab;
        this.deleteFab = deleteFab;
        this.detailLayout = detailLayout;
        this.nameText = nameText;
        this.statusText = statusText;
        this.modelText = modelText;
        this.versionText = versionText;
        this.connectButton = connectButton;
        this.photo = photo;
        this.removeButton = removeButton;
    }
}
