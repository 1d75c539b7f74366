/*
 * Binds the activity_camera_scan layout: it keeps the root FrameLayout plus three views found
 * under it, and every field is non-null. inflate creates the layout and delegates to bind. bind
 * resolves the three ids in a fixed order and either builds the object or throws, naming the first
 * id it could not find.
 */
package com.example.scanpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.scanpack.R;

public final class ActivityCameraScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView textScanHint;

  /**
   * Reached only from bind, once buttonClose, previewView and textScanHint have all been found.
   */
  private ActivityCameraScanBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton buttonClose, @NonNull PreviewView previewView,
      @NonNull TextView textScanHint) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.previewView = previewView;
    this.textScanHint = textScanHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; it is attached by the explicit
    // addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the three lookups decides which id is reported. If both previewView and
    // textScanHint are absent, id still holds previewView when the break runs.
    missingId: {
      id = R.id.buttonClose;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.textScanHint;
      TextView textScanHint = ViewBindings.findChildViewById(rootView, id);
      if (textScanHint == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityCameraScanBinding((FrameLayout) rootView, buttonClose, previewView,
          textScanHint);
    }
    // Only a failed lookup gets here; id is the view that broke out of the block, converted to its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
