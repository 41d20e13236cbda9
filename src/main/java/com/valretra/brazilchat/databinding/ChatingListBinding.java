/*
 * Wraps the view tree of the chating_list layout in typed, non-null references, so callers reach
 * its 30 views through fields instead of repeated id lookups. Callers either use an inflate
 * overload, which inflates the layout and hands the root to bind, or call bind directly on a tree
 * inflated elsewhere. bind looks each id up in a fixed order, stops at the first one that is
 * absent and throws with its resource name. Only when every lookup succeeds does it call the
 * private constructor. The resulting object holds only these references, and getRoot returns the
 * top LinearLayout to place on screen.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

public final class ChatingListBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, cast from the view given to bind; getRoot exposes it
   * typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is set once from bind and is never null, because bind
   * builds an instance only after all lookups succeed.
   */
  @NonNull
  public final Button addimage;

  @NonNull
  public final TextView agecountry;

  @NonNull
  public final RelativeLayout audiobox;

  @NonNull
  public final ImageView block;

  @NonNull
  public final RelativeLayout boxvideo;

  @NonNull
  public final ImageButton cancelrecord;

  @NonNull
  public final ImageButton copybutton;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView howman;

  @NonNull
  public final ImageView imgbig;

  @NonNull
  public final ImageView imgchat;

  @NonNull
  public final ImageView internet;

  @NonNull
  public final TextView iswriting;

  @NonNull
  public final RelativeLayout layoutload;

  /**
   * Found by the framework id android.R.id.list rather than an app id, so the layout must give its
   * ListView that platform id.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final ImageButton more;

  @NonNull
  public final TextView notsent;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final Button recordb;

  @NonNull
  public final RelativeLayout relnotsent;

  @NonNull
  public final RelativeLayout reltoch;

  @NonNull
  public final RelativeLayout relwriting;

  @NonNull
  public final Button report;

  @NonNull
  public final Button sendb;

  @NonNull
  public final EditText sendchat;

  @NonNull
  public final ImageButton sendrecord;

  @NonNull
  public final TextView timertext;

  @NonNull
  public final ImageButton trashbutton;

  @NonNull
  public final TextView usernamem;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so the only path to an instance runs through bind and its null checks.
   */
  private ChatingListBinding(@NonNull LinearLayout rootView, @NonNull Button addimage,
      @NonNull TextView agecountry, @NonNull RelativeLayout audiobox, @NonNull ImageView block,
      @NonNull RelativeLayout boxvideo, @NonNull ImageButton cancelrecord,
      @NonNull ImageButton copybutton, @NonNull ImageView flag, @NonNull TextView howman,
      @NonNull ImageView imgbig, @NonNull ImageView imgchat, @NonNull ImageView internet,
      @NonNull TextView iswriting, @NonNull RelativeLayout layoutload, @NonNull ListView list,
      @NonNull ImageButton more, @NonNull TextView notsent, @NonNull ProgressBar progressBar1,
      @NonNull Button recordb, @NonNull RelativeLayout relnotsent, @NonNull RelativeLayout reltoch,
      @NonNull RelativeLayout relwriting, @NonNull Button report, @NonNull Button sendb,
      @NonNull EditText sendchat, @NonNull ImageButton sendrecord, @NonNull TextView timertext,
      @NonNull ImageButton trashbutton, @NonNull TextView usernamem, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.addimage = addimage;
    this.agecountry = agecountry;
    this.audiobox = audiobox;
    this.block = block;
    this.boxvideo = boxvideo;
    this.cancelrecord = cancelrecord;
    this.copybutton = copybutton;
    this.flag = flag;
    this.howman = howman;
    this.imgbig = imgbig;
    this.imgchat = imgchat;
    this.internet = internet;
    this.iswriting = iswriting;
    this.layoutload = layoutload;
    this.list = list;
    this.more = more;
    this.notsent = notsent;
    this.progressBar1 = progressBar1;
    this.recordb = recordb;
    this.relnotsent = relnotsent;
    this.reltoch = reltoch;
    this.relwriting = relwriting;
    this.report = report;
    this.sendb = sendb;
    this.sendchat = sendchat;
    this.sendrecord = sendrecord;
    this.timertext = timertext;
    this.trashbutton = trashbutton;
    this.usernamem = usernamem;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params suited to that parent
    // without attaching the view; attaching happens next, by hand. When attachToParent is true the
    // parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.chating_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks every required child, so an inflate call throws if the layout resource lacks any
    // of them.
    return bind(root);
  }

  @NonNull
  public static ChatingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: any null lookup breaks out with id still holding the failing id, which skips
    // the constructor and falls through to the throw. Lookups run in field order, so when several
    // views are absent only the first is reported, for example addimage before agecountry.
    missingId: {
      id = R.id.addimage;
      // The generic result is cast to Button at this assignment, so a view with this id but of
      // another type throws ClassCastException rather than yielding null.
      Button addimage = ViewBindings.findChildViewById(rootView, id);
      if (addimage == null) {
        break missingId;
      }

      id = R.id.agecountry;
      TextView agecountry = ViewBindings.findChildViewById(rootView, id);
      if (agecountry == null) {
        break missingId;
      }

      id = R.id.audiobox;
      RelativeLayout audiobox = ViewBindings.findChildViewById(rootView, id);
      if (audiobox == null) {
        break missingId;
      }

      id = R.id.block;
      ImageView block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.boxvideo;
      RelativeLayout boxvideo = ViewBindings.findChildViewById(rootView, id);
      if (boxvideo == null) {
        break missingId;
      }

      id = R.id.cancelrecord;
      ImageButton cancelrecord = ViewBindings.findChildViewById(rootView, id);
      if (cancelrecord == null) {
        break missingId;
      }

      id = R.id.copybutton;
      ImageButton copybutton = ViewBindings.findChildViewById(rootView, id);
      if (copybutton == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.howman;
      TextView howman = ViewBindings.findChildViewById(rootView, id);
      if (howman == null) {
        break missingId;
      }

      id = R.id.imgbig;
      ImageView imgbig = ViewBindings.findChildViewById(rootView, id);
      if (imgbig == null) {
        break missingId;
      }

      id = R.id.imgchat;
      ImageView imgchat = ViewBindings.findChildViewById(rootView, id);
      if (imgchat == null) {
        break missingId;
      }

      id = R.id.internet;
      ImageView internet = ViewBindings.findChildViewById(rootView, id);
      if (internet == null) {
        break missingId;
      }

      id = R.id.iswriting;
      TextView iswriting = ViewBindings.findChildViewById(rootView, id);
      if (iswriting == null) {
        break missingId;
      }

      id = R.id.layoutload;
      RelativeLayout layoutload = ViewBindings.findChildViewById(rootView, id);
      if (layoutload == null) {
        break missingId;
      }

      // If this view is missing, the message names the framework id, because getResourceName
      // resolves ids from the android package as well as the app's.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.more;
      ImageButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.notsent;
      TextView notsent = ViewBindings.findChildViewById(rootView, id);
      if (notsent == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.recordb;
      Button recordb = ViewBindings.findChildViewById(rootView, id);
      if (recordb == null) {
        break missingId;
      }

      id = R.id.relnotsent;
      RelativeLayout relnotsent = ViewBindings.findChildViewById(rootView, id);
      if (relnotsent == null) {
        break missingId;
      }

      id = R.id.reltoch;
      RelativeLayout reltoch = ViewBindings.findChildViewById(rootView, id);
      if (reltoch == null) {
        break missingId;
      }

      id = R.id.relwriting;
      RelativeLayout relwriting = ViewBindings.findChildViewById(rootView, id);
      if (relwriting == null) {
        break missingId;
      }

      id = R.id.report;
      Button report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.sendb;
      Button sendb = ViewBindings.findChildViewById(rootView, id);
      if (sendb == null) {
        break missingId;
      }

      id = R.id.sendchat;
      EditText sendchat = ViewBindings.findChildViewById(rootView, id);
      if (sendchat == null) {
        break missingId;
      }

      id = R.id.sendrecord;
      ImageButton sendrecord = ViewBindings.findChildViewById(rootView, id);
      if (sendrecord == null) {
        break missingId;
      }

      id = R.id.timertext;
      TextView timertext = ViewBindings.findChildViewById(rootView, id);
      if (timertext == null) {
        break missingId;
      }

      id = R.id.trashbutton;
      ImageButton trashbutton = ViewBindings.findChildViewById(rootView, id);
      if (trashbutton == null) {
        break missingId;
      }

      id = R.id.usernamem;
      TextView usernamem = ViewBindings.findChildViewById(rootView, id);
      if (usernamem == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast needs the view passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here even when all children were found.
      return new ChatingListBinding((LinearLayout) rootView, addimage, agecountry, audiobox, block,
          boxvideo, cancelrecord, copybutton, flag, howman, imgbig, imgchat, internet, iswriting,
          layoutload, list, more, notsent, progressBar1, recordb, relnotsent, reltoch, relwriting,
          report, sendb, sendchat, sendrecord, timertext, trashbutton, usernamem, videoView);
    }
    // Reached only through a break, so id is the first missing view's id; getResourceName turns
    // the int into a readable package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
