/*
 * Data source factory whose createDataSource returns whatever PlaceholderDataSource.a() supplies,
 * with no state of its own.
 */
package ads.data;

import io.bidmachine.media3.datasource.DataSource;
import io.bidmachine.media3.datasource.PlaceholderDataSource;

public final class PlaceholderDataSourceFactory implements DataSource.Factory {

    @Override
    public final DataSource createDataSource() {
        return PlaceholderDataSource.a();
    }
}
