package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zensavo.smartfan.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Bits: 0x1 is title and 0x2 is the full refresh from invalidateAll(). executeBindings() acts on either one through mask
 * 0x3.
 */
public class HeaderBinding extends TitleBinding {

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.logo, 2);
    }

    public long dirtyFlags = -1L;

    /**
     * View ID 2 corresponds to {@link ImageView image} of {@link R.id#logo}
     */
    public HeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 covers slot 0 (the LinearLayout root), slot 1 (titleText) and slot 2 (logo).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] component) {
        super(bindingComponent, root, 0, (ImageView) component[2], (TextView) component[1]);

        ((LinearLayout) component[0]).setTag(null);
        titleText.setTag(null);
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
        // Bit 2 alone is enough, because mask 0x3 in executeBindings() includes it.
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 23) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        String raw = title;
        // A null title is passed on to setText as it is.
        if ((flags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(titleText, raw);
        }
    }

    @Override
    public void setTitle(@Nullable String value) {
        this.title = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }
}
