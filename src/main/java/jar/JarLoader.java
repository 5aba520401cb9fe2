package jar;

/**
 * Holds the jars of the loaded VOD config; the config's sites need none yet.
 */
public class JarLoader {
}
