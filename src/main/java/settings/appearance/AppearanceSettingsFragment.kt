/*
 * Builds the appearance settings screen: a five-column grid of themes and two switches, one for
 * blur and one for drawing media under the status bar. The fragment creates a ThemePresenter
 * backed by a ThemeDataHolder over the shared DataHelper instance. initViews wires insets, the
 * theme adapter and the switch listeners. The presenter's initState later fills that adapter and
 * sets the switches, so initViews must attach the adapter before initState reads it.
 */
package settings.appearance

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import callbacks.ItemClickCallback
import app.profile.presentation.BaseProfileFragment
import app.ui.dialog.ClickDispatcher
import app.util2.ViewInflater
import com.vellator.instasave.R
import com.vellator.instasave.databinding.FragmentSettingsAppearanceBinding
import decoration.GridSpacingItemDecoration
import settings.theme.ThemeAdapter
import app.settings.DataHelper
import ui.base.BaseViewHelper
import util.CommonUtils

class AppearanceSettingsFragment : BaseProfileFragment<ThemePresenter>(R.layout.fragment_settings_appearance), AppearanceView {
  override fun createViewModel(bundle: Bundle?) = ThemePresenter(this, ThemeDataHolder(DataHelper.instance))

  private val bindingProperty: BaseViewHelper =
    ViewInflater.viewBinding(this, FragmentSettingsAppearanceBinding::class.java, 1)

  val binding: FragmentSettingsAppearanceBinding
    get() = bindingProperty.getValue(this, AppearanceSettingsFragment::binding) as FragmentSettingsAppearanceBinding

  override fun initViews() {
    with(binding) {
      // The toolbar takes the top system inset and the content gets bottom padding from
      // InsetsPaddingListener, so each edge is handled on its own view.
      CommonUtils.doOnApplyWindowInsets(toolbar) { _, insets, _, _ -> toolbar.applyTopInset(CommonUtils.getTopInset(insets)) }
      CommonUtils.doOnApplyWindowInsets(content, InsetsPaddingListener)

      toolbar.setOnBackClickListener(ClickDispatcher(this@AppearanceSettingsFragment, 1))

      rvThemes.setAdapter(
        ThemeAdapter(ItemClickCallback(this@AppearanceSettingsFragment, 27)))
      rvThemes
        .addItemDecoration(
          GridSpacingItemDecoration(
            5,
            rvThemes.resources.getDimensionPixelSize(R.dimen.home_filters_icon_size),
            false
          )
        )
      // Lays the themes out in five columns.
      rvThemes.layoutManager = GridLayoutManager(requireContext(), 5)

      // Mode 0 stores the blur flag and mode 1 the draw-under-status-bar flag.
      switchBlur.setOnCheckedChangeListener(SettingsToggleListener(this@AppearanceSettingsFragment, 0))
      switchDrawUnderStatusBar.setOnCheckedChangeListener(SettingsToggleListener(this@AppearanceSettingsFragment, 1))
    }
  }
}
