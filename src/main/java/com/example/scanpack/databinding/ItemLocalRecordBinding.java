/*
 * Wraps the item_local_record layout, a card root holding five TextViews, in a holder whose fields
 * never change after construction. Both inflate methods build the view tree, attach it to the
 * parent only when asked, and hand it to bind. bind finds each child by id and builds the holder.
 * If any child is missing, it throws an exception that names that resource.
 */
package com.example.scanpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.scanpack.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemLocalRecordBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textPhotoCount;

  @NonNull
  public final TextView textSyncStatus;

  @NonNull
  public final TextView textTimestamp;

  @NonNull
  public final TextView textWaybill;

  private ItemLocalRecordBinding(@NonNull MaterialCardView rootView, @NonNull TextView textInfo,
      @NonNull TextView textPhotoCount, @NonNull TextView textSyncStatus,
      @NonNull TextView textTimestamp, @NonNull TextView textWaybill) {
    this.rootView = rootView;
    this.textInfo = textInfo;
    this.textPhotoCount = textPhotoCount;
    this.textSyncStatus = textSyncStatus;
    this.textTimestamp = textTimestamp;
    this.textWaybill = textWaybill;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is inflated on its own and is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false, so the inflater never attaches the view. When attaching is
    // requested, addView does it instead, so root stays the inflated card and not the parent.
    View root = inflater.inflate(R.layout.item_local_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the search.
    int id;
    // A break out of this labeled block skips the return. At that point id still holds the lookup
    // that failed.
    missingId: {
      id = R.id.textInfo;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textPhotoCount;
      TextView textPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoCount == null) {
        break missingId;
      }

      id = R.id.textSyncStatus;
      TextView textSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (textSyncStatus == null) {
        break missingId;
      }

      id = R.id.textTimestamp;
      TextView textTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textTimestamp == null) {
        break missingId;
      }

      id = R.id.textWaybill;
      TextView textWaybill = ViewBindings.findChildViewById(rootView, id);
      if (textWaybill == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView. Any other root type throws
      // ClassCastException here.
      return new ItemLocalRecordBinding((MaterialCardView) rootView, textInfo, textPhotoCount,
          textSyncStatus, textTimestamp, textWaybill);
    }
    // If textInfo is found but textPhotoCount is absent, id here is R.id.textPhotoCount, so that
    // resource's full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
