/*
 * Interface that extends FragmentView without adding any members.
 */
package settings;

import base.FragmentView;

public interface DownloadCallback extends FragmentView {
}
