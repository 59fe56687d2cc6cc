/*
 * Asks an HTTP data source factory for a new DataSource and returns it unchanged.
 */
package ads.data;

import io.bidmachine.media3.datasource.DataSource;
import io.bidmachine.media3.datasource.HttpDataSource;

public abstract class DataSourceFactories {

    public static DataSource createHttpDataSource(HttpDataSource.Factory factory){
        return factory.createDataSource();
    }
}
