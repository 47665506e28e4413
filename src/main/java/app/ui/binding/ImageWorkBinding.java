/*
 * Binds the fragment_image_work layout: an image, a recycler view, a no-photo container and a text
 * view under a ConstraintLayout root. inflate builds the tree unattached, adds it to the parent on
 * request, and hands it to bind. bind resolves the four children or throws a NullPointerException
 * naming the first one absent. The ids match those used by VideoWorkBinding, but each binding
 * searches only the tree it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

import androidx.viewbinding.ViewBindings;

public final class ImageWorkBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rlNoPhoto;

  @NonNull
  public final TextView textView9;

  private ImageWorkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rlNoPhoto,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.rlNoPhoto = rlNoPhoto;
    this.textView9 = textView9;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value the new root instead of the
    // parent, while the parent still supplies layout params; a null parent with attachToParent
    // true fails in addView.
    View root = inflater.inflate(R.layout.fragment_image_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageWorkBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends in the exception below.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlNoPhoto;
      ConstraintLayout rlNoPhoto = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNoPhoto == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // The root is cast with no check of its own, so a root that is not a ConstraintLayout throws
      // a ClassCastException here, after all four children were found.
      return new ImageWorkBinding((ConstraintLayout) rootView, imageView, recyclerView, rlNoPhoto,
          textView9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
