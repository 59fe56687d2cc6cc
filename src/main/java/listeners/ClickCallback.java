package listeners;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * A click that runs the target's callback; kind tells the roles apart. Kinds 21 to 23 are the
 * welcome pages: a tap on the page runs its callback (finish, next, next).
 */
public final class ClickCallback implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 21:
            case 22:
            case 23:
                ((Function0) target).invoke();
                break;
        }
    }
}
