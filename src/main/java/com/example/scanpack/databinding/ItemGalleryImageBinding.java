/*
 * Binds the item_gallery_image layout, whose root is a MaterialCardView, and holds four views
 * found under it: two ImageButtons, an ImageView and a TextView. inflate creates the layout,
 * optionally inside a parent, and calls bind. bind finds the four ids in order and builds the
 * object only if all exist; otherwise it throws, naming the first missing id. Because the binding
 * keeps references to one inflated card, each separately inflated card needs its own instance.
 */
package com.example.scanpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.scanpack.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemGalleryImageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonDrag;

  @NonNull
  public final ImageView imageThumb;

  @NonNull
  public final TextView textTimestamp;

  /**
   * Called only from bind, after all four lookups have succeeded.
   */
  private ItemGalleryImageBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton buttonDelete, @NonNull ImageButton buttonDrag,
      @NonNull ImageView imageThumb, @NonNull TextView textTimestamp) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonDrag = buttonDrag;
    this.imageThumb = imageThumb;
    this.textTimestamp = textTimestamp;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only sets layout params; when attachToParent is true, the
    // addView below attaches the card and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks buttonDelete, buttonDrag, imageThumb and textTimestamp in that order. If imageThumb
    // is missing, id holds imageThumb when the break runs, and textTimestamp is not looked up.
    missingId: {
      id = R.id.buttonDelete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonDrag;
      ImageButton buttonDrag = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrag == null) {
        break missingId;
      }

      id = R.id.imageThumb;
      ImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      id = R.id.textTimestamp;
      TextView textTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textTimestamp == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a MaterialCardView.
      return new ItemGalleryImageBinding((MaterialCardView) rootView, buttonDelete, buttonDrag,
          imageThumb, textTimestamp);
    }
    // Reached only through a break; the message carries the resource name of the first id not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
