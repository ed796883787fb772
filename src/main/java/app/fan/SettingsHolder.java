package app.fan;

/**
 * Holds no state. Because instance is volatile, an assignment on one thread is seen by other
 * threads.
 */
public  final class SettingsHolder {

    public static volatile SettingsHolder instance;
    public static final Companion Companion = new Companion();

    public SettingsHolder() {
    }

    public static final class Companion {
    }
}
