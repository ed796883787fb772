package uuids;

import java.util.UUID;

/**
 * UUIDs of the fan's GATT service: the control characteristic takes speed and program commands,
 * the status characteristic is read for the fan's current state.
 */
public final class FanUuids {

    public static final UUID SERVICE = UUID.fromString("6e400001-5a4e-4653-8000-00805f9b34fb");

    public static final UUID CONTROL_CHARACTERISTIC = UUID.fromString("6e400002-5a4e-4653-8000-00805f9b34fb");

    public static final UUID STATUS_CHARACTERISTIC = UUID.fromString("6e400003-5a4e-4653-8000-00805f9b34fb");

    private FanUuids() {
    }
}
