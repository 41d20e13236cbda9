/*
 * Binds the album layout. Its RelativeLayout root serves both as the binding root and as
 * adCatalogLayout, and contentFrame is the one WebView found beneath it.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

public final class AlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adCatalogLayout;

  @NonNull
  public final WebView contentFrame;

  private AlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adCatalogLayout, @NonNull WebView contentFrame) {
    this.rootView = rootView;
    this.adCatalogLayout = adCatalogLayout;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching. addView runs only when attachToParent is true, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumBinding bind(@NonNull View rootView) {
    // The root layout doubles as adCatalogLayout; a missing view is reported by its id.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a RelativeLayout fails with
      // ClassCastException before contentFrame is searched.
      RelativeLayout adCatalogLayout = (RelativeLayout) rootView;

      id = R.id.content_frame;
      WebView contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      return new AlbumBinding((RelativeLayout) rootView, adCatalogLayout, contentFrame);
    }
    // The only break follows the assignment to R.id.content_frame, so this message can only name
    // content_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
