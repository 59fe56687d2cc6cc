/*
 * Gives typed access to the views of the fragment_allow_notification layout. The inflate methods
 * build the view tree from the layout and pass its root to bind. bind looks up each required child
 * by ID and throws on the first one that is absent. Only the button, the frame layout, the cancel
 * image button and the ConstraintLayout root are kept. The table layout and the three text views
 * must exist, but they are dropped after the check.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellator.instasave.R;

public final class FragmentAllowNotificationBinding implements ViewBinding {
  public final MaterialButton button;

  public final ConstraintLayout rootView;

  public final FrameLayout frameLayout;

  /**
   * Holds the view with ID image_button_cancel.
   */
  public final AppCompatImageButton imageButton;

  /**
   * Stores the views that bind has already found. It does no lookup or null check of its own.
   */
  public FragmentAllowNotificationBinding(MaterialButton button, ConstraintLayout rootView,
      FrameLayout frameLayout, AppCompatImageButton imageButton) {
    this.button = button;
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageButton = imageButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view. The add happens below only when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_allow_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllowNotificationBinding bind(@NonNull View rootView) {
    // Breaks to the error below with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException before
      // the remaining IDs are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.frame_layout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.image_button_cancel;
      AppCompatImageButton imageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // The table layout and the caption, title and subtitle text views are required here, but
      // none of them reaches the constructor.
      id = R.id.table_layout;
      TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.text_view_caption;
      AppCompatTextView textView4ProCap = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4ProCap == null) {
        break missingId;
      }

      id = R.id.text_view_4_pro_title;
      AppCompatTextView textView4ProTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4ProTitle == null) {
        break missingId;
      }

      id = R.id.text_view_subtitle;
      AppCompatTextView textView5ProTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5ProTitle == null) {
        break missingId;
      }

      return new FragmentAllowNotificationBinding(button, rootLayout, frameLayout, imageButton);
    }
    // getResourceName gives the full package:type/entry name. If frame_layout is the first view
    // missing, the message ends with "id/frame_layout" after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
