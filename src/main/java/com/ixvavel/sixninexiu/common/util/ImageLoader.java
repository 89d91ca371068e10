/*
 * Wraps Glide in static helpers that load a url, file, resource id or Bitmap into an ImageView.
 * Each helper builds its own RequestOptions: placeholder, error and fallback drawables, crop, blur
 * or rounding transforms, and the disk and memory cache policy. Every view loader first returns
 * early when the context is null or is a finishing or destroyed Activity. The blocking helpers
 * submit a Callable to one shared cached thread pool and wait on its Future, so the calling thread
 * stalls until the bitmap is ready, and a failure prints its stack trace and yields null. Cache
 * clearing goes through the lazily created singleton, and many trailing methods only forward to an
 * earlier loader.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.ixvavel.sixninexiu.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {

    // 单例实例
    private static ImageLoader instance = null;

    /**
     * Private, so getInstance is the only way to obtain the object whose instance methods clear
     * Glide's caches.
     */
    private ImageLoader() {
    }

    // 空值检查辅助方法
    private static boolean isContextDestroyed(Context context) {
        // A null context, or an Activity that is finishing or destroyed, counts as gone, because
        // Glide.with rejects a destroyed Activity. Any non-Activity context, such as the
        // application, counts as alive.
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * Center-crops url with no disk cache and shows presId only on failure. No placeholder is set,
     * so presId is not shown while the request is in flight.
     */
    public static void loadUrl(Context ctx, String url, final ImageView imageView, int presId) {
        if (isContextDestroyed(ctx) || imageView == null) return;

        // A null or empty url skips Glide entirely and shows presId at once, so no request is
        // made.
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(presId)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(ctx).load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(presId);
        }
    }

    /**
     * Unlike loadUrl there is no center crop, and presId is also the placeholder, so it shows both
     * while loading and on failure.
     */
    public static void loadUrl1(Context ctx, String url, final ImageView imageView, int presId) {
        if (isContextDestroyed(ctx) || imageView == null) return;

        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(presId)
                    .error(presId)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(ctx).load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(presId);
        }
    }

    // 加载模糊图片（原始尺寸）
    public static void loadUrlBlurred(Context ctx, String url, final ImageView imageView) {
        // Blurs at radius 4 and keeps both the source and the blurred result in the disk cache.
        // There is no empty-url check and no error drawable.
        if (isContextDestroyed(ctx) || imageView == null) return;

        // The override(Integer.MIN_VALUE, Integer.MIN_VALUE) below equals Glide's
        // Target.SIZE_ORIGINAL, so the image is decoded at its full source size rather than the
        // view's size.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new BlurTransformation(4))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The tag is cleared before the request starts and holds url once this method returns, so
        // code that reads the tag sees the latest url asked for, whether or not its load has
        // finished.
        imageView.setTag(null);
        ((RequestBuilder) Glide.with(ctx).load(url).apply(options).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).into(imageView);
        imageView.setTag(url);
    }

    /**
     * Decodes through FitTopTransformation with disk caching off. A null url reaches Glide with no
     * fallback, error or placeholder drawable set.
     */
    public static void loadUrlWithCrossFade(Context ctx, String url, final ImageView imageView) {
        if (isContextDestroyed(ctx) || imageView == null) return;

        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
        ((RequestBuilder) Glide.with(ctx).load(url).transform(new FitTopTransformation())).apply(options).into(imageView);
    }

    // 加载头像图片（使用默认头像）
    public static void loadHeadImage(Context ctx, String url, final ImageView imageView) {
        // icon_head_default shows while loading, on failure and for a null or empty url. Nothing
        // goes to disk, so each call refetches unless Glide's memory cache still holds the image.
        if (isContextDestroyed(ctx) || imageView == null) return;

        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_head_default)
                    .error(R.drawable.icon_head_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(ctx).load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.icon_head_default);
        }
    }

    /**
     * An empty url returns without touching the view. Otherwise the image is circle-cropped at
     * original size with a fade-in transition; the memory cache is skipped but the source and
     * result stay on disk, so repeat loads decode from disk instead of the network.
     */
    public static void loadUrlCircleCrop(Context ctx, String url, final ImageView imageView) {
        if (isContextDestroyed(ctx) || imageView == null) return;
        if (TextUtils.isEmpty(url)) return;

        RequestOptions options = new RequestOptions()
                .circleCrop();
        new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(ctx).load(url)
                .skipMemoryCache(true))
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(new DrawableTransitionOptions())
                .apply(options)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE))
                .into(imageView);
    }

    /**
     * Caches source and transformed result on disk, with no placeholder, error drawable or
     * explicit crop.
     */
    public static void loadUrlWithDiskStrategy(Context ctx, String url, final ImageView imageView) {
        if (isContextDestroyed(ctx) || imageView == null) return;

        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(ctx).load(url).apply(options).into(imageView);
    }

    /**
     * Identical to loadUrlWithDiskStrategy except that nothing is read from or written to the disk
     * cache.
     */
    public static void loadUrlWithAltDiskStrategy(Context ctx, String url, final ImageView imageView) {
        if (isContextDestroyed(ctx) || imageView == null) return;

        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(ctx).load(url).apply(options).into(imageView);
    }

    // 加载Bitmap到ImageView
    public static void loadBitmap(Context ctx, Bitmap bitmap, ImageView imageView) {
        // A null bitmap makes this a no-op; otherwise Glide center-crops the given Bitmap into the
        // view with disk caching off.
        if (isContextDestroyed(ctx) || imageView == null || bitmap == null) return;

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(ctx).load(bitmap).apply(options).into(imageView);
    }

    /**
     * Like loadUrlBlurred but with BlurTransformation's default radius and sampling, no crop, and
     * the view's own size rather than the original size; the tag ends up holding url.
     */
    public static void loadUrlBlurredWithTag(Context ctx, String url, final ImageView imageView) {
        if (isContextDestroyed(ctx) || imageView == null) return;

        RequestOptions options = new RequestOptions()
                .transform(new BlurTransformation())
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        imageView.setTag(null);
        Glide.with(ctx).load(url).apply(options).into(imageView);
        imageView.setTag(url);
    }

    /**
     * Forces GIF decoding, so a url that is not a GIF fails and shows presId; presId also covers
     * loading and, as fallback, a null url. Neither the memory nor the disk cache is used, so
     * every call downloads the file again.
     */
    public static void loadUrlAnimated(Context ctx, String url, final ImageView imageView, int presId) {
        if (isContextDestroyed(ctx) || imageView == null) return;

        RequestOptions options = new RequestOptions()
                .placeholder(presId)
                .error(presId)
                .fallback(presId)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(ctx).asGif().load(url).apply(options).into(imageView);
    }

    /**
     * A null or empty url leaves the view untouched. Otherwise the image loads at original size,
     * skipping the memory cache but caching on disk, with presId only on failure.
     */
    public static void loadUrlNoAnimation(Context ctx, String url, ImageView imageView, int presId) {
        if (isContextDestroyed(ctx) || imageView == null) return;
        if (TextUtils.isEmpty(url)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .error(presId)
                .dontAnimate();
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(ctx).load(url)
                .skipMemoryCache(true))
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(DrawableTransitionOptions.withCrossFade(150))
                .apply(options)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE))
                .into(imageView);
    }

    /**
     * Delivers into an ImageViewLoadTarget wrapping the view rather than the view itself, so that
     * target decides how the result is shown. RESOURCE keeps only the decoded, transformed result
     * on disk.
     */
    public static void loadUrlWithCallback(Context ctx, String url, final ImageView imageView, int presId) {
        if (isContextDestroyed(ctx) || imageView == null) return;

        RequestOptions options = new RequestOptions()
                .placeholder(presId)
                .error(presId)
                .fallback(presId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        imageView.setTag(null);
        Glide.with(ctx).load(url).apply(options).into(new ImageViewLoadTarget(imageView));
        imageView.setTag(url);
    }

    /**
     * Plain Glide load with library defaults: no placeholder or error drawable, default caching
     * and no empty-url check.
     */
    public static void loadUrlDefault(Context ctx, String url, final ImageView imageView) {
        if (isContextDestroyed(ctx) || imageView == null) return;
        Glide.with(ctx).load(url).into(imageView);
    }

    /**
     * Same as loadUrlDefault, except the view's tag holds url after the call.
     */
    public static void loadUrlWithTag(Context ctx, String url, final ImageView imageView) {
        if (isContextDestroyed(ctx) || imageView == null) return;

        imageView.setTag(null);
        Glide.with(ctx).load(url).into(imageView);
        imageView.setTag(url);
    }

    // 加载文件图片
    public static void loadFileImage(Context ctx, File file, final ImageView imageView) {
        // A null file shows anthor_moren_item directly. Otherwise the file is center-cropped with
        // no disk cache, and a missing or undecodable file gets no error drawable.
        if (isContextDestroyed(ctx) || imageView == null) return;

        if (file != null) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(ctx).load(file).apply(options).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.anthor_moren_item);
        }
    }

    // 加载本地资源图片
    public static void loadResourceImage(Context context, int resourceId, final ImageView imageView) {
        if (isContextDestroyed(context) || imageView == null) return;

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // The id is boxed so that Glide's Integer overload of load takes it as a drawable resource
        // id.
        Glide.with(context).load(Integer.valueOf(resourceId)).apply(options).into(imageView);
    }

    // 加载主播图片（使用默认主播图）
    public static void loadAuthorImage(Context ctx, String url, final ImageView imageView) {
        // anthor_moren_item covers loading, failure and an empty url, and the image is
        // center-cropped.
        if (isContextDestroyed(ctx) || imageView == null) return;

        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.anthor_moren_item)
                    .error(R.drawable.anthor_moren_item)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(ctx).load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.anthor_moren_item);
        }
    }

    /**
     * With no placeholder set, anthor_moren_item appears only on failure or for an empty url.
     */
    public static void loadAuthorImage2(Context ctx, String url, final ImageView imageView) {
        if (isContextDestroyed(ctx) || imageView == null) return;

        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.anthor_moren_item)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(ctx).load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.anthor_moren_item);
        }
    }

    /**
     * Same options as loadUrl1: presId shows while loading and on failure, with no crop and no
     * disk cache.
     */
    public static void loadUrlWithPlaceholder2(Context ctx, String url, final ImageView imageView, int presId) {
        if (isContextDestroyed(ctx) || imageView == null) return;

        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(presId)
                    .error(presId)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(ctx).load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(presId);
        }
    }

    /**
     * Like loadUrlWithPlaceholder2, but the source and result are cached on disk.
     */
    public static void loadUrlWithPlaceholderAlt(Context ctx, String url, final ImageView imageView, int presId) {
        if (isContextDestroyed(ctx) || imageView == null) return;

        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(presId)
                    .error(presId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(ctx).load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(presId);
        }
    }

    // 在线程池中同步获取指定尺寸的Bitmap
    public static Bitmap decodeSizedBitmap(Context context, String path, int sizeX, int sizeY) {
        // Blocks the calling thread until a pool thread returns the url's bitmap, center-cropped
        // to exactly sizeX by sizeY. Returns null if the context is gone, the load fails or the
        // wait is interrupted.
        if (isContextDestroyed(context)) return null;

        Future<Bitmap> bitmapFuture = ExecutorHolder.EXECUTOR.submit(new SizedBitmapTask(context, path, sizeX, sizeY));
        try {
            // get() rethrows any failure inside the task as ExecutionException, which the catch
            // below turns into a null result.
            return bitmapFuture.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 加载广告横幅图片
    public static void loadBannerImage(Context ctx, String url, final ImageView imageView) {
        // advertise_banner_moren covers loading, failure and an empty url, and the banner is
        // center-cropped.
        if (isContextDestroyed(ctx) || imageView == null) return;

        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.advertise_banner_moren)
                    .error(R.drawable.advertise_banner_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(ctx).load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.advertise_banner_moren);
        }
    }

    /**
     * dontTransform turns off every transformation, including the fit Glide would otherwise pick
     * from the ImageView's scale type, and dontAnimate drops the transition. A null url shows
     * presId, because Glide uses the error drawable when no fallback is set.
     */
    public static void loadUrlWithIntPlaceholder(Context ctx, String url, final ImageView imageView, int presId) {
        if (isContextDestroyed(ctx) || imageView == null) return;

        RequestOptions options = new RequestOptions()
                .placeholder(presId)
                .error(presId)
                .dontTransform()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(ctx).load(url).apply(options).into(imageView);
    }

    // 在线程池中同步获取变换后的Bitmap
    public static Bitmap decodeBlurredBitmap(Context context, String path, int mode) {
        // A non-zero mode becomes a square size in the task, while mode 0 uses the radius and
        // margin branch described below.
        if (isContextDestroyed(context)) return null;

        // The three-argument constructor stores it as the task's mode. A mode of 0 therefore takes
        // the radius and margin branch, with radius, margin and resId all 0.
        Future<Bitmap> bitmapFuture = ExecutorHolder.EXECUTOR.submit(new TransformedBitmapTask(context, path, mode));
        try {
            return bitmapFuture.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 加载指定尺寸的图片
    public static void loadUrl(Context ctx, String url, final ImageView imageView, int width, int height, int presId) {
        // override forces an exact decode size. For example, 300 and 200 produce a 300 by 200
        // center-cropped bitmap whatever the view's size. presId shows only on failure or for an
        // empty url.
        if (isContextDestroyed(ctx) || imageView == null) return;

        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(presId);
            ((RequestBuilder) Glide.with(ctx).load(url).apply(options).override(width, height)).into(imageView);
        } else {
            imageView.setImageResource(presId);
        }
    }

    // 在线程池中同步获取变换后的Bitmap
    public static Bitmap decodeRoundedBitmap(Context context, String path, int sizeX, int sizeY, int resId) {
        // sizeX, sizeY and resId fill the task's radius, margin and resId, and mode stays 0, so
        // the first branch runs. For example, 12, 4 and id give CircleCropTransformation(context,
        // 12, 4), with id as placeholder and error.
        if (isContextDestroyed(context)) return null;

        Future<Bitmap> bitmapFuture = ExecutorHolder.EXECUTOR.submit(new TransformedBitmapTask(context, path, sizeX, sizeY, resId));
        try {
            return bitmapFuture.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blurs with radius 4 and sampling 4 and then circle-crops; because the crop comes last, the
     * circle's edge is not softened by the blur.
     */
    public static void loadHeadImageRounded(Context ctx, String url, final ImageView imageView) {
        if (isContextDestroyed(ctx) || imageView == null) return;

        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_head_default)
                    .error(R.drawable.icon_head_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .priority(Priority.NORMAL)
                    .transform(new Transformation[]{
                            new BlurTransformation(4, 4),
                            new CircleCrop()
                    });
            Glide.with(ctx).load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.icon_head_default);
        }
    }

    /**
     * Uses the fade_in view animation as the transition, and FadeInRequestListener receives this
     * request's ready and failed callbacks.
     */
    public static void loadResourceWithCrossFade(Context ctx, @androidx.annotation.DrawableRes int resourceId, ImageView imageView) {
        if (isContextDestroyed(ctx) || imageView == null) return;

        Glide.with(ctx).asDrawable().load(Integer.valueOf(resourceId)).listener(new FadeInRequestListener(imageView, ctx)).transition(GenericTransitionOptions.with(R.anim.fade_in)).into(imageView);
    }

    /**
     * An empty url returns early. Otherwise the image is blurred with radius 4 and sampling 4,
     * anthor_moren shows while loading and on failure, and Glide's default disk strategy applies.
     */
    public static void loadUrlBlurredWithPlaceholder(Context ctx, String url, final ImageView imageView) {
        if (isContextDestroyed(ctx) || imageView == null) return;
        if (TextUtils.isEmpty(url)) return;

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.anthor_moren)
                .error(R.drawable.anthor_moren)
                .centerCrop()
                .priority(Priority.NORMAL)
                .transform(new BlurTransformation(4, 4));
        Glide.with(ctx).load(url).apply(options).into(imageView);
    }

    /**
     * presId covers loading, failure and a null url, and the tag holds url after the call.
     */
    public static void loadUrlWithTagAndPlaceholder(Context ctx, String url, final ImageView imageView, int presId) {
        if (isContextDestroyed(ctx) || imageView == null) return;

        RequestOptions options = new RequestOptions()
                .placeholder(presId)
                .error(presId)
                .fallback(presId);
        imageView.setTag(null);
        Glide.with(ctx).load(url).apply(options).into(imageView);
        imageView.setTag(url);
    }

    // 加载本地资源图片（带默认占位符）
    public static void loadResourceWithPlaceholder(Context ctx, int resourceId, int placeholderResId, final ImageView imageView) {
        // placeholderResId shows while the resource loads and again if it cannot be decoded.
        if (isContextDestroyed(ctx) || imageView == null) return;

        RequestOptions options = new RequestOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(ctx).load(Integer.valueOf(resourceId)).apply(options).into(imageView);
    }

    /**
     * An empty url returns early. Otherwise the image gets a strong blur of radius 15 on a source
     * sampled down by 8, without disk caching.
     */
    public static void loadUrlRoundedBlur(Context ctx, String url, final ImageView imageView) {
        if (isContextDestroyed(ctx) || imageView == null) return;
        if (TextUtils.isEmpty(url)) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .transform(new BlurTransformation(15, 8))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(ctx).load(url).apply(requestOptions).into(imageView);
    }

    // 加载圆角图片
    public static void loadRoundedUrl(Context context, String rul, int radius, final ImageView img) {
        // MultiTransformation runs CenterCrop before RoundedCornersTransformation, so the corners
        // are rounded on the cropped bitmap that fills the view; 0 is the corner margin. An empty
        // rul shows advertise_banner_moren directly.
        if (isContextDestroyed(context) || img == null) return;

        if (!TextUtils.isEmpty(rul)) {
            RequestOptions options = new RequestOptions()
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(radius, 0)))
                    .placeholder(R.drawable.advertise_banner_moren)
                    .error(R.drawable.advertise_banner_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(rul).apply(options).into(img);
        } else {
            img.setImageResource(R.drawable.advertise_banner_moren);
        }
    }

    // 加载圆角图片（带占位符）
    public static void loadRoundedUrlWithPlaceholder(Context ctx, String url, final ImageView imageView, int presId, int radius) {
        // Same crop-then-round pipeline as loadRoundedUrl, but presId covers loading, failure and
        // a null url. An empty string is not null, so it goes through the error path instead,
        // which also shows presId.
        if (isContextDestroyed(ctx) || imageView == null) return;

        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(radius, 0)))
                .placeholder(presId)
                .error(presId)
                .fallback(presId)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        imageView.setTag(null);
        Glide.with(ctx).load(url).apply(options).into(imageView);
        imageView.setTag(url);
    }

    // 加载图片并注册监听
    public static void loadUrlWithListener(Context ctx, String url, final ImageView imageView, int presId, RequestListener<Drawable> listener) {
        // The listener hears of success or failure before the view is updated, and returning true
        // from it stops Glide from setting the image or the error drawable. The tag is cleared
        // here and not set to url afterwards.
        if (isContextDestroyed(ctx) || imageView == null) return;
        if (TextUtils.isEmpty(url)) return;

        RequestOptions options = new RequestOptions()
                .error(presId)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        imageView.setTag(null);
        Glide.with(ctx).load(url).apply(options).listener(listener).into(imageView);
    }

    /**
     * Like loadUrlWithListener, with presId also as placeholder and a center crop, and the tag
     * holds url after the call.
     */
    public static void loadUrlWithListenerAndTag(Context ctx, String url, final ImageView imageView, int presId, RequestListener<Drawable> listener) {
        if (isContextDestroyed(ctx) || imageView == null) return;
        if (TextUtils.isEmpty(url)) return;

        RequestOptions options = new RequestOptions()
                .placeholder(presId)
                .error(presId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();
        imageView.setTag(null);
        Glide.with(ctx).load(url).apply(options).listener(listener).into(imageView);
        imageView.setTag(url);
    }

    /**
     * anthor_moren covers loading and failure, there is no empty-url check, and both the source
     * and the result are cached on disk.
     */
    public static void loadAuthorImageWithListener(Context ctx, String url, final ImageView imageView, RequestListener listener) {
        if (isContextDestroyed(ctx) || imageView == null) return;

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.anthor_moren)
                .error(R.drawable.anthor_moren)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        imageView.setTag(null);
        Glide.with(ctx).load(url).apply(options).listener(listener).into(imageView);
        imageView.setTag(url);
    }

    /**
     * Glide's clearMemory must run on the main thread, and this method calls it without checking
     * which thread it is on.
     */
    public void clearMemory(Context ctx) {
        Glide.get(ctx).clearMemory();
    }

    // Glide clears its disk cache only off the main thread; clearCacheAsync moves a main-thread call there.
    public void clearDiskCache(final Context ctx) {
        clearCacheAsync(ctx);
    }

    // 主线程中交给新线程执行，其他线程直接执行
    public void clearCacheAsync(Context ctx) {
        final Context context = ctx;
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new GlideClearTask(this, context)).start();
            } else {
                // Off the main thread the disk cache is cleared in place, so the calling thread
                // blocks until Glide finishes.
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 仅在主线程中执行
    public void clearMemoryOnMainThread(Context ctx) {
        // A call from any thread other than the main one does nothing, since Glide's clearMemory
        // requires the main thread.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(ctx).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取ImageLoader
    public static ImageLoader getInstance() {
        // The unsynchronized check skips locking once the instance exists, and the check inside
        // the lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Decodes the whole file at full resolution with BitmapFactory, returning null when the file
     * is absent or cannot be decoded. A null file throws from exists(), and the Future reports
     * that as ExecutionException.
     */
    static class FileBitmapTask implements Callable<Bitmap> {
        final Context context;
        final File file;

        FileBitmapTask(Context context, File file) {
            this.context = context;
            this.file = file;
        }

        @Override
        public Bitmap call() throws Exception {
            Bitmap bitmap = null;
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                try {
                    bitmap = BitmapFactory.decodeStream(fis);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed whether or not decoding threw, and an exception from
                    // close is ignored.
                    try {
                        fis.close();
                    } catch (Exception e) {
                    }
                }
            }
            return bitmap;
        }
    }

    // 同步加载Bitmap
    public static Bitmap loadBitmapSync(Context context, String path, Boolean isHead) {
        // Blocks until Glide delivers the bitmap, so it must run off the main thread, because
        // Glide's submit().get() rejects the main thread. isHead must be non-null since it is
        // unboxed; when true, the head-default drawables and no disk cache are applied.
        if (isContextDestroyed(context)) return null;

        RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                .asBitmap()
                .load(path);
        if (isHead) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_head_default)
                    .error(R.drawable.icon_head_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            requestBuilder.apply(options);
        }
        try {
            return requestBuilder.submit().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 从文件解码Bitmap
    public static Bitmap decodeFile(File file) {
        // file must not be null, since exists() is called on it directly. Try-with-resources
        // closes the stream on every path, and a missing or undecodable file returns null.
        if (file.exists()) {
            try (FileInputStream stream = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    // 在线程池中从文件解码Bitmap
    public static Bitmap loadBitmapFromFile(final Context context, File file) {
        // Only a null context is rejected here, not a destroyed Activity; the file is decoded on a
        // pool thread while this thread waits.
        if (context == null) return null;

        Future<Bitmap> future = ExecutorHolder.EXECUTOR.submit(new FileBitmapTask(context, file));
        try {
            return future.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    // 从URL加载Bitmap
    public static Bitmap loadBitmapFromUrl(final Context context, String path) {
        // Has no context check. The caller blocks while UrlBitmapTask runs its own blocking Glide
        // load on a pool thread, and any failure returns null.
        Future<Bitmap> future = ExecutorHolder.EXECUTOR.submit(new UrlBitmapTask(context, path));
        try {
            return future.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    // 从URL加载Bitmap到Target
    public static void loadBitmapIntoTarget(Context ctx, String url, CustomTarget<Bitmap> target) {
        // A gone context or an empty url returns without calling the target, so the target then
        // gets no callback at all. Any exception thrown while starting the request is swallowed.
        try {
            if (isContextDestroyed(ctx)) return;
            if (TextUtils.isEmpty(url)) {
                return;
            }

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_head_default)
                    .error(R.drawable.icon_head_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(ctx)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(target);
        } catch (Exception e) {
            // 忽略加载异常
        }
    }

    /**
     * Calls Glide's blocking submit().get() on the pool thread, which requests the image at
     * original size with default options.
     */
    static class UrlBitmapTask implements Callable<Bitmap> {
        final Context context;
        final String url;

        UrlBitmapTask(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public Bitmap call() throws Exception {
            return Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get();
        }
    }

    /**
     * Serves both decodeRoundedBitmap and decodeBlurredBitmap. Mode 0 selects the radius, margin
     * and resId path, and any other mode is used as a square size in pixels.
     */
    static class TransformedBitmapTask implements Callable<Bitmap> {
        int mode = 0;
        final Context context;
        final String url;
        int radius;
        int margin;
        int resId;

        TransformedBitmapTask(Context context, String url, int radius, int margin, int resId) {
            this.context = context;
            this.url = url;
            this.radius = radius;
            this.margin = margin;
            this.resId = resId;
        }

        TransformedBitmapTask(Context context, String url, int mode) {
            this.context = context;
            this.url = url;
            this.mode = mode;
        }

        @Override
        public Bitmap call() throws Exception {
            if (mode == 0) {
                return (Bitmap) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .placeholder(resId))
                        .error(resId))
                        .transform(new CircleCropTransformation(context, radius, margin)))
                        .submit()
                        .get();
            } else {
                // override(mode) requests a mode by mode bitmap, for example 150 by 150 for a mode
                // of 150, before CircleCropTransformation runs with 0.0F and R.color.white.
                return (Bitmap) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .override(mode))
                        .transform(new CircleCropTransformation(context, 0.0F, R.color.white)))
                        .submit()
                        .get();
            }
        }
    }

    /**
     * Center crop plus submit(width, height) yields exactly width by height pixels. For example, a
     * 400 by 300 source asked for 100 by 100 scales by max(100/400, 100/300) to about 133 by 100,
     * then trims the sides.
     */
    static class SizedBitmapTask implements Callable<Bitmap> {
        Context context;
        int height;
        String url;
        int width;

        SizedBitmapTask(Context context, String url, int width, int height) {
            this.context = context;
            this.url = url;
            this.width = width;
            this.height = height;
        }

        @Override
        public Bitmap call() throws Exception {
            return (Bitmap) ((RequestBuilder) Glide.with(context)
                    .asBitmap()
                    .centerCrop())
                    .load(url)
                    .submit(width, height)
                    .get();
        }
    }

    /**
     * Blocking load of url at original size through CircleCropTransformation(context, 1.0F,
     * R.color.white).
     */
    static class PlaceholderBitmapTask implements Callable<Bitmap> {
        final Context context;
        final String url;

        PlaceholderBitmapTask(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public Bitmap call() throws Exception {
            return (Bitmap) ((RequestBuilder) Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .transform(new CircleCropTransformation(context, 1.0F, R.color.white)))
                    .submit()
                    .get();
        }
    }

    // 单例线程池
    static class ExecutorHolder {
        /**
         * The holder class creates the pool only when a blocking helper first uses it. A cached
         * pool starts a new thread whenever none is idle and lets idle threads expire, so
         * concurrent blocking calls do not queue behind one another.
         */
        private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    }
    // 全缓存加载（原图与结果都缓存）
    public static void loadUrlFullCache(Context ctx, String url, final ImageView imageView) {
        if (isContextDestroyed(ctx) || imageView == null) return;
        Glide.with(ctx).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
    }

    // 不用磁盘缓存
    public static void loadUrlNoDiskCache(Context ctx, String url, final ImageView imageView) {
        loadUrlWithAltDiskStrategy(ctx, url, imageView);
    }

    // 加载中与失败都显示 presId
    public static void loadUrlWithPlaceholderAndError(Context ctx, String url, final ImageView imageView, int presId) {
        // A null or empty url shows presId directly, without a request.
        loadUrl1(ctx, url, imageView, presId);
    }

    /**
     * Identical to loadUrlWithPlaceholderAndError.
     */
    public static void loadUrlWithResPlaceholder(Context ctx, String url, final ImageView imageView, int presId) {
        loadUrl1(ctx, url, imageView, presId);
    }

    public static void displayImageWithPlaceholder(Context ctx, String url, final ImageView imageView, int presId) {
        loadUrl1(ctx, url, imageView, presId);
    }

    public static void loadImage(Context ctx, String url, final ImageView imageView, int presId) {
        loadUrl1(ctx, url, imageView, presId);
    }

    public static void displayImage(Context ctx, String url, final ImageView imageView, int presId) {
        loadUrl1(ctx, url, imageView, presId);
    }

    /**
     * With no fallback, error or placeholder set, a null url reaches Glide and leaves the view
     * without a drawable.
     */
    public static void loadImage(Context ctx, String url, final ImageView imageView) {
        loadUrlDefault(ctx, url, imageView);
    }

    public static void displayImage(Context ctx, String url, final ImageView imageView) {
        loadUrlDefault(ctx, url, imageView);
    }

    /**
     * Delegates to loadUrlDefault, so no placeholder or error image is shown.
     */
    public static void loadBadgeImage(Context ctx, String url, final ImageView imageView) {
        loadUrlDefault(ctx, url, imageView);
    }

    public static void loadNameplateImage(Context ctx, String url, final ImageView imageView) {
        loadUrlDefault(ctx, url, imageView);
    }

    // 主播默认图占位
    public static void loadUrlWithAuthorPlaceholder(Context ctx, String url, final ImageView imageView) {
        loadAuthorImage(ctx, url, imageView);
    }

    // 头像（默认头像占位）
    public static void loadAvatar(Context ctx, String url, final ImageView imageView) {
        loadHeadImage(ctx, url, imageView);
    }

    /**
     * Same as loadAvatar, with icon_head_default for loading, failure and an empty url.
     */
    public static void displayAvatar(Context ctx, String url, final ImageView imageView) {
        loadHeadImage(ctx, url, imageView);
    }

    public static void displayFrameAvatar(Context ctx, String url, final ImageView imageView) {
        loadHeadImage(ctx, url, imageView);
    }

    /**
     * Unlike the other avatar helpers, this shows the caller's presId through loadUrl1 instead of
     * icon_head_default.
     */
    public static void displayHeadImage(Context ctx, String url, final ImageView imageView, int presId) {
        loadUrl1(ctx, url, imageView, presId);
    }

    /**
     * Loads a drawable resource id through Glide with disk caching off.
     */
    public static void displayDrawable(Context ctx, int resourceId, final ImageView imageView) {
        loadResourceImage(ctx, resourceId, imageView);
    }

    // 圆角，radius 为像素
    public static void loadRoundedUrlWithDefault(Context ctx, String url, final ImageView imageView, int presId, int radius) {
        loadRoundedUrlWithPlaceholder(ctx, url, imageView, presId, radius);
    }

    /**
     * Uses a fixed corner radius of 8, with advertise_banner_moren for loading, failure and an
     * empty url.
     */
    public static void loadUrlRoundedCorners(Context ctx, String url, final ImageView imageView) {
        loadRoundedUrl(ctx, url, 8, imageView);
    }

    // 指定尺寸
    public static void loadUrlWithSize(Context ctx, String url, final ImageView imageView, int width, int height, int presId) {
        // Produces an exact width by height center-cropped decode through the six-argument
        // loadUrl.
        loadUrl(ctx, url, imageView, width, height, presId);
    }

    /**
     * Runs on the calling thread, unlike loadBitmapFromFile, and has the same non-null file
     * requirement as decodeFile.
     */
    public static Bitmap decodeFileBitmap(File file) {
        return decodeFile(file);
    }

    /**
     * Carries the same main-thread requirement as clearMemory.
     */
    public void clearMemoryCache(Context ctx) {
        clearMemory(ctx);
    }

    /**
     * context is not used; this is the same as decodeFile(File).
     */
    public static Bitmap decodeFile(Context context, File file) {
        return decodeFile(file);
    }

    /** Blocking load of a bitmap from a url; call off the main thread. */
    public static Bitmap loadBitmap(Context context, String url) {
        // isHead is false, so no head-default drawables or cache options are applied.
        return loadBitmapSync(context, url, false);
    }
}
