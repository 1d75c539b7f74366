/*
 * Binds the activity_settings layout. It holds the root LinearLayout and nine views found under
 * it: four Buttons, an EditText, a SwitchMaterial, two TextViews and a BottomNavigationView.
 * inflate creates the view tree and passes its root to bind. bind resolves the nine ids one by one
 * and calls the private constructor only when all are found. Otherwise it throws a
 * NullPointerException whose message names the first id that failed, so an instance never holds a
 * null field.
 */
package com.example.scanpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.scanpack.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Reached by callers only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonSaveSettings;

  @NonNull
  public final Button buttonTestConnection;

  @NonNull
  public final Button buttonViewLog;

  @NonNull
  public final EditText editServerUrl;

  @NonNull
  public final SwitchMaterial switchCloudStorage;

  @NonNull
  public final TextView textConnectionStatus;

  @NonNull
  public final TextView textDeviceId;

  /**
   * Private so that every instance passes through the lookups in bind first.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull Button buttonBack,
      @NonNull Button buttonSaveSettings, @NonNull Button buttonTestConnection,
      @NonNull Button buttonViewLog, @NonNull EditText editServerUrl,
      @NonNull SwitchMaterial switchCloudStorage, @NonNull TextView textConnectionStatus,
      @NonNull TextView textDeviceId) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.buttonBack = buttonBack;
    this.buttonSaveSettings = buttonSaveSettings;
    this.buttonTestConnection = buttonTestConnection;
    this.buttonViewLog = buttonViewLog;
    this.editServerUrl = editServerUrl;
    this.switchCloudStorage = switchCloudStorage;
    this.textConnectionStatus = textConnectionStatus;
    this.textDeviceId = textDeviceId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving an unattached root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here, since attachToRoot is false; the addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order, from bottomNav through textDeviceId, and stop at the first null.
    // For instance, if buttonTestConnection is absent, id holds that id at the break, and
    // buttonViewLog onward are never searched.
    missingId: {
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonSaveSettings;
      Button buttonSaveSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveSettings == null) {
        break missingId;
      }

      id = R.id.buttonTestConnection;
      Button buttonTestConnection = ViewBindings.findChildViewById(rootView, id);
      if (buttonTestConnection == null) {
        break missingId;
      }

      id = R.id.buttonViewLog;
      Button buttonViewLog = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewLog == null) {
        break missingId;
      }

      id = R.id.editServerUrl;
      EditText editServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (editServerUrl == null) {
        break missingId;
      }

      // Typed as SwitchMaterial, a Material Components class; a view of an unrelated type under
      // this id would fail inside bind with ClassCastException.
      id = R.id.switchCloudStorage;
      SwitchMaterial switchCloudStorage = ViewBindings.findChildViewById(rootView, id);
      if (switchCloudStorage == null) {
        break missingId;
      }

      id = R.id.textConnectionStatus;
      TextView textConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (textConnectionStatus == null) {
        break missingId;
      }

      id = R.id.textDeviceId;
      TextView textDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceId == null) {
        break missingId;
      }

      // All nine views are non-null at this point; the cast requires the root itself to be a
      // LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, bottomNav, buttonBack,
          buttonSaveSettings, buttonTestConnection, buttonViewLog, editServerUrl,
          switchCloudStorage, textConnectionStatus, textDeviceId);
    }
    // Runs only after a break. id still names the failed step and is converted to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
