/*
 * Settings screen that connects switches, path rows and a horizontal item list to a
 * SettingsPresenter, whose SettingsRepository gathers the data helper, database, preferences, file
 * deleter, debug-meta provider and media-settings reader. createViewModel builds the presenter and
 * repository, and every listener later reaches them through getPresenter, which asserts that the
 * view model exists. Plain toggles write their state straight to dataHelper.storage under a fixed
 * key. Gated toggles first check premium status or a suspending repository query; when refused,
 * they flip the switch back and open a dialog that carries a numbered SettingsPresenterAction. The
 * presenter drives the screen back through the SettingsView overrides.
 */
package settings

import actions.FragmentAction
import adapter.SettingsItemsAdapter
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.OpenDocumentTree
import androidx.recyclerview.widget.LinearLayoutManager
import app.profile.presentation.BaseProfileFragment
import callbacks.ItemClickCallback
import com.vellator.instasave.R
import com.vellator.instasave.core.data.database.AppDatabase
import com.vellator.instasave.databinding.FragmentSettingsBinding
import com.vellator.instasave.main.App
import app.container.DatabaseModule
import app.container.TaskProviderFunction
import app.download.settings.MediaSettingsReader
import app.settings.DataHelper
import app.ui.decor.SpacingItemDecoration
import app.ui.dialog.ChoiceDialog
import app.ui.dialog.MessageDialog
import app.files.FileDeleter
import insets.InsetsUtils
import kotlinx.coroutines.runBlocking
import media.MultipleMediaMode
import model.SettingsItem
import navigation.FragmentNavigator
import app.startup.StoragePermissionHelper
import prefs.PreferencesHolder
import premium.PremiumFragment
import presentation.FragmentViewModel
import utils.isBackgroundWorkAllowed
import viewbinding.viewBinding

class SettingsFragment :
    BaseProfileFragment<SettingsPresenter>(R.layout.fragment_settings),
    SettingsView {

    companion object {
        /**
         * Casts the fragment's view model to SettingsPresenter; the !! throws if it is requested
         * before createViewModel has run.
         */
        private fun getPresenter(view: SettingsFragment): SettingsPresenter {
            return view.viewModel!! as SettingsPresenter
        }
    }

    /**
     * The three tree-picker launchers are registered as fields, so registration happens while the
     * fragment is constructed; the index given to PathResultHandler (0, 1 or 2) tells it which
     * picked path it is handling.
     */
    val downloadPathLauncher =
        registerForActivityResult(OpenDocumentTree(), PathResultHandler(this, 0))
    val cachePathLauncher =
        registerForActivityResult(OpenDocumentTree(), PathResultHandler(this, 1))
    val backupPathLauncher =
        registerForActivityResult(OpenDocumentTree(), PathResultHandler(this, 2))
    /**
     * Created only on first access, which is the registerLauncher call at the end of initViews.
     */
    val lazyTracker = lazy { StoragePermissionHelper() }

    val binding: FragmentSettingsBinding by viewBinding(this, FragmentSettingsBinding::class.java, 1)

    /**
     * Each call builds a fresh repository; the preferences holder and file deleter take
     * requireContext(), so the fragment must be attached at this point.
     */
    override fun createViewModel(savedInstanceState: Bundle?): FragmentViewModel {
        val databaseModule = DatabaseModule()
        return SettingsPresenter(
            view = this,
            repository = SettingsRepository(
                dataHelper = DataHelper.instance,
                appDatabase = AppDatabase.instance,
                prefsHolder = PreferencesHolder(requireContext(), false),
                fileDeleter = FileDeleter(requireContext()),
                sentryDebugMeta = databaseModule.createDebugMetaProvider(),
                mediaSource = MediaSettingsReader.instance
            ),
            isRestored = savedInstanceState != null,
            selectedItem = arguments?.getSerializable("ARG_SELECTED_SETTINGS_ITEM") as? SettingsItem
        )
    }

    override fun initViews() {
        with(binding) {
            recyclerSettings.adapter = SettingsItemsAdapter(ItemClickCallback(this@SettingsFragment, 26))
            recyclerSettings.let {
                it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                it.addItemDecoration(
                    SpacingItemDecoration(it.resources.getDimensionPixelSize(R.dimen.spacing_mx), 1)
                )
            }
            closeButton.setOnClickListener(SettingsClickListener(this@SettingsFragment, 0))
            toolbar.setOnBackClickListener(SettingsClickListener(this@SettingsFragment, 5))
            // Turning the switch off while the stored flag is on does not store anything: the
            // switch is forced back on and a message dialog carrying action 4 is shown. Turning it
            // on stores true directly.
            switchDownloadAtAnyCost.setOnCheckedChangeListener { _, isChecked ->
                val presenter = getPresenter(this@SettingsFragment)
                val repository = presenter.repository as SettingsRepository
                // If the stored flag is already off, unchecking does nothing here.
                if (!isChecked) {
                    if (repository.dataHelper.isDownloadAtAnyCostEnabled()) {
                        val fragment = presenter.view as SettingsFragment
                        fragment.binding.switchDownloadAtAnyCost.setChecked(true)
                        val action = SettingsPresenterAction(presenter, 4)
                        MessageDialog(4, fragment.requireContext(), action).show()
                    }
                } else {
                    repository.dataHelper.storage.put(true, "KEY_DOWNLOAD_AT_ANY_COST_ENABLED_V2")
                }
            }
            // For example, a premium user with background work allowed who unchecks reaches the
            // last branch and stores false; a non-premium user who checks is reverted to off and
            // offered the choice dialog.
            switchBackgroundDownload.setOnCheckedChangeListener { _, isChecked ->
                val presenter = getPresenter(this@SettingsFragment)
                val repository = presenter.repository as SettingsRepository
                if (isChecked && !repository.dataHelper.isPremium()) {
                    val fragment = presenter.view as SettingsFragment
                    fragment.binding.switchBackgroundDownload.setChecked(false)
                    fragment.launchWithPermission(SettingsPresenterAction(presenter, 1))
                } else if (isChecked && !isBackgroundWorkAllowed(repository.prefsHolder.context)) {
                    val fragment = presenter.view as SettingsFragment
                    fragment.binding.switchBackgroundDownload.setChecked(false)
                    // Message dialog 7 runs FragmentAction 20 with this fragment.
                    MessageDialog(7, fragment.requireContext(), FragmentAction(fragment, 20)).show()
                } else {
                    repository.dataHelper.storage.put(isChecked, "KEY_BACKGROUND_DOWNLOAD_ENABLED")
                }
            }
            // Premium users always store the new value; other users store it only when the
            // repository gate returns true, otherwise the switch is reset to off and the choice
            // dialog with action 2 opens.
            switchCheckDownloadedMedia.setOnCheckedChangeListener { _, isChecked ->
                val presenter = getPresenter(this@SettingsFragment)
                val repository = presenter.repository as SettingsRepository
                val dataHelper = repository.dataHelper
                if (!dataHelper.isPremium()) {
                    // Blocks the caller until the repository answers
                    if (!runBlocking { isCheckDownloadedMediaAllowed(repository) }) {
                        val fragment = presenter.view as SettingsFragment
                        fragment.binding.switchCheckDownloadedMedia.setChecked(false)
                        fragment.launchWithPermission(SettingsPresenterAction(presenter, 2))
                    } else {
                        dataHelper.storage.put(isChecked, "KEY_CHECK_DOWNLOADED_MEDIA_ENABLED")
                    }
                } else {
                    dataHelper.storage.put(isChecked, "KEY_CHECK_DOWNLOADED_MEDIA_ENABLED")
                }
            }
            switchAudioCover.setOnCheckedChangeListener { _, isChecked ->
                (getPresenter(this@SettingsFragment).repository as SettingsRepository)
                    .dataHelper.storage.put(isChecked, "KEY_AUDIO_COVER_ENABLED")
            }
            // Same gating as the downloaded-media switch, but it uses the s() gate, action 6 and
            // the last-profiles key.
            switchLastProfiles.setOnCheckedChangeListener { _, isChecked ->
                val presenter = getPresenter(this@SettingsFragment)
                val repository = presenter.repository as SettingsRepository
                val dataHelper = repository.dataHelper
                if (!dataHelper.isPremium()) {
                    // Blocks the caller until the repository answers
                    if (!runBlocking { isLastProfilesAllowed(repository) }) {
                        val fragment = presenter.view as SettingsFragment
                        fragment.binding.switchLastProfiles.setChecked(false)
                        fragment.launchWithPermission(SettingsPresenterAction(presenter, 6))
                    } else {
                        dataHelper.storage.put(isChecked, "KEY_LAST_PROFILES_ENABLED")
                    }
                } else {
                    dataHelper.storage.put(isChecked, "KEY_LAST_PROFILES_ENABLED")
                }
            }
            // Theme and language share one listener class, told apart by indices 1 and 0.
            switchTheme.setOnCheckedChangeListener(SettingsCheckedChangeListener(this@SettingsFragment, 1))
            // Each path row gets separate edit and reset listeners; the numbers select which
            // SettingsClickListener branch runs.
            downloadLocateSecond.let {
                it.setEditClickListener(SettingsClickListener(this@SettingsFragment, 7))
                it.setResetClickListener(SettingsClickListener(this@SettingsFragment, 8))
            }
            downloadLocateThird.let {
                it.setEditClickListener(SettingsClickListener(this@SettingsFragment, 9))
                it.setResetClickListener(SettingsClickListener(this@SettingsFragment, 1))
            }
            downloadLocateFirst.let {
                it.setEditClickListener(SettingsClickListener(this@SettingsFragment, 2))
                it.setResetClickListener(SettingsClickListener(this@SettingsFragment, 3))
            }
            switchLanguage.setOnCheckedChangeListener(SettingsCheckedChangeListener(this@SettingsFragment, 0))
            backupButton.setOnClickListener(SettingsClickListener(this@SettingsFragment, 4))
            feedbackButton.setOnClickListener(SettingsClickListener(this@SettingsFragment, 6))
        }
        // Only the toolbar takes the top inset; the content container uses the shared padding
        // listener instead.
        InsetsUtils.applyWindowInsets(binding.toolbar) { _, insets, _, _ -> binding.toolbar.applyTopInset(InsetsUtils.getTopInset(insets)) }
        InsetsUtils.applyWindowInsets(binding.contentContainer, InsetsPaddingListener.instance)
        // Registers the permission helper's launcher during view setup, which also creates the
        // lazy helper.
        lazyTracker.value.registerLauncher(this)
    }

    /**
     * Each time the fragment becomes visible again, the theme items are rebuilt and the list
     * scrolls to the selected one; hiding it does nothing extra.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        with(getPresenter(this)) {
            if (!hidden) {
                scrollToSelectedTheme(buildThemeItems())
            }
        }
    }

    override fun setPathOne(path: String) {
        binding.downloadLocateFirst.setPath(path)
    }

    override fun setPathTwo(path: String) {
        binding.downloadLocateSecond.setPath(path)
    }

    override fun setPathThree(path: String) {
        binding.downloadLocateThird.setPath(path)
    }

    /**
     * Maps the mode by ordinal to one of three radio buttons; any other ordinal leaves the radios
     * unchanged.
     */
    override fun selectMode(mode: MultipleMediaMode) {
        with(binding) {
            when (mode.ordinal) {
                0 -> radioModeFirst.isChecked = true
                1 -> radioModeSecond.isChecked = true
                2 -> radioModeThird.isChecked = true
            }
        }
    }

    /**
     * Skipped when the fragment is detached (context is null); the toast itself is built from the
     * application context.
     */
    override fun showToast() {
        if (context != null) {
            val text = App.instance.applicationContext.getString(R.string.lbl_backgrounds_permission_nots)
            Toast.makeText(App.instance.applicationContext, text, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Shows a choice dialog that is given the action to run.
     */
    override fun launchWithPermission(action: () -> Unit) {
        ChoiceDialog(requireContext(), action, 1).show()
    }

    override fun showDialog() {
        // Opens PremiumFragment through the navigator; the !! throws if no callback is set.
        FragmentNavigator.open(callback!!, PremiumFragment(), true, 12)
    }
}
