/*
 * Names the fragment view model with both type arguments left open.
 */
package presentation

typealias FragmentViewModel = mvp.FragmentViewModel<*, *>
