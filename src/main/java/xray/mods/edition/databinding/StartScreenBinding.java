// Written by hand as the Android Gradle plugin's view binding would generate it for
// res/layout/start_screen.xml; no Gradle runs here.
package xray.mods.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import xray.mods.edition.R;

/**
 * Holds the start layout's root FrameLayout and its one ProgressBar, found by the progressBarStart
 * ID.
 */
public final class StartScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBarStart;

  private StartScreenBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBarStart) {
    this.rootView = rootView;
    this.progressBarStart = progressBarStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates start_screen unattached, then attaches to parent only when asked; a true
   * attachToParent needs a non-null parent.
   */
  @NonNull
  public static StartScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.start_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required view, the labelled block either returns the binding or breaks with id set to
   * progressBarStart for the error message.
   */
  @NonNull
  public static StartScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBarStart;
      ProgressBar progressBarStart = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStart == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout root is another view type.
      return new StartScreenBinding((FrameLayout) rootView, progressBarStart);
    }
    // The message carries the ID's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
