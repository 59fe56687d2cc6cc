/*
 * Shows the media choice of one download and turns its view model's events into actions: the
 * download travels as a JSON string argument, is parsed back when the view model is made, and the
 * chosen media pass the storage permission request before being added to the database holder.
 */
package app.download.view

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.home.ActionHandler
import app.media.presenter.MediaSelectionFragment
import app.observe.observeEvent
import app.startup.StoragePermissionHelper
import com.bumptech.glide.c_2
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.vellator.instasave.R
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import database.DatabaseHolder
import export.ExportRequest

/** The media choice screen: the download's media, of which the chosen ones are saved. */
class DownloadFragment : MediaSelectionFragment<DownloadViewModel>() {

    /**
     * The initializer runs only when this fragment's store holds no view model yet, so the JSON is
     * parsed once rather than on each recreation of the view.
     */
    override val viewModel: DownloadViewModel by viewModels(factoryProducer = {
        viewModelFactory {
            initializer {
                val json = requireArguments().getString(ARG_POST_INFO)
                // Unknown JSON properties are ignored, so fields that DownloadInfo lacks do not
                // fail the parse.
                DownloadViewModel(ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES).readValue(json, DownloadInfo::class.java))
            }
        }
    })

    private val storagePermissionHelper by lazy { StoragePermissionHelper() }

    override fun getInfoStringRes(): Int = R.string.media_choice_download

    override fun setupViews() {
        // The permission launcher is registered here, ahead of super.setupViews, so the request
        // made on chooseEvent has it ready.
        storagePermissionHelper.registerLauncher(this)
        super.setupViews()
    }

    override fun observeData() {
        super.observeData()
        observeEvent(viewModel.chooseEvent) { storagePermissionHelper.requestPermission(ActionHandler(12, this, it)) }
        observeEvent(viewModel.downloadEvent) { DatabaseHolder.getInstance(requireContext()).addDownload(it) }
        // Closing needs a BaseViewModelActivity host; any other host fails the cast.
        observeEvent(viewModel.closeEvent) { (host as BaseViewModelActivity).navigateBack() }
        observeEvent(viewModel.permissionDeniedEvent) { showMessage(R.string.viewer_permission_denied) }
    }

    companion object {
        const val ARG_POST_INFO = "ARG_POST_INFO"

        /**
         * The request's info goes in as a string under ARG_POST_INFO, which the initializer above
         * reads back.
         */
        fun newInstance(request: ExportRequest) = DownloadFragment().apply {
            arguments = Bundle().apply { putString(ARG_POST_INFO, c_2.z0(request.info)) }
        }
    }
}
