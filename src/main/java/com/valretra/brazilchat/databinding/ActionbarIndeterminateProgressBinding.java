/*
 * Holds typed references to the two required children of the actionbar_indeterminate_progress
 * layout, a RelativeLayout and a WebView, under a FrameLayout root. inflate builds the tree and
 * hands it to bind. bind finds both children by ID in order and constructs the binding only when
 * both exist; otherwise it throws, naming the first missing ID.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

public final class ActionbarIndeterminateProgressBinding implements ViewBinding {
  /**
   * The view given to bind, typed FrameLayout because bind casts it to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout adCatalogLayout;

  @NonNull
  public final WebView contentFrame;

  private ActionbarIndeterminateProgressBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout adCatalogLayout, @NonNull WebView contentFrame) {
    this.rootView = rootView;
    this.adCatalogLayout = adCatalogLayout;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarIndeterminateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarIndeterminateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even on request, so the inflater returns this layout's own root rather
    // than parent, which bind needs.
    View root = inflater.inflate(R.layout.actionbar_indeterminate_progress, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarIndeterminateProgressBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ad_catalog_layout;
      RelativeLayout adCatalogLayout = ViewBindings.findChildViewById(rootView, id);
      if (adCatalogLayout == null) {
        break missingId;
      }

      id = R.id.content_frame;
      WebView contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Both lookups succeeded; rootView must be a FrameLayout or the cast throws
      // ClassCastException.
      return new ActionbarIndeterminateProgressBinding((FrameLayout) rootView, adCatalogLayout,
          contentFrame);
    }
    // Converts the ID left by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
