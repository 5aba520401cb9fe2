package player;

import java.util.Locale;

/**
 * The cast screen's player: its speed, given back as the text it shows.
 */
public final class Player {
    private float speed = 1;

    public float getSpeed() {
        return speed;
    }

    public String setSpeed(float speed) {
        this.speed = speed;
        return String.format(Locale.getDefault(), "%.2f", speed);
    }
}
