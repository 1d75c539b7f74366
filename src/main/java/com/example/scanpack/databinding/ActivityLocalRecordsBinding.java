/*
 * Binds the activity_local_records layout. It stores its FrameLayout root and four views found
 * under it, using a BottomNavigationView, a LinearLayout, a FloatingActionButton and a
 * RecyclerView, each held as a non-null field. inflate builds the view tree and then calls bind.
 * bind checks the four ids in turn and either constructs the binding or throws a
 * NullPointerException naming the first absent id. Callers that already hold an inflated root can
 * call bind directly and skip inflation.
 */
package com.example.scanpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.scanpack.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityLocalRecordsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final FloatingActionButton fabSync;

  @NonNull
  public final RecyclerView recordsRecycler;

  private ActivityLocalRecordsBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull LinearLayout emptyState,
      @NonNull FloatingActionButton fabSync, @NonNull RecyclerView recordsRecycler) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.emptyState = emptyState;
    this.fabSync = fabSync;
    this.recordsRecycler = recordsRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; when attachToParent is true, the root is added manually
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_local_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalRecordsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order bottomNav, emptyState, fabSync, recordsRecycler. If emptyState is
    // missing, id holds emptyState when the break runs, and the two remaining lookups are skipped.
    missingId: {
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.fabSync;
      FloatingActionButton fabSync = ViewBindings.findChildViewById(rootView, id);
      if (fabSync == null) {
        break missingId;
      }

      id = R.id.recordsRecycler;
      RecyclerView recordsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recordsRecycler == null) {
        break missingId;
      }

      // Reached only when all four views are non-null; the cast throws ClassCastException unless
      // the root is a FrameLayout.
      return new ActivityLocalRecordsBinding((FrameLayout) rootView, bottomNav, emptyState, fabSync,
          recordsRecycler);
    }
    // Converts the id left by the failed step into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
