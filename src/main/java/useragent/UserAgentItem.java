/*
 * Item in a user-agent list: an id, a UserAgentType and a checked flag, all final. It offers
 * getters in the form the picker reads, plus value-based equals, hashCode and toString over all
 * three fields.
 */
package useragent;

import text.ListUtils;

import browser.UserAgentType;

public final class UserAgentItem {
    public final boolean isChecked;
    public final int id;
    public final UserAgentType type;

    public UserAgentItem(int id, UserAgentType type, boolean isChecked) {
        this.id = id;
        this.type = type;
        this.isChecked = isChecked;
    }

    // The names the picker reads.
    public final UserAgentType getUserAgent() {
        return this.type;
    }

    public final boolean getChecked() {
        return this.isChecked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserAgentItem)) {
            return false;
        }
        UserAgentItem userAgentItem = (UserAgentItem) obj;
        // The type is compared with ==, so two items are equal only when they hold the identical
        // type instance, the same id and the same checked state.
        if (this.id != userAgentItem.id || this.type != userAgentItem.type || this.isChecked != userAgentItem.isChecked) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses Boolean's own hash values, 1231 for true and 1237 for false; with id 2 and checked
        // true the result is (typeHash + 62) * 31 + 1231.
        return (this.type.hashCode() + this.id * 31) * 31 + (this.isChecked ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // The text begins with "UserAgentItem(id=" followed by the id and type, and the isChecked
        // flag comes last.
        return ListUtils.appendFlag(new StringBuilder("UserAgentItem(id=").append(this.id).append(", type=").append(this.type).append(", isChecked="), this.isChecked, ")");
    }
}
