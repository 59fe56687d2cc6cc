package com.vellator.instasave.core.mvvm.base.presentation.callbacks

/** The activity that hosts the screens: they navigate and close through it. */
interface FragmentManagerCallback
