/*
 * Adjusts either the subtitle size or the playback speed on the cast screen by one step per up or
 * down callback. The kind picks which: 0 means subtitle size and any other value means speed. Each
 * step computes a clamped value, shows it on the matching control label, then applies it to the
 * activity or the player.
 */
package app.ui.handlers;

import com.ixtevex.android.tv.ui.activity.CastActivity;

import listener.UpDownCallback;
import listener.UpDownListener;
import prefs.Prefs;
import setting.Setting;

public final class CastSubtitleListener implements UpDownListener, UpDownCallback {
    public final int kind;
    public final CastActivity activity;

    public CastSubtitleListener(CastActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onDecrease() {
        switch (kind) {
            case 0:
                // Steps down by 1 with a floor of 14: 20 becomes 19, and 14 stays 14.
                int size = Math.max(Setting.getSubtitle() - 1, 14);
                activity.binding.control.subtitle.setText(String.valueOf(size));
                // Persist the new subtitle size
                Prefs.put("subtitle", size);
                activity.setSubtitle(size);
                return;
            default:
                // Steps down by 0.25 with a floor of 0.2: 1.0 becomes 0.75, and 0.3 would give
                // 0.05, so it is raised to 0.2. The label shows the string that setSpeed returns.
                float newSpeed = Math.max(activity.player.getSpeed() - 0.25f, 0.2f);
                activity.binding.control.speed
                        .setText(activity.player.setSpeed(newSpeed));
                return;
        }
    }

    @Override
    public void onIncrease() {
        switch (kind) {
            case 0:
                // Steps up by 1 with a ceiling of 48: 47 becomes 48, and 48 stays 48.
                int size = Math.min(Setting.getSubtitle() + 1, 48);
                activity.binding.control.subtitle
                        .setText(String.valueOf(size));
                // Persist the new subtitle size
                Prefs.put("subtitle", size);
                activity.setSubtitle(size);
                return;
            default:
                // Steps up by 0.25 with a ceiling of 5.0: 4.9 would give 5.15, so it is capped at
                // 5.0.
                float newSpeed = Math.min(activity.player.getSpeed() + 0.25f, 5.0f);
                activity.binding.control.speed
                        .setText(activity.player.setSpeed(newSpeed));
                return;
        }
    }
}
