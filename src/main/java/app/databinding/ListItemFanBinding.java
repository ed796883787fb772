/*
 * Binds one fan row through views and fields held by the PairingBinding superclass. The three
 * setters store the item and the two click handlers, set one dirty bit each, send a
 * property-change notice and ask for a rebind. executeBindings takes and clears the bits under the
 * lock, rewrites the title, subtitle and icon when the item changed, and reattaches each handler
 * when its own bit is set. invalidateAll sets 0x8, which each of the three masks contains.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zensavo.smartfan.R;

import app.fan.Fan;
import app.ui.VisibilityAdapter;

/**
 * Row of the fan list (list_item_fan): the fan's name, the Bluetooth icon and "connected" text
 * for the paired fan, "connecting" while the fan is linked; the row opens the fan and its button
 * removes it.
 */
public class ListItemFanBinding extends PairingBinding {

    /**
     * Slots 5 and 6 are found by id rather than by binding tag, so their tags are never cleared.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.iconAlt, 5);
        sViewIds.put(R.id.actions, 6);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x8.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rightClickHandler
        flag 1 (0x2L): leftClickHandler
        flag 2 (0x4L): item
        flag 3 (0x8L): invalidate all
    flag mapping end*/

    public final ImageView icon;

    public ListItemFanBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root LinearLayout, 1 to 4 are the tagged views, and 5 and 6 come
        // from sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIds));
    }

    private ListItemFanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the order of the PairingBinding constructor. Slot 2 goes to
        // the superclass and is also kept below in icon.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (ImageView) bindings[2],
                (ImageView) bindings[5], (TextView) bindings[3], (TextView) bindings[4],
                (LinearLayout) bindings[6], (LinearLayout) bindings[0]);
        this.icon = (ImageView) bindings[2];
        this.container.setTag(null);
        this.backButton.setTag(null);
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static ListItemFanBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_fan, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // Accepts the ids 21, 10 and 12 that the setters below notify with; any other id returns
        // false.
        if (21 == variableId) {
            setRightClickHandler((View.OnClickListener) variable);
        } else if (10 == variableId) {
            setLeftClickHandler((View.OnClickListener) variable);
        } else if (12 == variableId) {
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
    public void setRightClickHandler(@Nullable View.OnClickListener handler) {
        this.rightClickHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public void setLeftClickHandler(@Nullable View.OnClickListener handler) {
        this.leftClickHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setItem(@Nullable Fan item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Fan item = this.item;
        // 0xc is item (0x4) plus invalidate-all (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            // A null item counts as neither paired nor linked and leaves the title and subtitle
            // null.
            boolean paired = item != null && item.isPaired;
            boolean linked = item != null && item.isLinked;
            TextViewBindingAdapter.setText(this.titleText, item != null ? item.name : null);
            // Connecting takes precedence over the paired text while a connection is under way.
            if (linked) {
                this.subtitleText.setText(R.string.connectingToDevice);
            } else if (paired) {
                this.subtitleText.setText(R.string.connectedToDevice);
            } else {
                // An item that is neither linked nor paired shows its macAddress as the subtitle.
                TextViewBindingAdapter.setText(this.subtitleText, item != null ? item.macAddress : null);
            }
            // The icon's condition is false only for a paired item, whatever its linked state.
            VisibilityAdapter.setVisibility(this.icon, !paired);
        }
        // 0x9 is the right handler plus invalidate-all. The handler goes on backButton, and a null
        // handler clears its click listener.
        if ((dirtyFlags & 0x9L) != 0) {
            this.backButton.setOnClickListener(this.rightClickHandler);
        }
        // 0xa is the left handler plus invalidate-all; the whole row container receives it.
        if ((dirtyFlags & 0xaL) != 0) {
            this.container.setOnClickListener(this.leftClickHandler);
        }
    }
}
