/*
 * Names the navigation types in this package and adds four FragmentManagerCallback extensions that
 * each hand their fragment and flag unchanged to navigation.replaceFragment, so all four behave
 * the same.
 */
package app.navigation

import androidx.fragment.app.Fragment
import com.vellator.instasave.core.mvvm.base.presentation.callbacks.FragmentManagerCallback
import navigation.replaceFragment as showFragment

typealias FragmentNavigator = navigation.FragmentNavigator

typealias BackPressHandler = navigation.BackPressHandler

/**
 * Each extension's addToBackStack defaults to false when the caller leaves it out.
 */
fun FragmentManagerCallback.replaceFragment(fragment: Fragment, addToBackStack: Boolean = false) =
    showFragment(fragment, addToBackStack)

fun FragmentManagerCallback.navigateTo(fragment: Fragment, addToBackStack: Boolean = false) =
    showFragment(fragment, addToBackStack)

fun FragmentManagerCallback.push(fragment: Fragment, addToBackStack: Boolean = false) =
    showFragment(fragment, addToBackStack)

fun FragmentManagerCallback.navigate(fragment: Fragment, addToBackStack: Boolean = false) =
    showFragment(fragment, addToBackStack)
