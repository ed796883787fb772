package app.ui;

import android.view.View;

/**
 * Visibility helpers the bindings call: a view whose flag is true is gone, otherwise visible.
 */
public final class VisibilityAdapter {

    private VisibilityAdapter() {
    }

    public static void setVisibility(View view, boolean isGone) {
        view.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    public static void setGone(View view, boolean isGone) {
        setVisibility(view, isGone);
    }
}
