/*
 * Routes ViewPager2 page events to one target object, with kind choosing both the type the target
 * is cast to and the reaction. The target is cast on every call, so the object given to the
 * constructor must match the kind or a ClassCastException follows. Scroll-state changes do work
 * only for kinds 2 and 4, and scroll offsets only for kinds 3 and 4. Every kind reacts to page
 * selection. Kind 4 forwards all three events to a list of other callbacks.
 */
package app.download;

import androidx.lifecycle.V_2;

import androidx.viewpager2.widget.ViewPager2;

import app.media.presenter.MediaPresenter;
import app.media.presenter.MediaSelectionFragment;
import app.media.state.LoadState;

import app.mediaviewer.MediaViewerFragment;
import app.mediaviewer.MediaViewerViewModel;
import app.mediaviewer.SetPageContinuation;

import com.vellator.instasave.databinding.FragmentHelpDetailsBinding;

import common.DiffCallbackLegacy;

import indicator.Indicator;

import pagerindicator.IndicatorState;
import pagerindicator.IndicatorView;

import pages.PageController;
import pages.PageState;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

/**
 * Forwards page events to a target chosen by {@code kind}; kind 4 dispatches to a list of callbacks.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    /**
     * Fixed at construction; it selects a branch in every callback.
     */
    public final int kind;
    /**
     * Its runtime type must match kind, as listed in the overview.
     */
    public final Object target;

    public PageChangeListener(Object obj, int kind) {
        super();
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Builds the fan-out form: kind 4 with an empty list of capacity 3, which is filled elsewhere
     * before events arrive.
     */
    public PageChangeListener() {
        super();
        this.kind = 4;
        this.target = new ArrayList(3);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Kinds 0, 1 and 3, and any unlisted kind, fall to the base callback, which does nothing.
        switch (this.kind) {
            case 0:
            case 1:
            case 3:
            default:
                super.onPageScrollStateChanged(state);
                break;
            case 2: {
                Indicator indicator = (Indicator) this.target;
                // Kind 2 hides the indicator on any scroll-state change, whatever the new state
                // is.
                indicator.setVisible(false);
                break;
            }
            case 4: {
                try {
                    // The ArrayList iterator fails fast, so a callback that adds or removes list
                    // entries during dispatch raises ConcurrentModificationException. That
                    // exception is wrapped, with its cause, in an IllegalStateException.
                    Iterator iterator = ((ArrayList) this.target).iterator();
                    while (iterator.hasNext()) {
                        ViewPager2.OnPageChangeCallback callback = (ViewPager2.OnPageChangeCallback) iterator.next();
                        callback.onPageScrollStateChanged(state);
                    }
                } catch (ConcurrentModificationException e) {
                    StringBuilder builder = new StringBuilder("Adding and removing callbacks during ");
                    builder.append("dispatch to callbacks is not supported");
                    String message = builder.toString();
                    throw new IllegalStateException(message, e);
                }
                break;
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // Here kind 2 does nothing, unlike in the other two callbacks.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            default:
                super.onPageScrolled(position, offset, offsetPixels);
                break;
            case 3: {
                IndicatorView view = (IndicatorView) this.target;
                IndicatorState state = view.state;
                // Before any state is attached to the view, scrolling is ignored.
                if (state != null) {
                    // Keep the offset within [0, 1].
                    if (offset < 0.0F) {
                        offset = 0.0F;
                    } else if (offset > 1.0F) {
                        offset = 1.0F;
                    }
                    // The clamped offset is stored, so an offset of 1.3 is saved and passed on as
                    // 1.0.
                    state.position = position;
                    state.offset = offset;
                    state.renderer.onPageScrolled(offset, position);
                    state.updateOffset(offset, position);
                    // The redraw is requested after the renderer and the state have both taken the
                    // new position.
                    view.invalidate();
                }
                break;
            }
            case 4: {
                try {
                    Iterator iterator = ((ArrayList) this.target).iterator();

                    while (iterator.hasNext()) {
                        ViewPager2.OnPageChangeCallback callback = (ViewPager2.OnPageChangeCallback) iterator.next();
                        callback.onPageScrolled(position, offset, offsetPixels);
                    }
                } catch (ConcurrentModificationException e) {
                    StringBuilder builder = new StringBuilder("Adding and removing callbacks during ");
                    builder.append("dispatch to callbacks is not supported");
                    String message = builder.toString();
                    throw new IllegalStateException(message, e);
                }
                break;
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        Object target = this.target;
        switch (this.kind) {
            // Kind 0 publishes the selected page index to the profile view model's fileEvents.
            case 0: {
                ProfileFragment fragment = (ProfileFragment) target;
                DownloadViewModel viewModel = fragment.getViewModel();
                Integer page = position;
                viewModel.fileEvents.setValue(page);
                return;
            }
            case 1: {
                Yg.v_2[] properties = MediaSelectionFragment.properties;
                MediaSelectionFragment fragment = (MediaSelectionFragment) target;
                MediaPresenter presenter = (MediaPresenter) fragment.getPresenter();
                // The current page must be set before setupPages runs, and setupPages gets the
                // page count from the present LoadState. A null pageState value would fail here.
                presenter.currentPage = position;
                presenter.setupPages(((LoadState) presenter.pageState.getValue()).pages.size());
                return;
            }
            case 2: {
                Indicator indicator = (Indicator) target;
                indicator.setVisible(false);
                return;
            }
            // Kind 3 treats a selection as a settled page: the offset is reset to 0 at the new
            // position before the redraw.
            case 3: {
                IndicatorView view = (IndicatorView) target;
                IndicatorState state = view.state;
                if (state != null) {
                    state.position = position;
                    state.offset = 0.0F;
                    state.renderer.onPageSelected(position);
                    state.updateOffset(0.0F, position);
                    view.invalidate();
                }
                return;
            }
            case 4: {
                try {
                    Iterator iterator = ((ArrayList) target).iterator();

                    while (iterator.hasNext()) {
                        ViewPager2.OnPageChangeCallback callback = (ViewPager2.OnPageChangeCallback) iterator.next();
                        callback.onPageSelected(position);
                    }
                } catch (ConcurrentModificationException e) {
                    StringBuilder builder = new StringBuilder("Adding and removing callbacks during ");
                    builder.append("dispatch to callbacks is not supported");
                    String message = builder.toString();
                    throw new IllegalStateException(message, e);
                }
                return;
            }
            // Kind 5 pauses videos before the view model receives a SetPageContinuation built with
            // the new position.
            case 5: {
                io.sentry.hints.i companion = MediaViewerFragment.Companion;
                MediaViewerFragment fragment = (MediaViewerFragment) target;
                fragment.pauseVideos();
                MediaViewerViewModel viewModel = fragment.getViewModel();
                ki.A_2.x(V_2.i(viewModel), null, 0, new SetPageContinuation(viewModel, position, null), 3);
                return;
            }
            case 6: {
                PageController controller = (PageController) target;
                PageState pageState = controller.getPageState();
                // Only a move to the first page clears the flag; other pages leave it as it is,
                // and currentPage is updated in both cases.
                if (position == 0) {
                    Boolean value = Boolean.FALSE;
                    pageState.flag.setValue(value);
                }

                controller.currentPage = position;
                return;
            }
            // Kinds 7 and above, and negative kinds, cast the target to a
            // FragmentHelpDetailsBinding.
            default: {
                FragmentHelpDetailsBinding binding = (FragmentHelpDetailsBinding) target;
                // Posting to the root view runs the work later from the view's message queue, not
                // inside this callback.
                binding.root.post(new DiffCallbackLegacy(binding, position, 11));
                return;
            }
        }
    }
}
