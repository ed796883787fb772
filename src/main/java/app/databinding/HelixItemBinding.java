/*
 * Binds one device row: the Fan's name, or its MAC address when the name is empty, goes into the
 * label, and the click handler is set on the row's container. Setters mark bit 0x1 (handler) or
 * 0x2 (item) and request a rebind, while invalidateAll() marks 0x4. executeBindings() takes the
 * bits under the lock. It refreshes the label when mask 0x6 matches and the listener when 0x5
 * matches, so a full refresh updates both.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zensavo.smartfan.R;

import app.fan.Fan;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class HelixItemBinding extends HelixBinding {

    public static final SparseIntArray viewIds;

    static {
        // Slots 2 and 3 are the two image views found by id; slots 0 and 1 are the container and
        // label from the layout's binding tags.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.imageView4, 2);
        viewIds.put(R.id.helix, 3);
    }

    // top container
    public final LinearLayout container;

    public long dirtyFlags = -1L;

    /**
     * View ID 2 corresponds to {@link ImageView imageView2} of {@link R.id#imageView4}
     * View ID 3 corresponds to {@link ImageView helix} of {@link R.id#helix}
     */
    public HelixItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private HelixItemBinding(DataBindingComponent bindingComponent, View root, Object[] component) {
        super(bindingComponent, root, 0, (ImageView) component[3], (ImageView) component[2], (TextView) component[1]);

        label.setTag(null);

        // The container is assigned here because HelixBinding has no field for it.
        container = (LinearLayout) component[0];
        container.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flag;
        synchronized (this) {
            flag = dirtyFlags;
            dirtyFlags = 0;
        }

        View.OnClickListener listener = clickHandler;
        Fan f = item;
        String name = null;
        boolean isName = false;
        String labelText = null;
        String mac = null;
        if ((flag & 0x6) != 0) {
            if (f != null) {
                name = f.name;
            }
            // true when the fan has no name, the MAC address is shown instead
            isName = TextUtils.isEmpty(name);

            if ((flag & 0x6) != 0) {
                if(isName) {
                    // Bit 0x10 marks that the MAC address must be read; only that case reads
                    // f.macAddress below.
                    flag |= 0x10L;
                } else {
                    flag |= 0x8L;
                }
            }

        }

        if((flag & 0x10L) != 0) {
            if (f != null) {
                mac = f.macAddress;
            }
        }

        if ((flag & 0x6) != 0) {
            // Example: a fan whose name is "" gives isName true, so the label shows its MAC; a
            // null item leaves both name and mac null, so the label is set to null.
            labelText = isName ? mac : name;
        }
        if ((flag & 0x6L) != 0) {
            TextViewBindingAdapter.setText(label, labelText);
        }
        if ((flag & 0x5) != 0) {
            // A handler change alone (bit 0x1) leaves the label untouched, and an item change
            // alone (bit 0x2) does not reset the listener.
            container.setOnClickListener(listener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones the setters notify with.
        if (variableId == 4) {
            setClickHandler((View.OnClickListener) variable);
        } else if (variableId == 8) {
            setItem((Fan) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener listener) {
        this.clickHandler = listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setItem(@Nullable Fan value) {
        this.item = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }
}
