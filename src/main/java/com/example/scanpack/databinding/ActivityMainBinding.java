/*
 * Binds the activity_main layout, whose root is a LinearLayout, and exposes fourteen views from it
 * as public final, non-null fields. These are buttons, edit fields, text views, a RecyclerView, a
 * ProgressBar, a nested LinearLayout and a BottomNavigationView. Both inflate overloads inflate
 * the layout and hand the root to bind. bind resolves every id in a fixed order before the private
 * constructor runs, so a caller never sees a half-filled binding. If any id is absent, bind throws
 * a NullPointerException naming the first missing one, and no binding is created.
 */
package com.example.scanpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.scanpack.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as a LinearLayout, which differs from the FrameLayout roots
   * of other screens.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final Button buttonCapture;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final Button buttonScan;

  @NonNull
  public final ImageButton buttonSettings;

  @NonNull
  public final EditText editNote;

  @NonNull
  public final EditText editProduct;

  @NonNull
  public final EditText editWaybill;

  @NonNull
  public final TextView photoCounter;

  @NonNull
  public final RecyclerView photoRecycler;

  @NonNull
  public final TextView textStatus;

  /**
   * Typed as ProgressBar; lookups type the result by the variable it is assigned to, so a view of
   * an unrelated class under this id would fail with ClassCastException inside bind.
   */
  @NonNull
  public final ProgressBar uploadProgressBar;

  /**
   * A LinearLayout found under the root, separate from the root LinearLayout itself.
   */
  @NonNull
  public final LinearLayout uploadProgressLayout;

  @NonNull
  public final TextView uploadProgressText;

  /**
   * Private: bind is the only caller, and only after every one of the fourteen lookups has
   * returned a view.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull Button buttonCapture,
      @NonNull Button buttonSave, @NonNull Button buttonScan, @NonNull ImageButton buttonSettings,
      @NonNull EditText editNote, @NonNull EditText editProduct, @NonNull EditText editWaybill,
      @NonNull TextView photoCounter, @NonNull RecyclerView photoRecycler,
      @NonNull TextView textStatus, @NonNull ProgressBar uploadProgressBar,
      @NonNull LinearLayout uploadProgressLayout, @NonNull TextView uploadProgressText) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.buttonCapture = buttonCapture;
    this.buttonSave = buttonSave;
    this.buttonScan = buttonScan;
    this.buttonSettings = buttonSettings;
    this.editNote = editNote;
    this.editProduct = editProduct;
    this.editWaybill = editWaybill;
    this.photoCounter = photoCounter;
    this.photoRecycler = photoRecycler;
    this.textStatus = textStatus;
    this.uploadProgressBar = uploadProgressBar;
    this.uploadProgressLayout = uploadProgressLayout;
    this.uploadProgressText = uploadProgressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout params, and the root
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params.
    // Attaching is left to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The fourteen steps share one pattern: set id, look the view up, and break out if it is null.
    // Because id is written before each lookup, it always names the step that failed. For example,
    // if the first eight views exist but photoCounter does not, id is R.id.photoCounter at the
    // break, and the remaining five lookups do not run.
    missingId: {
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.buttonCapture;
      Button buttonCapture = ViewBindings.findChildViewById(rootView, id);
      if (buttonCapture == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.buttonScan;
      Button buttonScan = ViewBindings.findChildViewById(rootView, id);
      if (buttonScan == null) {
        break missingId;
      }

      id = R.id.buttonSettings;
      ImageButton buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.editNote;
      EditText editNote = ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
        break missingId;
      }

      id = R.id.editProduct;
      EditText editProduct = ViewBindings.findChildViewById(rootView, id);
      if (editProduct == null) {
        break missingId;
      }

      id = R.id.editWaybill;
      EditText editWaybill = ViewBindings.findChildViewById(rootView, id);
      if (editWaybill == null) {
        break missingId;
      }

      id = R.id.photoCounter;
      TextView photoCounter = ViewBindings.findChildViewById(rootView, id);
      if (photoCounter == null) {
        break missingId;
      }

      id = R.id.photoRecycler;
      RecyclerView photoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photoRecycler == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.uploadProgressBar;
      ProgressBar uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      id = R.id.uploadProgressLayout;
      LinearLayout uploadProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressLayout == null) {
        break missingId;
      }

      id = R.id.uploadProgressText;
      TextView uploadProgressText = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressText == null) {
        break missingId;
      }

      // Only reached when all fourteen locals are non-null; the cast throws ClassCastException
      // unless rootView is a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, bottomNav, buttonCapture, buttonSave,
          buttonScan, buttonSettings, editNote, editProduct, editWaybill, photoCounter,
          photoRecycler, textStatus, uploadProgressBar, uploadProgressLayout, uploadProgressText);
    }
    // Entered only via break. getResourceName turns the integer id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
