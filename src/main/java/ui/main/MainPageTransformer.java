/*
 * Animates the main page and the side menu page of a ViewPager as they scroll. Each page is
 * recognized by its view id and bound once, and the binding is cached; its child views are then
 * moved and faded according to the page position. The menu page slides and fades its items by a
 * progress value measured across the side offset, with the direction mirrored for right-to-left
 * layouts. The main page shifts its view groups at different rates and fades them with distance
 * from the center. Pages with any other id are left untouched.
 */
package ui.main;

import layout.ViewInflater;

import app.main.MainFragment;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.vellator.instasave.R;
import com.vellator.instasave.databinding.LayoutMainBinding;
import com.vellator.instasave.databinding.LayoutMainMenuBinding;

import io.sentry.hints.i;

public final class MainPageTransformer implements ViewPager.PageTransformer {
    public LayoutMainBinding mainBinding;
    public LayoutMainMenuBinding menuBinding;
    /**
     * Value from i.m(context); the menu math treats it as a fraction of the page, with hiddenPart
     * equal to 1 minus this value.
     */
    public final float sideOffset;

    public MainPageTransformer(Context context) {
        MainFragment.Companion.getClass();
        this.sideOffset = i.m(context);
    }

    @Override
    public final void transformPage(View view, float position) {
        int id = view.getId();
        boolean isNegative = true;
        if (id != R.id.layoutMain) {
            if (id != R.id.layoutMainMenu) {
                return;
            }
            // The binding is created on the first call for this page and reused on every later
            // call.
            if (this.menuBinding == null) {
                this.menuBinding = LayoutMainMenuBinding.bind(view);
            }
            LayoutMainMenuBinding layoutMainMenuBinding = this.menuBinding;
            if (layoutMainMenuBinding != null) {
                // Layer type 0 is LAYER_TYPE_NONE, so the page draws without an offscreen layer
                // while its children move.
                view.setLayerType(0, null);
                float offset = this.sideOffset;
                // In right-to-left layouts the position is shifted by hiddenPart; e.g. offset 0.8
                // and position 0.5 give 0.5 - 0.2 = 0.3.
                if (ViewInflater.isRtl()) {
                    position -= 1 - offset;
                }
                float absPosition = Math.abs(position);
                float hiddenPart = 1 - offset;
                // progress runs linearly from 0 at |position| = hiddenPart to 1 at |position| =
                // offset, and is 0.5 when the two are equal, which avoids dividing by zero; e.g.
                // offset 0.8 and |position| 0.5 give (0.5 - 0.2) / 0.6 = 0.5. It is not clamped,
                // so it can fall outside 0..1.
                float progress = (hiddenPart == offset ? 1.0f / 2 : ((absPosition - hiddenPart) * 1.0f) / (offset - hiddenPart)) + 0.0f;
                // NaN positions are skipped as well
                if (!(position <= 1.0f)) {
                    // Pages more than one page width to the right keep their last translation and
                    // alpha.
                    return;
                }
                // Items slide by up to half the hidden share of the page width, scaled by 1 -
                // progress, leftward in LTR and rightward in RTL; e.g. hiddenPart 0.2, width 1000
                // and progress 0.5 give -50.
                float translation = (((hiddenPart * view.getWidth()) / 2) * (1 - progress)) * (ViewInflater.isRtl() ? 1 : -1);
                View headerView = layoutMainMenuBinding.headerView;
                View titleView = layoutMainMenuBinding.titleView;
                View descriptionView = layoutMainMenuBinding.descriptionView;
                View buttonsContainer = layoutMainMenuBinding.buttonsContainer;
                View settingsItem = layoutMainMenuBinding.settingsItem;
                View rateItem = layoutMainMenuBinding.rateItem;
                View aboutItem = layoutMainMenuBinding.aboutItem;
                View footerView = layoutMainMenuBinding.footerView;
                // Every menu child gets the same translation, so the whole block moves as one.
                headerView.setTranslationX(translation);
                titleView.setTranslationX(translation);
                descriptionView.setTranslationX(translation);
                buttonsContainer.setTranslationX(translation);
                settingsItem.setTranslationX(translation);
                rateItem.setTranslationX(translation);
                aboutItem.setTranslationX(translation);
                footerView.setTranslationX(translation);
                // Alpha falls as progress rises; e.g. progress 0.5 gives alpha 0.5.
                float alpha = 1 - progress;
                headerView.setAlpha(alpha);
                titleView.setAlpha(alpha);
                descriptionView.setAlpha(alpha);
                buttonsContainer.setAlpha(alpha);
                settingsItem.setAlpha(alpha);
                rateItem.setAlpha(alpha);
                aboutItem.setAlpha(alpha);
                footerView.setAlpha(alpha);
                return;
            }
            return;
        }
        if (this.mainBinding == null) {
            this.mainBinding = LayoutMainBinding.bind(view);
        }
        LayoutMainBinding layoutMainBinding = this.mainBinding;
        if (layoutMainBinding != null) {
            view.setLayerType(0, null);
            int pageWidth = view.getWidth();
            // NaN positions are skipped as well
            if (!(position <= 1.0f)) {
                return;
            }
            // visibleFraction is 1 at the center and falls to 0 one page away, never going below
            // 0; e.g. position -0.4 gives 0.6 and a base shift of 0.4 times the width divided by
            // 2.
            float visibleFraction = Math.max(0.0f, 1 - Math.abs(position));
            float shift = ((1 - visibleFraction) * pageWidth) / 2;
            // This arithmetic reduces to visibleFraction itself.
            float alpha = ((((visibleFraction - 0.0f) * 1.0f) / 1.0f) * 1.0f) + 0.0f;
            if (position >= 0.0f) {
                isNegative = false;
            }
            // Pages left of center push their children leftward; all other pages push them
            // rightward.
            int direction = isNegative ? -1 : 1;
            View toolbar = layoutMainBinding.toolbar;
            // The top group only moves while one of its views is not visible
            if (toolbar.getVisibility() != 0 || layoutMainBinding.tabLayout.getVisibility() != 0 || layoutMainBinding.urlInput.getVisibility() != 0 || layoutMainBinding.pasteButton.getVisibility() != 0) {
                // The top group moves 1.2 times the base shift; e.g. width 1000 and position -0.4
                // give a shift of 200, so the group moves by -240.
                float groupShift = direction * (shift * 1.2f);
                toolbar.setTranslationX(groupShift);
                layoutMainBinding.tabLayout.setTranslationX(groupShift);
                layoutMainBinding.urlInput.setTranslationX(groupShift);
                layoutMainBinding.pasteButton.setTranslationX(groupShift);
            }
            float directedShift = direction * shift;
            // Content moves at 1.2 times and the two buttons at 1.3 times the base shift, so these
            // parts drift apart while the page scrolls.
            layoutMainBinding.contentContainer.setTranslationX(1.2f * directedShift);
            layoutMainBinding.downloadButton.setTranslationX(directedShift * 1.3f);
            layoutMainBinding.actionButton.setTranslationX(1.3f * directedShift);
            // progressView copies actionButton's translation, so this line must stay after
            // actionButton's translation is set.
            layoutMainBinding.progressView.setTranslationX(layoutMainBinding.actionButton.getTranslationX());
            toolbar.setAlpha(alpha);
            layoutMainBinding.tabLayout.setAlpha(alpha);
            layoutMainBinding.urlInput.setAlpha(alpha);
            layoutMainBinding.pasteButton.setAlpha(alpha);
            layoutMainBinding.contentContainer.setAlpha(alpha);
            layoutMainBinding.downloadButton.setAlpha(alpha);
            // backgroundView fades along with the others but is never translated.
            layoutMainBinding.backgroundView.setAlpha(alpha);
            layoutMainBinding.progressView.setAlpha(alpha);
        }
    }
}
