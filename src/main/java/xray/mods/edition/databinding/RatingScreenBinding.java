// Written by hand as the Android Gradle plugin's view binding would generate it for
// res/layout/rating_screen.xml; no Gradle runs here.
package xray.mods.edition.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import xray.mods.edition.R;

/**
 * Holds the rating layout's root LinearLayout, its five star images and the cancel and rate text
 * views; RatingDialogFirstStarListener reads the star images from here in first-to-fifth order.
 */
public final class RatingScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields follow the alphabetical order of their IDs, so fifth comes before first; go by name,
   * not position.
   */
  @NonNull
  public final ImageView imageViewStarFifth;

  @NonNull
  public final ImageView imageViewStarFirst;

  @NonNull
  public final ImageView imageViewStarFourth;

  @NonNull
  public final ImageView imageViewStarSecond;

  @NonNull
  public final ImageView imageViewStarThird;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewRate;

  /**
   * Private and called only from bind; the argument order matches the field order, fifth star
   * first.
   */
  private RatingScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewStarFifth, @NonNull ImageView imageViewStarFirst, @NonNull ImageView imageViewStarFourth, @NonNull ImageView imageViewStarSecond, @NonNull ImageView imageViewStarThird, @NonNull TextView textViewCancel, @NonNull TextView textViewRate) {
    this.rootView = rootView;
    this.imageViewStarFifth = imageViewStarFifth;
    this.imageViewStarFirst = imageViewStarFirst;
    this.imageViewStarFourth = imageViewStarFourth;
    this.imageViewStarSecond = imageViewStarSecond;
    this.imageViewStarThird = imageViewStarThird;
    this.textViewCancel = textViewCancel;
    this.textViewRate = textViewRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate exists here, so the root must be inflated elsewhere and passed in. Views are looked
   * up in field order, and the first missing one ends the block with id naming it.
   */
  @NonNull
  public static RatingScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewStarFifth;
      ImageView imageViewStarFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStarFifth == null) {
        break missingId;
      }

      id = R.id.imageViewStarFirst;
      ImageView imageViewStarFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStarFirst == null) {
        break missingId;
      }

      id = R.id.imageViewStarFourth;
      ImageView imageViewStarFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStarFourth == null) {
        break missingId;
      }

      id = R.id.imageViewStarSecond;
      ImageView imageViewStarSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStarSecond == null) {
        break missingId;
      }

      id = R.id.imageViewStarThird;
      ImageView imageViewStarThird = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStarThird == null) {
        break missingId;
      }

      // Checked before textViewRate, so when both are missing the message names the cancel view.
      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewRate;
      TextView textViewRate = ViewBindings.findChildViewById(rootView, id);
      if (textViewRate == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new RatingScreenBinding((LinearLayout) rootView, imageViewStarFifth, imageViewStarFirst, imageViewStarFourth, imageViewStarSecond, imageViewStarThird, textViewCancel, textViewRate);
    }
    // getResourceName turns the missing ID into its resource name for the message, and throws
    // NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
