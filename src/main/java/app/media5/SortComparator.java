/*
 * Puts many unrelated orderings behind one Comparator, chosen by the kind number fixed at
 * construction. compare switches on it and casts both arguments to the type that kind expects, so
 * mismatched objects throw ClassCastException. Some kinds order by a field directly, and others
 * delegate to static comparison methods of media, cache, networking and ad classes. Kinds 6 and 9
 * build chained comparisons, creating new kind 8 and kind 9 instances on each call.
 */
package app.media5;

import android.net.wifi.ScanResult;

import app.collect.ComparisonStep;
import app.collect.DownloadMediaWorkerDelegate;
import app.collect.FlowEmitCollector;
import app.entries.BaseEntry;
import app.entries.KeyedEntry;
import app.metrics.Sample;
import app.ranking.FeedGroup;
import app.ranking.ListedOption;
import app.ranking.ScoredOption;
import app.ranking.WeightedOption;
import app.records.TimedEntry;
import app.storage.FileNaming;

import com.appodeal.ads.networking.j_2;
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.my.tracker.obfuscated.e0_2;

import io.bidmachine.ads.networks.adaptiverendering.i;
import io.bidmachine.ads.networks.gam.GAMLoader;
import io.bidmachine.ads.networks.gam.GAMUnitData;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.ads.networks.gam.VersionManager;
import io.bidmachine.ads.networks.gam.versions.VersionWrapper;
import io.bidmachine.ads.networks.gam_dynamic.B_2;
import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.ads.networks.gam_dynamic.d_2;
import io.bidmachine.media3.extractor.metadata.mp4.SlowMotionData;
import io.bidmachine.protobuf.Waterfall;
import io.bidmachine.protobuf.rendering.Rendering;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Pair;

public final class SortComparator implements Comparator {
    /**
     * Chooses the ordering; any value outside 0 to 28 falls to the default branch.
     */
    public final int kind;

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.kind;
        int i2 = -1;
        switch (i) {
            // Kinds 0, 16 to 20, 22 to 28 and the default only cast and delegate, so their order
            // is whatever the called method returns.
            case 0:
                return SlowMotionData.Segment.a((SlowMotionData.Segment) obj, (SlowMotionData.Segment) obj2);
            case 1:
                // Shorter arrays sort first, and equal lengths compare byte by byte as signed
                // values: {1,2} precedes {1,2,3}, and {1,-1} precedes {1,2} because -1 - 2 = -3.
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                if (bArr.length != bArr2.length) {
                    return bArr.length - bArr2.length;
                }
                for (int i4 = 0; i4 < bArr.length; i4++) {
                    byte b = bArr[i4];
                    byte b2 = bArr2[i4];
                    if (b != b2) {
                        return b - b2;
                    }
                }
                return 0;
            case 2:
                // Operands are swapped, giving descending order of field j.
                return ((androidx.media3.common.b_2) obj2).j - ((androidx.media3.common.b_2) obj).j;
            case 3:
                // -1 sorts before every other value: (-1,5) gives -1, (5,-1) gives 1 and (-1,-1)
                // gives 0. Other pairs subtract, so (7,3) gives 4.
                Integer num = (Integer) obj;
                Integer num2 = (Integer) obj2;
                if (num.intValue() != -1) {
                    if (num2.intValue() != -1) {
                        i2 = num.intValue() - num2.intValue();
                    } else {
                        i2 = 1;
                    }
                } else if (num2.intValue() == -1) {
                    i2 = 0;
                }
                return i2;
            case 4:
                Integer num3 = (Integer) obj;
                Integer num4 = (Integer) obj2;
                FlowEmitCollector flowEmitCollector = FeedGroup.primaryOrder;
                return 0;
            case 5:
                List list = (List) obj;
                List list2 = (List) obj2;
                // Compares each list's largest ScoredOption under its natural order;
                // Collections.max throws on an empty list, so both lists need elements.
                return ((ScoredOption) Collections.max(list)).compareScore((ScoredOption) Collections.max(list2));
            case 6:
                List list3 = (List) obj;
                List list4 = (List) obj2;
                // Feeds ComparisonStep three criteria in order: each list's maximum under kind 8
                // compared by weight, then the two list sizes, then each list's maximum under kind
                // 9 compared with kind 9. Empty lists throw in Collections.max.
                return ComparisonStep.fromResult(WeightedOption.compareWeights((WeightedOption) Collections.max(list3, new SortComparator(8)), (WeightedOption) Collections.max(list4, new SortComparator(8)))).compareInts(list3.size(), list4.size()).compareWith((WeightedOption) Collections.max(list3, new SortComparator(9)), (WeightedOption) Collections.max(list4, new SortComparator(9)), new SortComparator(9)).result();
            case 7:
                // Only the first element of each list is compared, so an empty list throws.
                return ((ListedOption) ((List) obj).get(0)).compareOption((ListedOption) ((List) obj2).get(0));
            case 8:
                return WeightedOption.compareWeights((WeightedOption) obj, (WeightedOption) obj2);
            case 9:
                WeightedOption option = (WeightedOption) obj;
                WeightedOption option2 = (WeightedOption) obj2;
                // Orders by primaryValue under primaryOrder reversed when settings.reverseOrder is
                // set, else secondaryOrder. It then compares secondaryValue and primaryValue again
                // under primaryOrder, reversed unless the option is both eligible and preferred.
                // The reverseOrder, eligible and preferred flags are all read from the first
                // argument.
                return DownloadMediaWorkerDelegate.start.compareWith(option.primaryValue, option2.primaryValue, option.settings.reverseOrder ? FeedGroup.primaryOrder.reverse() : FeedGroup.secondaryOrder).compareWith(option.secondaryValue, option2.secondaryValue, (!option.eligible || !option.preferred) ? FeedGroup.primaryOrder.reverse() : FeedGroup.primaryOrder).compareWith(option.primaryValue, option2.primaryValue, (!option.eligible || !option.preferred) ? FeedGroup.primaryOrder.reverse() : FeedGroup.primaryOrder).result();
            case 10:
                // Smaller order first, computed by subtraction.
                return ((Sample) obj).order - ((Sample) obj2).order;
            case 11:
                // Float.compare puts NaN after every number and -0.0 before 0.0.
                return Float.compare(((Sample) obj).weight, ((Sample) obj2).weight);
            case 12:
                // Operands are swapped, so the most recently modified file comes first.
                return Long.compare(((File) obj2).lastModified(), ((File) obj).lastModified());
            case 13:
                // Both entries must be KeyedEntry instances, ordered by the natural order of key.
                return ((KeyedEntry) ((BaseEntry) obj)).key.compareTo(((KeyedEntry) ((BaseEntry) obj2)).key);
            case 14:
                // Operands are swapped for reverse name order, e.g. "b.txt" before "a.txt".
                return ((File) obj2).getName().compareTo(((File) obj).getName());
            case 15:
                File file = (File) obj;
                File file2 = (File) obj2;
                String name = file.getName();
                // Only the first FileNaming.prefixLength characters count, and a shorter name
                // makes substring throw StringIndexOutOfBoundsException.
                int i5 = FileNaming.prefixLength;
                return name.substring(0, i5).compareTo(file2.getName().substring(0, i5));
            case 16:
                // The result comes from the shared function j_2.j and must be a Number.
                return ((Number) j_2.j.invoke(obj, obj2)).intValue();
            case 17:
                return com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment.a((com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment) obj, (com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment) obj2);
            case 18:
                return BaseUrlExclusionList.a((BaseUrl) obj, (BaseUrl) obj2);
            case 19:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) obj, (CacheSpan) obj2);
            case 20:
                return e0_2.b((ScanResult) obj, (ScanResult) obj2);
            case 21:
                TimedEntry entry = (TimedEntry) obj;
                TimedEntry entry2 = (TimedEntry) obj2;
                // Lower sequence sorts first; equal sequences fall through to the attribute lists.
                long j = entry.sequence;
                long j2 = entry2.sequence;
                if (j != j2) {
                    return Long.compare(j, j2);
                }
                List list5 = entry.attributes;
                int size = list5.size();
                List list6 = entry2.attributes;
                int min = Math.min(size, list6.size());
                // Pairs are compared position by position, first on their b string and then on
                // their c string, and the first difference decides.
                for (int i6 = 0; i6 < min; i6++) {
                    Pair pair = (Pair) list5.get(i6);
                    Pair pair2 = (Pair) list6.get(i6);
                    int compareTo = ((String) pair.b).compareTo((String) pair2.b);
                    if (compareTo != 0 || (compareTo = ((String) pair.c).compareTo((String) pair2.c)) != 0) {
                        return compareTo;
                    }
                }
                // When one list is a prefix of the other, the shorter sorts first, e.g. sizes 2
                // and 3 give -1.
                return list5.size() - list6.size();
            case 22:
                return io.bidmachine.ads.networks.adaptiverendering.i.i((Rendering.Phase) obj, (Rendering.Phase) obj2);
            case 23:
                return GAMLoader.d((InternalGAMAd) obj, (InternalGAMAd) obj2);
            case 24:
                return GAMLoader.b((GAMUnitData) obj, (GAMUnitData) obj2);
            case 25:
                return VersionManager.a((VersionWrapper) obj, (VersionWrapper) obj2);
            case 26:
                return d_2.e((InternalAd) obj, (InternalAd) obj2);
            case 27:
                return B_2.a((io.bidmachine.ads.networks.gam_dynamic.versions.VersionWrapper) obj, (io.bidmachine.ads.networks.gam_dynamic.versions.VersionWrapper) obj2);
            case 28:
                return io.bidmachine.ads.networks.gam_dynamic.F_2.f((Waterfall.Configuration.AdUnit) obj, (Waterfall.Configuration.AdUnit) obj2);
            default:
                // Every other kind, including negatives and values above 28, uses the cache-span
                // comparison of LeastRecentlyUsedCacheEvictor.
                return io.bidmachine.media3.datasource.cache.LeastRecentlyUsedCacheEvictor.a((io.bidmachine.media3.datasource.cache.CacheSpan) obj, (io.bidmachine.media3.datasource.cache.CacheSpan) obj2);
        }
    }

    public SortComparator(int i) {
        this.kind = i;
    }
}
