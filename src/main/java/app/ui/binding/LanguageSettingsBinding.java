/*
 * Binds the fragment_language_settings layout: back and save controls, a card, an included native
 * ad layout, a language list, a title and a plain view. inflate builds the tree, optionally
 * attaches it, and calls bind. bind resolves each child in a fixed order and wraps the included ad
 * view in a NativeAdLayoutBinding, so its children are reached through includedAdmob. A child
 * absent here or inside the included layout ends binding with a NullPointerException naming that
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

import androidx.viewbinding.ViewBindings;

public final class LanguageSettingsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final NativeAdLayoutBinding includedAdmob;

  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View view;

  private LanguageSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnSave, @NonNull CardView cardContainer,
      @NonNull NativeAdLayoutBinding includedAdmob, @NonNull RecyclerView languageList,
      @NonNull TextView titleText, @NonNull View view) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.cardContainer = cardContainer;
    this.includedAdmob = includedAdmob;
    this.languageList = languageList;
    this.titleText = titleText;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is added to the parent by hand so this method returns it rather than the
    // parent; the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_language_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends in the exception below.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The card is looked up by the frameLayout8 id and the title below by textView109, so a
      // layout change must keep these ids even though the field names differ.
      id = R.id.frameLayout8;
      CardView cardContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.includedLayoutAdmobNative;
      View includedAdmob = ViewBindings.findChildViewById(rootView, id);
      if (includedAdmob == null) {
        break missingId;
      }
      // This runs before languageList, titleText and view are looked up, so an error inside the
      // included ad layout surfaces first even when later children are absent too.
      NativeAdLayoutBinding binding_includedAdmob = NativeAdLayoutBinding.bind(includedAdmob);

      id = R.id.languageList;
      RecyclerView languageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }

      id = R.id.textView109;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view;
      // Kept as a plain View with no cast, so any widget type under this id satisfies the binding.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new LanguageSettingsBinding((ConstraintLayout) rootView, btnBack, btnSave, cardContainer,
          binding_includedAdmob, languageList, titleText, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
