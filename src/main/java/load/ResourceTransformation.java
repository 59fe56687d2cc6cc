/*
 * Cache-keyed transformation that turns a decoded resource into one for a target width and height.
 */
package load;

import engine.DecodedResource;

public interface ResourceTransformation extends CacheKey {
    DecodedResource transform(com.bumptech.glide.f_2 context, DecodedResource resource, int outWidth, int outHeight);
}
