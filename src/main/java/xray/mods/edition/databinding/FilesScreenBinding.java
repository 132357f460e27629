// Written by hand as the Android Gradle plugin's view binding would generate it for
// res/layout/files_screen.xml; no Gradle runs here.
package xray.mods.edition.databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the files dialog's root ConstraintLayout, its RecyclerView of file rows and two text
 * views. It has no inflate or bind, so the caller must find each view and pass it to the public
 * constructor.
 */
public final class FilesScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewFiles;

  @NonNull
  public final TextView textViewChoose;

  @NonNull
  public final TextView textViewChooseFile;

  public FilesScreenBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerViewFiles, @NonNull TextView textViewChoose, @NonNull TextView textViewChooseFile) {
    this.rootView = rootView;
    this.recyclerViewFiles = recyclerViewFiles;
    this.textViewChoose = textViewChoose;
    this.textViewChooseFile = textViewChooseFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
