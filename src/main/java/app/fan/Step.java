/*
 * One step of a fan program: a speed, a duration in minutes and an offset, with value equality
 * over all three and a readable Portuguese description.
 */
package app.fan;

import app.util.DurationFormatter;

public final class Step {

    public int speed;
    public int minutes;
    public int offset;

    public Step(int speed, int minutes, int offset) {
        this.speed = speed;
        this.minutes = minutes;
        this.offset = offset;
    }

    /**
     * Offset defaults to 0.
     */
    public Step(int speed, int minutes) {
        this(speed, minutes, 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Step)) return false;
        Step stepObj = (Step) other;
        return this.speed == stepObj.speed && this.minutes == stepObj.minutes && this.offset == stepObj.offset;
    }

    @Override
    public int hashCode() {
        // For example, speed 2, 30 minutes and offset 0 give (2 × 31 + 30) × 31 + 0 = 2852.
        return ((this.speed * 31 + this.minutes) * 31) + this.offset;
    }
    @Override
    public String toString() {
        // Speed 0 means off and gives the "Desligar por" text; any other value names that speed;
        // both end with the formatted duration.
        return (this.speed != 0
                ? "Ligar na velocidade " + this.speed + " por "
                : "Desligar por ") + DurationFormatter.formatMinutes(this.minutes);
    }
}
