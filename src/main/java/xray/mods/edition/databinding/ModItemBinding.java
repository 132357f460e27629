// Written by hand as the Android Gradle plugin's view binding would generate it for
// res/layout/mod_item.xml; no Gradle runs here.
package xray.mods.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import xray.mods.edition.R;

/**
 * Wraps the mod row, whose layout root is itself the TextView showing the pack name, so rootView
 * and textViewModName hold the same view.
 */
public final class ModItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewModName;

  private ModItemBinding(@NonNull TextView rootView, @NonNull TextView textViewModName) {
    this.rootView = rootView;
    this.textViewModName = textViewModName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * ModsAdapter calls this with attachToParent false, so the row comes back unattached.
   */
  @NonNull
  public static ModItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mod_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModItemBinding bind(@NonNull View rootView) {
    // Throws with the parameter's name when a null root reaches this despite @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup happens; the cast throws ClassCastException when the root is not a TextView.
    TextView textViewModName = (TextView) rootView;
    return new ModItemBinding((TextView) rootView, textViewModName);
  }
}
