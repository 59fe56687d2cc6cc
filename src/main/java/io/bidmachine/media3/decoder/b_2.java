/*
 * Wraps a MediaCodec.CryptoInfo together with one encryption pattern object created at
 * construction. Each set call rewrites that same pattern's encrypt and skip block counts and
 * attaches it to the wrapped CryptoInfo again.
 */
package io.bidmachine.media3.decoder;

import listeners.PlatformHelper;

public final class b_2 {
    private final android.media.MediaCodec.CryptoInfo frameworkCryptoInfo;
    private final android.media.MediaCodec.CryptoInfo.Pattern pattern;

    public b_2(android.media.MediaCodec.CryptoInfo frameworkCryptoInfo) {
        this.frameworkCryptoInfo = frameworkCryptoInfo;
        this.pattern = PlatformHelper.newCryptoPattern();
    }

    final void set(int blocksToEncrypt, int blocksToSkip) {
        PlatformHelper.setPatternValues(pattern, blocksToEncrypt, blocksToSkip);
        PlatformHelper.setCryptoPattern(frameworkCryptoInfo, pattern);
    }
}
