package app.home;

/**
 * Wraps one HomeViewModel reference, set only in the constructor.
 */
public final class RepositoryHolder {
    public final HomeViewModel repository;

    public RepositoryHolder(HomeViewModel homeViewModel) {
        this.repository = homeViewModel;
    }
}
