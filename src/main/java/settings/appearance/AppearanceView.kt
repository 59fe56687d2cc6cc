package settings.appearance

import mvp.FragmentView

/** The appearance screen as its presenter sees it. */
interface AppearanceView : FragmentView
