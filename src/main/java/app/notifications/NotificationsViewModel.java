package app.notifications;

import androidx.lifecycle.ViewModelKt;

import app.coroutine.CoroutineHelper;
import app.livedata.StateHolder;
import app.livedata.ValueEmitter;
import di.PremiumDependencies;
import viewmodel.ViewModelBase;

/**
 * Holds the state holders and emitters for this screen. Loading starts as soon as the object is
 * built.
 */
public final class NotificationsViewModel extends ViewModelBase {
    public final PremiumDependencies repository;
    public final StateHolder titleState;
    public final StateHolder adsVisibleState;
    public final StateHolder notificationsState;
    public final ValueEmitter closeEvent;
    public final ValueEmitter openLinkEvent;

    public NotificationsViewModel(PremiumDependencies premiumDependencies) {
        this.repository = premiumDependencies;
        // All three holders start at null until the first load stores a value.
        this.titleState = new StateHolder(null);
        this.adsVisibleState = new StateHolder(null);
        this.notificationsState = new StateHolder(null);
        this.closeEvent = new ValueEmitter();
        this.openLinkEvent = new ValueEmitter();
        // Launched last, because the coroutine gets this and must find every field already set. It
        // runs in viewModelScope, so clearing the model cancels it.
        CoroutineHelper.x(ViewModelKt.getViewModelScope(this), null, 0, new LoadNotificationsCoroutine(this, null), 3);
    }

    /** The toolbar's back button: it closes the screen. */
    public ValueEmitter getActionClick() {
        return closeEvent;
    }
}
