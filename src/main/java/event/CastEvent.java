package event;

import bean.Config;
import bean.Video;

/**
 * A video cast to this device, with the config it comes from.
 */
public class CastEvent {
    public final Config config;
    public final Video video;

    public CastEvent(Config config, Video video) {
        this.config = config;
        this.video = video;
    }
}
