package app.home;

/**
 * Wraps one HomeViewModel reference, set only in the constructor.
 */
public final class RepositoryHolder {
    public final HomeViewModel repository;

    public RepositoryHolder(HomeViewModel homeViewModel) {
        this.repository = homeViewModel;
    }

    /** The same view model, under the name the session check reads. */
    public HomeViewModel getViewModel() {
        return repository;
    }
}
