/*
 * Lists the actions run against a MainActivity; each entry wraps a lambda with the activity as
 * receiver, and invoke applies it. Most entries fetch the home view model and either launch a job
 * in its scope or hand one of its views to e_2.g. The rest start an update request, show the
 * rater, or return the activity's view model store or default creation extras.
 */
package app.home

import androidx.lifecycle.viewModelScope
import com.bumptech.glide.e_2
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import kotlinx.coroutines.launch
import app.startup.AppUpdateInfoRequest
import rating.AppRater

enum class MainActivityAction(val value: MainActivity.() -> Any?) : (MainActivity) -> Any? {
    Update({ AppUpdateInfoRequest(this) }),
    Pause({
        val viewModel = homeViewModel()
        // The launch returns at once, so the job outlives this action's call.
        viewModel.viewModelScope.launch { viewModel.delayedReleaseJob() }
        Unit
    }),
    DownloadError({
        e_2.g(homeViewModel().previewView)
        Unit
    }),
    Download({
        e_2.g(homeViewModel().previewView)
        Unit
    }),
    Real({
        val viewModel = homeViewModel()
        viewModel.viewModelScope.launch { viewModel.saveDismissTimeJob() }
        Unit
    }),
    PostError({
        e_2.g(homeViewModel().thumbnailView)
        Unit
    }),
    Load({
        e_2.g(homeViewModel().thumbnailView)
        Unit
    }),
    Rate({
        AppRater.show(this)
        Unit
    }),
    ViewModelStore({ viewModelStore }),
    Default({ defaultViewModelCreationExtras });

    override fun invoke(p1: MainActivity): Any? = value(p1)
}

/** The activity's action of that index as a callback, the form the dialogs and listeners take. */
fun MainActivityAction(activity: MainActivity, index: Int): () -> Any? = { MainActivityAction.entries[index](activity) }
