package script;

/**
 * Holds the scripts of the loaded VOD config; the config's sites need none yet.
 */
public class ScriptLoader {
}
