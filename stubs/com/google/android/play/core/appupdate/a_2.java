package com.google.android.play.core.appupdate;

/** Stand-in (in-app update, see b_2): what the service tells of an update. */
public final class a_2 {
    private final int availability;
    private final boolean immediateAllowed;

    public a_2(int availability, boolean immediateAllowed) {
        this.availability = availability;
        this.immediateAllowed = immediateAllowed;
    }

    public int updateAvailability() {
        return availability;
    }

    /** Whether the update may be installed this way (1: at once). */
    public boolean isUpdateTypeAllowed(int type) {
        return type == 1 && immediateAllowed;
    }
}
