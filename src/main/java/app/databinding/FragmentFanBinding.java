/*
 * Keeps five variables with a dirty bit for each and pushes them into the fan screen's views in
 * batches. Each setter stores its value, sets its bit under the binding's lock, sends a
 * property-change notice with the same id setVariable accepts, and asks for a rebind.
 * executeBindings then takes and clears all bits at once and updates only the view groups whose
 * mask shares a bit with them. invalidateAll sets 0x20, which every mask contains, so a full
 * rebind touches every group.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavo.smartfan.R;

import app.fan.Fan;
import app.ui.VisibilityAdapter;

/**
 * Binding of the fan screen (fragment_fan): the fan's name, power and speed buttons marked by the
 * fan's state, the timer text, the disconnection notice and the tutorial overlay. Tutorial steps 1
 * to 7 show the step's text with its next and back buttons, step 8 the button that closes it, and
 * step 0 no overlay but the button that starts it.
 */
public class FragmentFanBinding extends ViewDataBinding {

    /**
     * Slots for the three views found by id rather than by a binding tag: fins at 17, routines at
     * 18 and programs at 19. mapBindings fills them, and their tags are left alone.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.fanFins, 17);
        sViewIds.put(R.id.routinesButton, 18);
        sViewIds.put(R.id.fanPrograms, 19);
    }

    // variables
    public Fan fan;
    public Integer tutorialStep;
    public Integer tutorialText;
    public String timerText;
    public Boolean didDisconnect;

    // views
    public final TextView fanName;
    public final Button powerButton;
    public final Button speed1Button;
    public final Button speed2Button;
    public final Button speed3Button;
    public final Button timerButton;
    public final TextView disconnectedText;
    public final LinearLayout tutorialLayout;
    public final TextView tutorialTextView;
    public final Button tutorialBackButton1;
    public final Button tutorialBackButton2;
    public final Button tutorialNextButton1;
    public final Button tutorialNextButton2;
    public final Button tutorialNextButton3;
    public final Button tutorialStartButton;
    public final Button tutorialRestartButton;
    public final ImageView fanFins;
    public final Button routinesButton;
    public final RecyclerView fanPrograms;

    /**
     * Every bit is set at first, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the set to 0x20.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fan
        flag 1 (0x2L): tutorialStep
        flag 2 (0x4L): tutorialText
        flag 3 (0x8L): timerText
        flag 4 (0x10L): didDisconnect
        flag 5 (0x20L): invalidate all
    flag mapping end*/

    public FragmentFanBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty slots: 0 is the root FrameLayout, 1 to 16 are the views carrying binding tags,
        // and 17 to 19 are the id-only views listed in sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewIds));
    }

    private FragmentFanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are registered, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        this.fanName = (TextView) bindings[1];
        this.powerButton = (Button) bindings[2];
        this.speed1Button = (Button) bindings[3];
        this.speed2Button = (Button) bindings[4];
        this.speed3Button = (Button) bindings[5];
        this.timerButton = (Button) bindings[6];
        this.disconnectedText = (TextView) bindings[7];
        this.tutorialLayout = (LinearLayout) bindings[8];
        this.tutorialTextView = (TextView) bindings[9];
        this.tutorialBackButton1 = (Button) bindings[10];
        this.tutorialBackButton2 = (Button) bindings[11];
        this.tutorialNextButton1 = (Button) bindings[12];
        this.tutorialNextButton2 = (Button) bindings[13];
        this.tutorialNextButton3 = (Button) bindings[14];
        this.tutorialStartButton = (Button) bindings[15];
        this.tutorialRestartButton = (Button) bindings[16];
        this.fanFins = (ImageView) bindings[17];
        this.routinesButton = (Button) bindings[18];
        this.fanPrograms = (RecyclerView) bindings[19];
        // Only slots 1 to 16 carried binding tags, so only they are cleared here; slot 0 was
        // cleared above, and 17 to 19 were found by id.
        for (int i = 1; i <= 16; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // The root's R.id.dataBinding tag is where DataBindingUtil looks for an existing binding
        // on this view tree.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static FragmentFanBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_fan, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing: any pending bits are replaced by 0x20, which is enough
            // because every mask in executeBindings includes it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts the ids 18, 28, 29, 26 and 6 used by the setters below. Any other id returns
        // false, and a value of the wrong type throws ClassCastException at the cast.
        if (18 == variableId) {
            setFan((Fan) variable);
        } else if (28 == variableId) {
            setTutorialStep((Integer) variable);
        } else if (29 == variableId) {
            setTutorialText((Integer) variable);
        } else if (26 == variableId) {
            setTimerText((String) variable);
        } else if (6 == variableId) {
            setDidDisconnect((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setFan(@Nullable Fan fan) {
        this.fan = fan;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    public void setTutorialStep(@Nullable Integer tutorialStep) {
        this.tutorialStep = tutorialStep;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    public void setTutorialText(@Nullable Integer tutorialText) {
        this.tutorialText = tutorialText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    public void setTimerText(@Nullable String timerText) {
        this.timerText = timerText;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    public void setDidDisconnect(@Nullable Boolean didDisconnect) {
        this.didDisconnect = didDisconnect;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a setter running during this
            // pass sets its bit for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Fan fan = this.fan;
        // 0x21: the fan changed or everything is rebound (the fragment rebinds after changing
        // the fan's fields in place).
        if ((dirtyFlags & 0x21L) != 0) {
            // A null fan counts as off, with speed 0 and no name, so it shows the powerOn label
            // and every button unselected.
            boolean isOn = fan != null && fan.isOn;
            int speed = fan != null ? fan.speed : 0;
            TextViewBindingAdapter.setText(this.fanName, fan != null ? fan.name : null);
            this.powerButton.setText(isOn ? R.string.powerOff : R.string.powerOn);
            markSelected(this.powerButton, isOn);
            // At most one speed button is marked. For example, a fan that is on at speed 2 marks
            // only power and speed 2, and a speed outside 1 to 3 marks none of the three.
            markSelected(this.speed1Button, isOn && speed == 1);
            markSelected(this.speed2Button, isOn && speed == 2);
            markSelected(this.speed3Button, isOn && speed == 3);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // safeUnbox turns a null step into 0, so a null step binds exactly like step 0.
            int step = ViewDataBinding.safeUnbox(this.tutorialStep);
            // Each condition below is false exactly on the steps the class comment gives that
            // view. For example, step 4 makes only the conditions for the layout, back button 1
            // and next button 2 false, while any step below 0 or above 8 makes all eight true.
            VisibilityAdapter.setVisibility(this.tutorialLayout, step < 1 || step > 8);
            VisibilityAdapter.setVisibility(this.tutorialStartButton, step != 0);
            VisibilityAdapter.setVisibility(this.tutorialNextButton1, step != 1);
            VisibilityAdapter.setVisibility(this.tutorialBackButton1, step < 2 || step > 6);
            VisibilityAdapter.setVisibility(this.tutorialNextButton2, step < 2 || step > 6);
            VisibilityAdapter.setVisibility(this.tutorialBackButton2, step != 7);
            VisibilityAdapter.setVisibility(this.tutorialNextButton3, step != 7);
            VisibilityAdapter.setVisibility(this.tutorialRestartButton, step != 8);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            Integer text = this.tutorialText;
            // A null or zero text clears the view. Any other value goes through
            // TextView.setText(int), so it must be a string resource id.
            if (text != null && text != 0) {
                this.tutorialTextView.setText(text);
            } else {
                this.tutorialTextView.setText(null);
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.timerButton, this.timerText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // A null didDisconnect unboxes to false, which makes the condition true; the condition
            // is false only when didDisconnect is true.
            VisibilityAdapter.setVisibility(this.disconnectedText,
                    !ViewDataBinding.safeUnbox(this.didDisconnect));
        }
    }

    /**
     * A selected button gets the secondary colour with white text, the others gray with medium
     * text.
     */
    private static void markSelected(Button button, boolean selected) {
        // Both colours are looked up through the button's own resources on each call, so tint and
        // text colour change together.
        button.setBackgroundTintList(ColorStateList.valueOf(ViewDataBinding.getColorFromResource(
                button, selected ? R.color.colorSecondary : R.color.gray)));
        button.setTextColor(ViewDataBinding.getColorFromResource(
                button, selected ? R.color.white : R.color.textMedium));
    }
}
