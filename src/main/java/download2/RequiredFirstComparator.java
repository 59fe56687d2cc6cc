/*
 * Compares two DownloadItem objects by their isRequired flags, passing the second item's flag
 * first to d_2.l.
 */
package download2;

import java.util.Comparator;

public final class RequiredFirstComparator
implements Comparator {

    public final int compare(Object o1, Object o2) {
        boolean isRequired1 = ((DownloadItem) o1).isRequired();
        boolean isRequired2 = ((DownloadItem) o2).isRequired();
        return com.bumptech.glide.d_2.l(isRequired2, isRequired1);
    }
}
