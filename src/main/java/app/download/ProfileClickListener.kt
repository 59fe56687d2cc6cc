/*
 * Routes profile-screen clicks by a type fixed at construction. Type 0 goes back, 1 opens the
 * profile through ProfileOpenDispatcher, 2 flips select-all, 3 loads an image and 4 returns to
 * VIEW mode. Any other type hands clipboardEvents to e_2.g. Suspending work runs in the view
 * model's scope.
 */
package app.download

import android.view.View
import androidx.lifecycle.viewModelScope
import app.model2.ProfileDownloadMode
import kotlinx.coroutines.launch

class ProfileClickListener(
    private val fragment: ProfileFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> fragment.onBackPressed()
            1 -> {
                val viewModel = fragment.viewModel

                // Does nothing while isPrivateAccount is still null.
                viewModel.isPrivateAccount?.let {
                    viewModel.viewModelScope.launch {
                        ProfileOpenDispatcher(it, viewModel)()
                    }
                }
            }
            2 -> {
                val resultEvents = fragment.viewModel.selectAll
                // A null value counts as false, so the first tap sets select-all to true.
                val current = resultEvents.data.value ?: false
                resultEvents.update(!current)
            }
            3 -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.loadImage()
                }
            }
            4 -> fragment.viewModel.setMode(ProfileDownloadMode.VIEW)
            else -> {
                com.bumptech.glide.e_2.g(fragment.viewModel.clipboardEvents)
            }
        }
    }
}
