/*
 * Ad matcher for native ads that accepts every request: isMatch ignores both the request
 * parameters and the content type and always returns true.
 */
package io.bidmachine;

import androidx.annotation.NonNull;

import io.bidmachine.unified.UnifiedNativeAdRequestParams;

@SuppressWarnings("rawtypes")
public final class NativeAdMatcher extends BaseAdMatcher<UnifiedNativeAdRequestParams> {

    public NativeAdMatcher(final AdsType adsType) {
        super(adsType);
    }

    @Override
    public boolean isMatch(
            @NonNull UnifiedNativeAdRequestParams unifiedAdRequestParams,
            @NonNull AdContentType adContentType
    ) {
        return true;
    }
}
