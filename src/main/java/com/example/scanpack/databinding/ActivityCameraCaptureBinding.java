/*
 * Wraps an inflated activity_camera_capture layout, whose root is a FrameLayout, and holds eight
 * of its descendant views as typed, non-null fields. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up each view by id and calls the private constructor only once
 * every lookup has succeeded. As a result, any instance has all fields set. If a view is absent,
 * bind throws instead of returning a partial object, and the exception names the first id not
 * found.
 */
package com.example.scanpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.scanpack.R;

public final class ActivityCameraCaptureBinding implements ViewBinding {
  /**
   * Private. Callers reach it through getRoot, which returns it typed as a FrameLayout rather than
   * as a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonCapture;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final ImageButton buttonFlash;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView textPhotoCount;

  @NonNull
  public final HorizontalScrollView thumbnailScroll;

  @NonNull
  public final LinearLayout thumbnailStrip;

  /**
   * Private so that instances come only from bind, after all eight lookups have returned non-null
   * views.
   */
  private ActivityCameraCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton buttonCapture, @NonNull ImageButton buttonClose,
      @NonNull Button buttonDone, @NonNull ImageButton buttonFlash,
      @NonNull PreviewView previewView, @NonNull TextView textPhotoCount,
      @NonNull HorizontalScrollView thumbnailScroll, @NonNull LinearLayout thumbnailStrip) {
    this.rootView = rootView;
    this.buttonCapture = buttonCapture;
    this.buttonClose = buttonClose;
    this.buttonDone = buttonDone;
    this.buttonFlash = buttonFlash;
    this.previewView = previewView;
    this.textPhotoCount = textPhotoCount;
    this.thumbnailScroll = thumbnailScroll;
    this.thumbnailStrip = thumbnailStrip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. Attaching is done
    // separately below, and a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_camera_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // This runs after any addView, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCameraCaptureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view not found.
    // For example, if buttonCapture and buttonClose are found but buttonDone is not, the message
    // names buttonDone and the last five lookups never run.
    missingId: {
      id = R.id.buttonCapture;
      ImageButton buttonCapture = ViewBindings.findChildViewById(rootView, id);
      if (buttonCapture == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonDone;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.buttonFlash;
      ImageButton buttonFlash = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlash == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.textPhotoCount;
      TextView textPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoCount == null) {
        break missingId;
      }

      id = R.id.thumbnailScroll;
      HorizontalScrollView thumbnailScroll = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailScroll == null) {
        break missingId;
      }

      id = R.id.thumbnailStrip;
      LinearLayout thumbnailStrip = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailStrip == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout; any other root type throws
      // ClassCastException here even after all eight views were found.
      return new ActivityCameraCaptureBinding((FrameLayout) rootView, buttonCapture, buttonClose,
          buttonDone, buttonFlash, previewView, textPhotoCount, thumbnailScroll, thumbnailStrip);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
