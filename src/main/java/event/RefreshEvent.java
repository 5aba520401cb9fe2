package event;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the screens to redraw a part. HomeActivity branches on the type's ordinal, so the order
 * of Type is fixed.
 */
public class RefreshEvent {
    public enum Type {LOGO, HISTORY, VIDEO, FRAGMENT, IMAGE, CONFIG, SIZE, WALL, LIVE, DETAIL, PLAYER, USER}

    public final Type type;
    public final String text;

    public RefreshEvent(Type type, String text) {
        this.type = type;
        this.text = text;
    }

    public static void post(Type type, String text) {
        EventBus.getDefault().post(new RefreshEvent(type, text));
    }

    // name|intro|extra|avatar
    public static void user(String text) {
        post(Type.USER, text);
    }
}
