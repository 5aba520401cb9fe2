package event;

import org.greenrobot.eventbus.EventBus;

/**
 * What the local server received: a keyword to search, a link to push, a setting or a sign-in.
 */
public class ServerEvent {
    public enum Type {SEARCH, PUSH, SETTING, LOGIN}

    public final Type type;
    public final String text;
    public final String name;

    public ServerEvent(Type type, String text, String name) {
        this.type = type;
        this.text = text;
        this.name = name;
    }

    public static void search(String text) {
        EventBus.getDefault().post(new ServerEvent(Type.SEARCH, text, ""));
    }

    public static void push(String text) {
        EventBus.getDefault().post(new ServerEvent(Type.PUSH, text, ""));
    }

    public static void login(String name, String text) {
        EventBus.getDefault().post(new ServerEvent(Type.LOGIN, text, name));
    }
}
