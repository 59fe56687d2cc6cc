/*
 * Drives the MainFragment's progress view from ViewPager scrolling. Only onPageScrolled does any
 * work, and the other two callbacks are intentionally empty.
 */
package app.main;

import androidx.viewpager.widget.ViewPager;
import ui.ViewInflater;

public final class ProgressPageListener implements ViewPager.OnPageChangeListener {

    public final MainFragment owner;

    public ProgressPageListener(MainFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Progress is 0.25 plus half the offset, so an offset from 0 to 1 gives 0.25 to 0.75, and
        // 0.5 gives 0.5. When reversed and not on page 0, progress is pinned at 0.
        float progress = (ViewInflater.isReversed() && position != 0)
                ? 0.0f
                : positionOffset / 2 + 0.25f;

        owner.getBindingMainPage2().progressView.setProgress(progress);
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
