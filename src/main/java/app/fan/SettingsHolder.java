/*
 * Has no state of its own, only a static volatile instance slot and a Companion object, and its
 * marker constructor simply delegates to the no-argument one.
 */
package app.fan;

import kotlin.jvm.internal.DefaultConstructorMarker;

public  final class SettingsHolder {

    public static volatile SettingsHolder instance;
    public static final Companion Companion = new Companion();

    public SettingsHolder() {
    }

    public SettingsHolder(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Companion {
    }
}
