/*
 * Binds the back ImageButton, the preview SurfaceView and the ViewfinderView of the capture
 * layout. Unlike a standalone inflate, this one attaches the layout's content into a
 * caller-supplied parent and then binds against that parent. As a result the root held by the
 * binding, and returned by getRoot, is the parent container, not a view created from the layout.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;
import pellevan.repair.zxing.view.ViewfinderView;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CaptureBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton captureImageviewBack;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private CaptureBinding(@NonNull View rootView, @NonNull ImageButton captureImageviewBack,
      @NonNull SurfaceView previewView, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.captureImageviewBack = captureImageviewBack;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, and the parent is checked explicitly because the layout
   * is attached into it and the lookups run on it.
   */
  @NonNull
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent; its return value is not used
    // because bind searches parent directly.
    inflater.inflate(R.layout.capture, parent);
    return bind(parent);
  }

  /**
   * rootView is stored without a cast, so any view whose tree contains the three ids can be bound;
   * lookups stop at the first id not found.
   */
  @NonNull
  public static CaptureBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.capture_imageview_back;
      ImageButton captureImageviewBack = rootView.findViewById(id);
      if (captureImageviewBack == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new CaptureBinding(rootView, captureImageviewBack, previewView, viewfinderView);
    }
    // id still holds the id whose lookup returned null, so the message names that view, for
    // example ":id/preview_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
