/*
 * Keeps the notifications screen's state, built from the premium repository: three state holders
 * that start at null and two emitters for one-time events, which other code reads under screen
 * names such as notificationsState and closeEvent.
 */
package app.notifications;

import androidx.lifecycle.ViewModelKt;

import app.coroutine.CoroutineHelper;
import app.livedata.StateHolder;
import app.livedata.ValueEmitter;
import di.PremiumDependencies;
import viewmodel.ViewModelBase;

public final class NotificationsViewModel extends ViewModelBase {
    public final PremiumDependencies repository;
    public final StateHolder pagesFlow;
    public final StateHolder detailFlow;
    public final StateHolder eventFlow;
    public final ValueEmitter commandChannel;
    public final ValueEmitter resultChannel;

    public NotificationsViewModel(PremiumDependencies premiumDependencies) {
        this.repository = premiumDependencies;
        this.pagesFlow = new StateHolder(null);
        this.detailFlow = new StateHolder(null);
        this.eventFlow = new StateHolder(null);
        this.commandChannel = new ValueEmitter();
        this.resultChannel = new ValueEmitter();
        // This runs after every field is set, because the loading coroutine is given this view
        // model while the constructor is still running.
        CoroutineHelper.x(ViewModelKt.getViewModelScope(this), null, 0, new LoadNotificationsCoroutine(this, null), 3);
    }
}
