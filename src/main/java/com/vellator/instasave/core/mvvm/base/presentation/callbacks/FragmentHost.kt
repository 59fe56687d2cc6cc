package com.vellator.instasave.core.mvvm.base.presentation.callbacks

/** A screen shown in a FragmentManagerCallback's container. */
interface FragmentHost
