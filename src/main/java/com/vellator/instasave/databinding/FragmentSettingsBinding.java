/*
 * Binds the main settings layout and holds its buttons, radio buttons, radio groups, list,
 * download-location views, switches, scroll container, toolbar and a title text view as final
 * fields. inflate builds R.layout.fragment_settings and passes it to bind. bind looks up
 * twenty-six ids in a fixed order and throws on the first one missing before anything is
 * constructed. Callers reach views through the fields or the getters, and several getters are
 * second names for the same view. getRoot finds the CoordinatorLayout two levels above the toolbar
 * on each call.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellator.instasave.R;
import com.vellator.instasave.view.settings.SettingsDownloadLocateView;
import com.vellator.instasave.view.settings.SettingsSwitch;
import com.vellator.instasave.view.toolbar.AppToolbar;

public final class FragmentSettingsBinding implements ViewBinding {
  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public final MaterialButton thirdButton;

  /**
   * radioButton1 to radioButton6 come from R.id.radioButton_1 to R.id.radioButton_6, in the same
   * order.
   */
  public final RadioButton radioButton1;

  public final RadioButton radioButton2;

  public final RadioButton radioButton3;

  public final RadioButton radioButton4;

  public final RadioButton radioButton5;

  public final RadioButton radioButton6;

  /**
   * radioGroup1 and radioGroup2 come from R.id.radioGroup_1 and R.id.radioGroup_2.
   */
  public final RadioGroup radioGroup1;

  public final RadioGroup radioGroup2;

  public final RecyclerView recyclerView;

  /**
   * The three location views come from R.id.settingsDownloadLocateView1 to
   * settingsDownloadLocateView3, matching the field numbers.
   */
  public final SettingsDownloadLocateView downloadLocateView1;

  public final SettingsDownloadLocateView downloadLocateView2;

  public final SettingsDownloadLocateView downloadLocateView3;

  /**
   * settingsSwitch1 to settingsSwitch5 come from R.id.settingsSwitch1 to R.id.settingsSwitch5.
   */
  public final SettingsSwitch settingsSwitch1;

  public final SettingsSwitch settingsSwitch2;

  public final SettingsSwitch settingsSwitch3;

  public final SettingsSwitch settingsSwitch4;

  public final SettingsSwitch settingsSwitch5;

  public final NestedScrollView scrollView;

  public final AppToolbar toolbar;

  /**
   * Holds the view with R.id.settingsTextView; the view with R.id.titleTextView goes into a local
   * named titleView in bind.
   */
  public final AppCompatTextView titleTextView;

  /**
   * Takes the views in the order bind passes them. Many neighbors share a type, so swapping, say,
   * radioButton4 and radioButton5 still compiles but binds the wrong views.
   */
  public FragmentSettingsBinding(MaterialButton firstButton, MaterialButton secondButton,
      MaterialButton thirdButton, RadioButton radioButton1, RadioButton radioButton2,
      RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5,
      RadioButton radioButton6, RadioGroup radioGroup1, RadioGroup radioGroup2,
      RecyclerView recyclerView, SettingsDownloadLocateView downloadLocateView1,
      SettingsDownloadLocateView downloadLocateView2,
      SettingsDownloadLocateView downloadLocateView3, SettingsSwitch settingsSwitch1,
      SettingsSwitch settingsSwitch2, SettingsSwitch settingsSwitch3,
      SettingsSwitch settingsSwitch4, SettingsSwitch settingsSwitch5, NestedScrollView scrollView,
      AppToolbar toolbar, AppCompatTextView titleTextView) {
    
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioButton6 = radioButton6;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.recyclerView = recyclerView;
    this.downloadLocateView1 = downloadLocateView1;
    this.downloadLocateView2 = downloadLocateView2;
    this.downloadLocateView3 = downloadLocateView3;
    this.settingsSwitch1 = settingsSwitch1;
    this.settingsSwitch2 = settingsSwitch2;
    this.settingsSwitch3 = settingsSwitch3;
    this.settingsSwitch4 = settingsSwitch4;
    this.settingsSwitch5 = settingsSwitch5;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.titleTextView = titleTextView;
  }

  /** The layout's root, which holds the toolbar in its column. */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Needs the toolbar two levels below a CoordinatorLayout. A toolbar without a parent throws
    // NullPointerException, and a grandparent of another type throws ClassCastException.
    return (CoordinatorLayout) toolbar.getParent().getParent();
  }

  // The names the settings screen, its presenter and handlers use.
  public RecyclerView getRecyclerSettings() { return recyclerView; }
  public RecyclerView getThemesRecycler() { return recyclerView; }
  /**
   * The buttons map by position: firstButton is the close button, secondButton the backup button
   * and thirdButton the feedback button.
   */
  public MaterialButton getCloseButton() { return firstButton; }
  public MaterialButton getBackupButton() { return secondButton; }
  public MaterialButton getFeedbackButton() { return thirdButton; }
  /**
   * radioButton1 to radioButton3 are the three mode buttons, in number order.
   */
  public RadioButton getRadioModeFirst() { return radioButton1; }
  public RadioButton getRadioModeSecond() { return radioButton2; }
  public RadioButton getRadioModeThird() { return radioButton3; }
  /**
   * The quality buttons are not in high, medium, low order: radioButton4 is high, radioButton5 low
   * and radioButton6 medium.
   */
  public RadioButton getQualityHighButton() { return radioButton4; }
  public RadioButton getQualityLowButton() { return radioButton5; }
  public RadioButton getQualityMediumButton() { return radioButton6; }
  /**
   * getSwitchLanguage and getMultipleMediaModeView both return radioGroup1, so a checked-change
   * listener set through one name replaces one set through the other; getSwitchTheme returns
   * radioGroup2.
   */
  public RadioGroup getSwitchLanguage() { return radioGroup1; }
  public RadioGroup getMultipleMediaModeView() { return radioGroup1; }
  public RadioGroup getSwitchTheme() { return radioGroup2; }
  /**
   * Each location view has two getter names, First/One, Second/Two and Third/Three, and both names
   * return the same object.
   */
  public SettingsDownloadLocateView getDownloadLocateFirst() { return downloadLocateView1; }
  public SettingsDownloadLocateView getPathOneView() { return downloadLocateView1; }
  public SettingsDownloadLocateView getDownloadLocateSecond() { return downloadLocateView2; }
  public SettingsDownloadLocateView getPathTwoView() { return downloadLocateView2; }
  public SettingsDownloadLocateView getDownloadLocateThird() { return downloadLocateView3; }
  public SettingsDownloadLocateView getPathThreeView() { return downloadLocateView3; }
  /**
   * Each switch also has two names: getSwitchDownloadAtAnyCost and getMainOptionSwitch both return
   * settingsSwitch1, and getSwitchCheckDownloadedMedia and getProfilePicturesSwitch both return
   * settingsSwitch3.
   */
  public SettingsSwitch getSwitchDownloadAtAnyCost() { return settingsSwitch1; }
  public SettingsSwitch getMainOptionSwitch() { return settingsSwitch1; }
  public SettingsSwitch getSwitchBackgroundDownload() { return settingsSwitch2; }
  public SettingsSwitch getBackgroundDownloadSwitch() { return settingsSwitch2; }
  public SettingsSwitch getSwitchCheckDownloadedMedia() { return settingsSwitch3; }
  public SettingsSwitch getProfilePicturesSwitch() { return settingsSwitch3; }
  public SettingsSwitch getSwitchAudioCover() { return settingsSwitch4; }
  public SettingsSwitch getAudioCoverSwitch() { return settingsSwitch4; }
  public SettingsSwitch getSwitchLastProfiles() { return settingsSwitch5; }
  public SettingsSwitch getStorySavingSwitch() { return settingsSwitch5; }
  /**
   * Returns scrollView, typed as NestedScrollView.
   */
  public NestedScrollView getContentContainer() { return scrollView; }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If R.id.radioButton_3 and R.id.settingsSwitch5 are both absent, only radioButton_3 is named,
    // because the radio buttons are checked before the switches.
    missingId: {
      id = R.id.firstButton;
      // Each cast throws ClassCastException when the id belongs to a view of another type.
      MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      MaterialButton thirdButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.radioButton_1;
      RadioButton radioButton1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton_2;
      RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButton_3;
      RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radioButton_4;
      RadioButton radioButton4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = R.id.radioButton_5;
      RadioButton radioButton5 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton5 == null) {
        break missingId;
      }

      id = R.id.radioButton_6;
      RadioButton radioButton6 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton6 == null) {
        break missingId;
      }

      id = R.id.radioGroup_1;
      RadioGroup radioGroup1 = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.radioGroup_2;
      RadioGroup radioGroup2 = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.settingsDownloadLocateView1;
      SettingsDownloadLocateView downloadLocateView1 =
          (SettingsDownloadLocateView) ViewBindings.findChildViewById(rootView, id);
      if (downloadLocateView1 == null) {
        break missingId;
      }

      id = R.id.settingsDownloadLocateView2;
      SettingsDownloadLocateView downloadLocateView2 =
          (SettingsDownloadLocateView) ViewBindings.findChildViewById(rootView, id);
      if (downloadLocateView2 == null) {
        break missingId;
      }

      id = R.id.settingsDownloadLocateView3;
      SettingsDownloadLocateView downloadLocateView3 =
          (SettingsDownloadLocateView) ViewBindings.findChildViewById(rootView, id);
      if (downloadLocateView3 == null) {
        break missingId;
      }

      id = R.id.settingsSwitch1;
      SettingsSwitch settingsSwitch1 = (SettingsSwitch) ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitch1 == null) {
        break missingId;
      }

      id = R.id.settingsSwitch2;
      SettingsSwitch settingsSwitch2 = (SettingsSwitch) ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitch2 == null) {
        break missingId;
      }

      id = R.id.settingsSwitch3;
      SettingsSwitch settingsSwitch3 = (SettingsSwitch) ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitch3 == null) {
        break missingId;
      }

      id = R.id.settingsSwitch4;
      SettingsSwitch settingsSwitch4 = (SettingsSwitch) ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitch4 == null) {
        break missingId;
      }

      id = R.id.settingsSwitch5;
      SettingsSwitch settingsSwitch5 = (SettingsSwitch) ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitch5 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // This lookup, not the one for R.id.titleTextView, supplies the titleTextView field.
      id = R.id.settingsTextView;
      AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a CoordinatorLayout, checked only after all
      // twenty-six ids were found.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      // The argument order must match the constructor's exactly, for the same reason given there.
      return new FragmentSettingsBinding(firstButton, secondButton,
          thirdButton, radioButton1, radioButton2, radioButton3, radioButton4, radioButton5,
          radioButton6, radioGroup1, radioGroup2, recyclerView, downloadLocateView1,
          downloadLocateView2, downloadLocateView3, settingsSwitch1, settingsSwitch2,
          settingsSwitch3, settingsSwitch4, settingsSwitch5, scrollView, toolbar, titleTextView);
    }
    // Resolves the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
