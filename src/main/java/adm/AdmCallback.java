package adm;

/**
 * What a back-end load (AdmManager) reports: progress messages first, then success or failure.
 */
public interface AdmCallback {
    void onMessage(String msg);

    void onFailure(String msg);

    void onSuccess();
}
