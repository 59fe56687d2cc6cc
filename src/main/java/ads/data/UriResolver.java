/*
 * resolveUri ignores the resolver and returns the input Uri unchanged.
 */
package ads.data;

import android.net.Uri;

import io.bidmachine.media3.datasource.ResolvingDataSource;

public abstract class UriResolver {

    public static Uri resolveUri(ResolvingDataSource.Resolver resolver,Uri input){
        return input;
    }
}
