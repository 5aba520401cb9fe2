package presenter;

/**
 * The state of home's history row: editing is on while its items may be deleted.
 */
public class HistoryPresenter {
    public boolean editing;
}
