/*
 * Gives typed access to the update dialog's root layout and its positive and negative buttons,
 * which the caller finds in the inflated layout.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the dialog's root layout and its two buttons; each field is final and set exactly once by
 * the constructor.
 */
public final class UpdateReadyDialogBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  /**
   * Nothing here looks views up or checks them, so the caller must pass the views of the matching
   * layout.
   */
  public UpdateReadyDialogBinding(@NonNull final ConstraintLayout root,
                       @NonNull final Button positiveButton,
                       @NonNull final Button negativeButton, @NonNull final TextView title,
                       @NonNull final TextView message) {
    this.root = root;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }
}
