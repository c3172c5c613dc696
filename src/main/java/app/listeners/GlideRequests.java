package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.c_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.j_2;
import com.yu.zoucloud.GlideRequest;
import com.yu.zoucloud.GlideRequestOptions;

import requestmanager.RequestLifecycle;
import requestmanager.RequestTreeNode;
import requestoptions.RequestSettings;

public class GlideRequests extends j_2 {

  public GlideRequests(c_2 glide, RequestLifecycle lifecycle,
      RequestTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public <ResourceType> i_2<ResourceType> k(
      Class<ResourceType> resourceClass) {
    return new GlideRequest<>(e,this,resourceClass,f);
  }

  @Override
  public i_2<Bitmap> l() {
    return (GlideRequest<Bitmap>) super.l();
  }

  @Override
  public i_2<Drawable> m() {
    return (GlideRequest<Drawable>) super.m();
  }

  @Override
  public i_2<Drawable> o(Bitmap bitmap) {
    return (GlideRequest<Drawable>) m().G(bitmap);
  }

  @Override
  public i_2<Drawable> p(Drawable drawable) {
    return (GlideRequest<Drawable>) m().H(drawable);
  }

  @Override
  public i_2<Drawable> q(Uri uri) {
    return (GlideRequest<Drawable>) m().I(uri);
  }

  @Override
  public i_2<Drawable> r(String string) {
    return (GlideRequest<Drawable>) m().K(string);
  }

  @Override
  public void u(RequestSettings toSet) {
    if (toSet instanceof GlideRequestOptions) {
      super.u(toSet);
    } else {
      super.u(new GlideRequestOptions().apply(toSet));
    }
  }
}
