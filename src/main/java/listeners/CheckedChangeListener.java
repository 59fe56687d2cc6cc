package listeners;

import android.widget.CompoundButton;

import authsettings.AuthSettingsFragment;
import useragent.UserAgentItem;

/**
 * A radio button of a list. Kind 1 is the user-agent picker's: the item whose button gets checked
 * becomes the picker's selection.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final AuthSettingsFragment fragment;
    public final UserAgentItem item;

    public CheckedChangeListener(int kind, AuthSettingsFragment fragment, UserAgentItem item) {
        this.kind = kind;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            fragment.getViewModel().setSelectedItem(item);
        }
    }
}
