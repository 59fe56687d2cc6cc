/*
 * Describes an image view under the fixed label "Industry Icon", storing a ViewState for it, the
 * canonical name of its class and the type OTHER.
 */
package app.bidding;

import android.widget.ImageView;

public final class IndustryIconInfo {
    public final ViewState viewState;
    public final String iconLabel = "Industry Icon";
    public final String viewClassName;
    public final ViewType viewType;

    public IndustryIconInfo(ImageView imageView) {
        ViewType viewType = ViewType.OTHER;
        this.viewState = new ViewState(imageView);
        // getCanonicalName yields null for anonymous or local view subclasses.
        this.viewClassName = imageView.getClass().getCanonicalName();
        this.viewType = viewType;
    }
}
