// Written by hand as the Android Gradle plugin's view binding would generate it for
// res/layout/details_screen.xml; no Gradle runs here.
package xray.mods.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import xray.mods.edition.R;

/**
 * Holds the details layout's root LinearLayout and the six child views the screen uses, each found
 * once by ID so callers need no further lookups.
 */
public final class DetailsScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewModDetailsPicture;

  @NonNull
  public final ProgressBar progressBarDetails;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewDetailsInstall;

  @NonNull
  public final TextView textViewModDetailsTitle;

  /**
   * Private: instances come only from bind, after every required view was found.
   */
  private DetailsScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewBack, @NonNull ImageView imageViewModDetailsPicture, @NonNull ProgressBar progressBarDetails, @NonNull TextView textViewDescription, @NonNull TextView textViewDetailsInstall, @NonNull TextView textViewModDetailsTitle) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.imageViewModDetailsPicture = imageViewModDetailsPicture;
    this.progressBarDetails = progressBarDetails;
    this.textViewDescription = textViewDescription;
    this.textViewDetailsInstall = textViewDetailsInstall;
    this.textViewModDetailsTitle = textViewModDetailsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached and attaches afterwards only when asked, so the root is bound the same way
   * either way; attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static DetailsScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.details_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order; the first one missing breaks out
   * of the labelled block with id still holding its resource ID, which then names it in the
   * exception.
   */
  @NonNull
  public static DetailsScreenBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path knows which ID was last tried.
    int id;
    missingId: {
      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewModDetailsPicture;
      ImageView imageViewModDetailsPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewModDetailsPicture == null) {
        break missingId;
      }

      id = R.id.progressBarDetails;
      ProgressBar progressBarDetails = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDetails == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewDetailsInstall;
      TextView textViewDetailsInstall = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailsInstall == null) {
        break missingId;
      }

      id = R.id.textViewModDetailsTitle;
      TextView textViewModDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewModDetailsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all six
      // children were found.
      return new DetailsScreenBinding((LinearLayout) rootView, imageViewBack, imageViewModDetailsPicture, progressBarDetails, textViewDescription, textViewDetailsInstall, textViewModDetailsTitle);
    }
    // Reached only through a break; a complete set returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
