/*
 * Holds one HomeViewModel reference that is fixed at construction.
 */
package app.home;

public final class RepositoryReference {
    public final HomeViewModel repository;

    public RepositoryReference(HomeViewModel homeViewModel) {
        this.repository = homeViewModel;
    }
}
