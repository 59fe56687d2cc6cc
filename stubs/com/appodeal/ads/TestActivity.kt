package com.appodeal.ads

import android.app.Activity

/** Part of the ad SDK stand-in (see Appodeal): its test screen, which the app's ad watchdog trusts. */
class TestActivity : Activity()
