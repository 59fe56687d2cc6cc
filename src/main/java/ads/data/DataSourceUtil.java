/*
 * emptyHeaders ignores its DataSource argument and always returns the immutable empty map.
 */
package ads.data;

import io.bidmachine.media3.datasource.DataSource;

import java.util.Collections;
import java.util.Map;

public abstract class DataSourceUtil {

    public static Map emptyHeaders(DataSource dataSource){
       return Collections.emptyMap();
    }

}
