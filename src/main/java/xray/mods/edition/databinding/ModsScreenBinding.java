// Written by hand as the Android Gradle plugin's view binding would generate it for
// res/layout/mods_screen.xml; no Gradle runs here.
package xray.mods.edition.databinding;

import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * No inflate or bind here; callers build it from views already found, through the public
 * constructor.
 */
public final class ModsScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarMods;

  @NonNull
  public final RecyclerView recyclerViewMods;

  /**
   * Nothing is checked; the views are stored as given.
   */
  public ModsScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBarMods, @NonNull RecyclerView recyclerViewMods) {
    this.rootView = rootView;
    this.progressBarMods = progressBarMods;
    this.recyclerViewMods = recyclerViewMods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
