/*
 * Wraps Glide request building in static helpers that load URLs, files, resource IDs, byte arrays
 * and other models into ImageViews or custom targets. Each helper sets its own mix of cache
 * policy, placeholder, error image and transformation, such as circle, rounded corners, blur or
 * crop. Many helpers bind requests to the application context held in LiveApplication.appContext.
 * The overloads that take a lifecycle object or a view instead go through getDrawableTypeRequest,
 * so requests follow that Fragment, Activity or Context, and GlideListener wraps the caller's
 * callbacks. Builder-returning overloads leave the into() call to the caller, while
 * Target-returning ones start the load at once.
 */
package com.lanrivo.live.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lanrivo.live.R;
import com.lanrivo.live.application.LiveApplication;
import com.lanrivo.live.ui.view.GlideRoundTransform;
import com.lanrivo.live.widget.GlideCircleTransform;
import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;

import java.io.ByteArrayOutputStream;
import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideUtils {

	/** 加载普通图片的时候使用了磁盘缓存，磁盘缓存策略为ALL，表示既缓存全尺寸，也缓存其他尺寸 */
	public static void loadImageView(Context mContext, String url, ImageView mImageView) {
		// skipMemoryCache(false) is Glide's default, so the memory cache stays in use alongside
		// the full disk caching.
		Glide.with(mContext).load(url).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(mImageView);
	}

	/** 用于加载全屏(竖屏)的imageView,适用于大图 */
	public static void loadFullScreenImageView(final Context mContext, Object url, final ImageView mImageView) {
		// A SimpleTarget built with no size asks Glide for the bitmap at its original dimensions,
		// which the callback needs in order to read the real width and height. The error drawable
		// reaches onLoadFailed because a SimpleTarget does not show it by itself.
		Glide.with(mContext).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(
				R.drawable.splash_1)
				.into(new SimpleTarget<Bitmap>() {
					@Override
					public void onLoadFailed(Exception e, Drawable errorDrawable) {
						mImageView.setImageDrawable(errorDrawable);
					}

					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

						int imageWidth = resource.getWidth();
						int imageHeight = resource.getHeight();
						// getRealMetrics gives the full physical display size including system
						// bars, so the sizing below targets the whole screen.
						WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
						Display display = wm.getDefaultDisplay();
						DisplayMetrics metrics = new DisplayMetrics();
						display.getRealMetrics(metrics);
						int width = metrics.widthPixels;
						int height = metrics.heightPixels;
						float rate1 = ((float) width) / (float) height; // 屏幕的宽高比
						float rate2 = ((float) imageWidth) / (float) imageHeight; // 图片的宽高比
						ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
						// Comparing aspect ratios picks which side fills the screen so the image
						// covers it with no gaps. On a 1080x1920 screen (rate1 0.5625), a
						// 1000x1000 image (rate2 1.0) takes this branch and gets 1920x1920,
						// overflowing sideways. A 500x1000 image (rate2 0.5) takes the else branch
						// and gets 1080x2160, overflowing vertically.
						if (rate1 < rate2) {
							layoutParams.width = (int) (rate2 * (float) height);
							layoutParams.height = height;
						} else {
							layoutParams.width = width;
							layoutParams.height = (int) (width / rate2);
						}
						if (imageHeight > imageWidth) {
							mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

						} else {
							mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						}
						mImageView.setImageBitmap(resource);
					}
				});

	}


	public static void loadLoadingImageView(Context mContext, String url, final ImageView mImageView) {
		Glide.with(mContext).load(url).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(
				R.drawable.splash_1)
				.into(mImageView);
	}

	/**
	 * Binding to the application context means the request is not paused or cancelled with any
	 * Activity or Fragment lifecycle; the model may be any type Glide can load.
	 */
	public static void loadImageView(Object url, ImageView mImageView) {
		Glide.with(LiveApplication.appContext).load(url).skipMemoryCache(false).diskCacheStrategy(
				DiskCacheStrategy.ALL)
				.into(mImageView);
	}

	/**
	 * Encodes the bitmap to PNG bytes on the calling thread and then loads those bytes through
	 * Glide; PNG is lossless, so the quality argument 100 has no effect.
	 */
	public static void loadBitmap(Bitmap bitmap, ImageView mImageView) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] bytes = baos.toByteArray();
		Glide.with(LiveApplication.appContext).load(bytes).skipMemoryCache(false).diskCacheStrategy(
				DiskCacheStrategy.ALL)
				.into(mImageView);
	}

	public static void loadImageView(Context mContext, int resId, ImageView mImageView) {
		// The signature comes from the current time, so requests made at different times get
		// different cache keys and do not reuse earlier cached results for the same resource.
		Glide.with(mContext).load(resId).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).signature(
				new StringSignature(DateUtils.getYMDHMSTimeString(System.currentTimeMillis())))
				.into(mImageView);
	}

	public static void loadVideoImageView(Context mContext, String filepath, ImageView mImageView) {
		// Bypasses Glide entirely: the thumbnail from LiveUtils.createVideoThumbnail is set
		// straight on the view on the calling thread, and mContext is not used.
		mImageView.setImageBitmap(LiveUtils.createVideoThumbnail(filepath));
	}

	public static void loadCircleImageView(Context mContext, String url, ImageView mImageView) {
		// When the application context is not set yet, the method returns without touching the
		// view, so not even the placeholder appears. The request uses the application context,
		// while the transform is built from the caller's context.
		if (LiveApplication.appContext == null) {
			return;
		}
		Glide.with(LiveApplication.appContext).load(url).skipMemoryCache(false).diskCacheStrategy(
				DiskCacheStrategy.ALL)
				.transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.default_headpic).error(R
				.drawable.default_headpic)
				.into(mImageView);
	}

	public static void loadCircleNoDelImageView(Context mContext, String url, ImageView mImageView,
			final loadResultListener loadResultListener) {
		if (LiveApplication.appContext == null) {
			return;
		}
		// With both caches off, every call fetches the source again and stores nothing in memory
		// or on disk, so changed content behind the same URL shows up.
		Glide.with(LiveApplication.appContext).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.
				NONE).error(R.drawable.default_headpic).transform(new GlideCircleTransform(mContext))
				.listener(new RequestListener<String, GlideDrawable>() {
					@Override
					public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
						if (loadResultListener != null) {
							loadResultListener.onLoadResult(false);
						}
						return false;
					}

					@Override
					public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable>
							target, boolean b, boolean b1) {
						if (loadResultListener != null) {
							loadResultListener.onLoadResult(true);
						}
						return false;
					}
				}).into(mImageView);
	}

	public static void loadCircleImageView(Object url, ImageView mImageView) {
		if (LiveApplication.appContext == null) {
			return;
		}
		// Without a caller context, the circle transform is also built from the application
		// context.
		Glide.with(LiveApplication.appContext).load(url).skipMemoryCache(false).diskCacheStrategy(
				DiskCacheStrategy.ALL)
				.transform(new GlideCircleTransform(LiveApplication.appContext)).placeholder(R.drawable
				.default_headpic).error(R.drawable.default_headpic)
				.into(mImageView);
	}

	public static void loadImageViewSize(Context mContext, String url, int width, int height, ImageView mImageView) {
		// override sizes the request to width x height pixels instead of waiting for the view to
		// be measured.
		Glide.with(mContext).load(url).override(width, height).into(mImageView);
	}

	public static void loadImageViewLoding(Context mContext, String url, ImageView mImageView, int loadImageId, int
			errorImageId) {
		Glide.with(mContext).load(url).placeholder(loadImageId).error(errorImageId).into(mImageView);
	}

	public static void loadImageViewLodingSize(Context mContext, String url, int width, int height, ImageView
			mImageView, int loadImageId, int errorImageId) {
		Glide.with(mContext).load(url).override(width, height).placeholder(loadImageId).error(errorImageId).into
				(mImageView);
	}

	/**
	 * @param radius   模糊度
	 */
	public static void loadImageViewBlur(Context mContext, Object url, int radius, ImageView mImageView) {
		// SOURCE caches only the original download, so the blur is recomputed from it on each load
		// with the given radius. bitmapTransform applies the blur first, and CenterCrop then fits
		// the blurred bitmap to the view. dontAnimate skips the crossfade from the placeholder.
		Glide.with(LiveApplication.appContext).load(url).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy
				.SOURCE)
				.placeholder(R.drawable.amg_live_bg)
				.bitmapTransform(new BlurTransformation(LiveApplication.appContext, radius), new CenterCrop(
						LiveApplication.appContext)).dontAnimate().into(mImageView);
	}

	/**
	 * 图片圆角处理
	 */
	public static void loadImageRoude(Context mContext, Object url, ImageView mImageView, int cornerRadius) {
		// CenterCrop runs before GlideRoundTransform, so the corners are rounded on the final
		// cropped bitmap rather than on an image that is cropped afterwards.
		Glide.with(mContext).load(url).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder
				(R.drawable
				.hot_adapter_photo_bg).error(R.drawable.hot_adapter_photo_bg).transform(new CenterCrop(mContext), new
				GlideRoundTransform(mContext, cornerRadius)).into(mImageView);
	}

	public static void loadImageBannerRoude(Context mContext, String url, ImageView mImageView, int cornerRadius) {
		// Same pipeline as loadImageRoude, but restricted to a String URL.
		Glide.with(mContext).load(url).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder
				(R.drawable.hot_adapter_photo_bg).error(R.drawable.hot_adapter_photo_bg).transform(new CenterCrop
				(mContext),
				new GlideRoundTransform(mContext, cornerRadius)).into(mImageView);
	}

	public static void loadImageViewCache(Context mContext, String url, ImageView mImageView) {
		// Skips only the memory cache; the default disk caching still applies.
		Glide.with(mContext).load(url).skipMemoryCache(true).into(mImageView);
	}

	public static void loadImageViewPriority(Context mContext, String url, ImageView mImageView) {
		// NORMAL is Glide's default priority, so this behaves like a plain load.
		Glide.with(mContext).load(url).priority(Priority.NORMAL).into(mImageView);
	}

	public static void loadImageViewDiskCache(Context mContext, String url, ImageView mImageView) {
		Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(mImageView);
	}

	public static void loadImageViewAnim(Context mContext, String url, int roudId, ImageView mImageView) {
		// animate plays the given animation resource when the image is set, in place of the
		// default crossfade.
		Glide.with(mContext).load(url).animate(roudId).into(mImageView);
	}

	public static void loadImageViewThumbnail(Context mContext, String url, ImageView mImageView) {
		// thumbnail(0.1f) loads a copy at a tenth of the target size in parallel; for a 500x500
		// view, a 50x50 version can show before the full image arrives.
		Glide.with(mContext).load(url).thumbnail(0.1f).into(mImageView);
	}

	/** 加载视频动态图 */
	public static void loadVideoView(Context mContext, String path, ImageView mImageView) {
		// The drawable target plays animated results such as GIFs; RESULT caches the
		// center-cropped output rather than the source.
		Glide.with(mContext).load(path).diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade().centerCrop().into(new
				GlideDrawableImageViewTarget(mImageView));
	}

	/** 加载图片裁剪 */
	public static void loadImageViewCrop(Context mContext, String path, ImageView mImageView) {
		Glide.with(mContext).load(path).centerCrop().into(mImageView);
	}

	/** 加载动态图 */
	public static void loadImageViewDynamicGif(Context mContext, String path, ImageView mImageView) {
		// asGif makes the load fail, falling back to the error path, when the source is not a GIF.
		Glide.with(mContext).load(path).asGif().into(mImageView);
	}

	/** 加载静态图 */
	public static void loadImageViewStaticGif(Context mContext, String path, ImageView mImageView) {
		// asBitmap decodes only the first frame of a GIF, so it stays still.
		Glide.with(mContext).load(path).asBitmap().into(mImageView);
	}

	/** 图片加载监听 */
	public static void loadImageViewListener(Context mContext, String url, ImageView
			mImageView, RequestListener<String, GlideDrawable> listener) {
		// The caller's listener gets both callbacks, and its return value decides whether Glide
		// sets the result on the view.
		Glide.with(mContext).load(url).listener(listener).into(mImageView);
	}


	public static void loadImageViewContent(Context mContext, String url, SimpleTarget<GlideDrawable> target) {
		// Nothing is shown automatically; the target's callbacks decide what to do with the
		// center-cropped drawable.
		Glide.with(mContext).load(url).centerCrop().into(target);
	}

	/** 清除磁盘缓存disk catch */
	public static void GuideClearDiskCache(Context mContext) {
		// Glide requires this call off the main thread; it removes every entry in Glide's disk
		// cache.
		Glide.get(mContext).clearDiskCache();
	}

	/** 清除内存缓存memory catch */
	public static void GuideClearMemory(Context mContext) {
		// Glide requires clearMemory to run on the main thread.
		Glide.get(mContext).clearMemory();
	}

	/** 清除内存缓存memory catch */
	public static void clearMemory(Context mContext) {
		// Same effect as GuideClearMemory.
		Glide.get(mContext).clearMemory();
	}

	/**
	 * 加载文件
	 */
	public static <T> DrawableRequestBuilder<File> loadImage(T context, @NonNull File resource, @NonNull
	ImageLoadListener<File, GlideDrawable> listener) {
		// Returns null when getDrawableTypeRequest could not build a request; otherwise the caller
		// must still call into() to start the load.
		DrawableTypeRequest<File> fileTypeRequest = getDrawableTypeRequest(context,
				resource);
		if (fileTypeRequest != null) {
			return fileTypeRequest.listener(new GlideListener<File, GlideDrawable, File>(listener, resource));
		}
		return null;
	}

	/**
	 * 获取DrawableTypeRequest
	 */
	private static <T, K> DrawableTypeRequest<K> getDrawableTypeRequest(T context, K resource) {
		DrawableTypeRequest<K> resourceTypeRequest = null;
		try {
			// Checks run from most to least specific, and Activity must come before Context
			// because every Activity is a Context. Each type gets the request manager tied to its
			// lifecycle, and any other object leaves the result null.
			if (context instanceof Fragment) {
				resourceTypeRequest = Glide.with((Fragment) context).load(resource);
			} else if (context instanceof android.app.Fragment) {
				resourceTypeRequest = Glide.with((android.app.Fragment) context).load(resource);
			} else if (context instanceof Activity) {
				resourceTypeRequest = Glide.with((Activity) context).load(resource);
			} else if (context instanceof Context) {
				resourceTypeRequest = Glide.with((Context) context).load(resource);
			}
		} catch (Exception e) {
			// Glide.with can throw, for example for an Activity already destroyed; the error is
			// only printed and null is returned, which each caller treats as nothing to load.
			e.printStackTrace();
		}
		return resourceTypeRequest;
	}

	/**
	 * 加载资源ID
	 */
	public static <T> DrawableRequestBuilder<Integer> loadImage(T context, @DrawableRes int resourceId, @NonNull
	ImageLoadListener<Integer, GlideDrawable> listener) {
		DrawableTypeRequest<Integer> integerTypeRequest = getDrawableTypeRequest
				(context, resourceId);
		if (integerTypeRequest != null) {
			return integerTypeRequest.listener(new GlideListener<Integer, GlideDrawable, Integer>(listener,
					resourceId));
		}
		return null;
	}

	/**
	 * 加载URL地址
	 */
	public static <T> DrawableRequestBuilder<String> loadImage(T context, @NonNull String url,
			@NonNull ImageLoadListener<String,
			GlideDrawable> listener) {
		DrawableTypeRequest<String> stringTypeRequest = getDrawableTypeRequest(context,
				url);
		if (stringTypeRequest != null) {
			return stringTypeRequest.listener(new GlideListener<String, GlideDrawable, String>(listener, url));
		}
		return null;
	}


	/**
	 * 加载文件
	 */
	public static Target<GlideDrawable> loadImage(@NonNull File resource, @NonNull ImageView view, ImageLoadListener<File,
			GlideDrawable> listener) {
		// Disabling both caches and the animation makes each call read the file again, so a file
		// rewritten at the same path shows its new content.
		DrawableTypeRequest<File> request = getDrawableTypeRequest(view.getContext(), resource);
		if (request == null) {
			return null;
		}
		return request.diskCacheStrategy(DiskCacheStrategy.NONE)
				.skipMemoryCache(true)
				.dontAnimate()
				.listener(new GlideListener<File, GlideDrawable, File>(listener, resource, view))
				.into(view);

	}

	/**
	 * 加载资源ID
	 */
	public static Target<GlideDrawable> loadImage(@DrawableRes int resourceId, @NonNull ImageView view, ImageLoadListener<Integer,
			GlideDrawable> listener) {
		// Unlike the File overload, caching and animation stay at Glide's defaults.
		DrawableTypeRequest<Integer> request = getDrawableTypeRequest(view.getContext(), resourceId);
		if (request == null) {
			return null;
		}
		return request.listener(new GlideListener<Integer, GlideDrawable,
				Integer>(listener, resourceId, view))
				.into(view);
	}

	/**
	 * 加载URL地址
	 */
	public static Target<GlideDrawable> loadCircleImage(@NonNull String url, @NonNull ImageView view, ImageLoadListener<String,
			GlideDrawable> imageLoadListener, int... imageId) {
		DrawableTypeRequest<String> request = getDrawableTypeRequest(view.getContext(), url);
		if (request == null) {
			return null;
		}
		// The varargs hold an optional placeholder and error image in that order.
		// loadCircleImage(url, v, l, a) sets only the placeholder a, loadCircleImage(url, v, l, a,
		// b) also sets the error image b, and any further values are ignored.
		if (imageId != null && imageId.length > 0) {
			request.placeholder(imageId[0]);
			if (imageId.length > 1) {
				request.error(imageId[1]);
			}
		}
		// transform replaces the default crop Glide would pick from the view's scale type, so only
		// the circle transform is applied.
		request.transform(new GlideCircleTransform(view.getContext()));
		return request.listener(new GlideListener<String, GlideDrawable, String>(imageLoadListener, url, view))
				.into(view);
	}

	/**
	 * 加载URL地址
	 */
	public static Target<GlideDrawable> loadImageFormVideo(@NonNull String url, @NonNull ImageView view) {

		DrawableTypeRequest<String> request = getDrawableTypeRequest(view.getContext(), url);
		if (request == null) {
			return null;
		}
		// Both sides come from 150 passed through DensityUtil.dip2px, so the image is loaded at a
		// fixed square size regardless of the view.
		return request.override(DensityUtil.dip2px(LiveApplication.appContext,
				150), DensityUtil.dip2px(LiveApplication.appContext, 150)).dontAnimate().into(view);
	}


	public static <T> Target<GlideDrawable> loadImageDetail(T context, @NonNull final String url, @NonNull final ImageView imageView, final
	Drawable drawable, final ImageLoadDetailListener<String, GlideDrawable> imageLoadListener) {
		DrawableTypeRequest<String> stringTypeRequest = getDrawableTypeRequest(context,
				url);
		if (stringTypeRequest != null) {
			// The view is updated only through these callbacks and never by Glide directly; a
			// SimpleTarget with no size loads the image at its original dimensions.
			return stringTypeRequest.into(new SimpleTarget<GlideDrawable>() {
				// False until the result arrives; each call builds a new target, so the flag
				// belongs to a single request.
				private boolean loaded;

				@Override
				public void onLoadStarted(Drawable placeholder) {
					super.onLoadStarted(placeholder);
					if (imageLoadListener != null) {
						imageLoadListener.onLoadingStart(url, placeholder);
					}
				}

				@Override
				public void onLoadFailed(Exception e, Drawable errorDrawable) {
					super.onLoadFailed(e, errorDrawable);
					if (imageLoadListener != null) {
						imageLoadListener.onLoadingError(url, errorDrawable, e);
					}
				}

				@Override
				public void onStart() {
					super.onStart();
					// Runs each time the target starts; until the result arrives, it puts the
					// caller's drawable in the view.
					if (!loaded && drawable != null && imageView != null) {
						imageView.setImageDrawable(drawable);
					}
				}

				@Override
				public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
					// The flag is set first so that later onStart calls leave the loaded image in
					// place.
					loaded = true;
					if (imageView != null && resource != null) {
						imageView.setImageDrawable(resource);
					}
					if (imageLoadListener != null) {
						imageLoadListener.onLoadingComplete(url, imageView, resource);
					}
				}
			});
		}
		return null;
	}

	/**
	 * 加载URL地址
	 */
	public static <T> BitmapRequestBuilder<String, Bitmap> loadImageBitmap(T context, @NonNull String url,
			@NonNull ImageLoadListener<String, Bitmap> listener) {
		DrawableTypeRequest<String> stringTypeRequest = getDrawableTypeRequest(context,
				url);
		if (stringTypeRequest != null) {
			// asBitmap switches the result type to Bitmap, which is why the listener is typed for
			// Bitmap; into() is left to the caller.
			return stringTypeRequest.asBitmap().listener(new GlideListener<String, Bitmap, String>(listener, url));
		}
		return null;
	}

	/**
	 * 加载URL地址
	 */
	public static <T> GifRequestBuilder<String> loadImageGif(T context, @NonNull String url, @NonNull
	ImageLoadListener<String,
			GifDrawable> listener) {
		DrawableTypeRequest<String> stringTypeRequest = getDrawableTypeRequest(context,
				url);
		if (stringTypeRequest != null) {
			// SOURCE caches only the original download of the GIF.
			return stringTypeRequest.asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new
					GlideListener<String, GifDrawable, String>
					(listener, url));
		}
		return null;
	}

	/**
	 * 加载URL地址
	 */
	public static Target<Bitmap> loadImageGifSingle(@NonNull String url, @NonNull ImageView view, ImageLoadListener<String, Bitmap>
			listener, Drawable placeholderDrawable) {
		DrawableTypeRequest<String> request = getDrawableTypeRequest(view.getContext(), url);
		if (request == null) {
			return null;
		}
		// Decoding as a Bitmap shows only the first frame of a GIF; the placeholder drawable may
		// be null.
		return request.asBitmap().placeholder(placeholderDrawable)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new GlideListener<String, Bitmap, String>
						(listener, url)).into(view);
	}

	/**
	 * 加载URL地址
	 */
	public static Target<GifDrawable> loadImageGif(@NonNull String url, @NonNull ImageView view, ImageLoadListener<String, GifDrawable>
			listener) {
		DrawableTypeRequest<String> request = getDrawableTypeRequest(view.getContext(), url);
		if (request == null) {
			return null;
		}
		// Unlike the builder-returning overload, this passes the view, so onLoadingComplete
		// receives it.
		return request.asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.listener(new GlideListener<String, GifDrawable, String>(listener, url, view)).into(view);
	}

	/**
	 * 加载gif
	 */
	public static void loadImageGif(Context mContext, Object url, ImageView imageView) {
		Glide.with(mContext).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
	}


	/**
	 * 暂停所有正在下载或等待下载的任务
	 */
	public static void pauseAllTasks(Context mContext) {
		// Pauses only the requests of the RequestManager for this context; resumeAllTasks must be
		// given the same context to restart them.
		Glide.with(mContext).pauseRequests();
	}

	/**
	 * 恢复所有任务
	 */
	public static void resumeAllTasks(Context mContext) {
		Glide.with(mContext).resumeRequests();
	}

	/**
	 * Adapts Glide's RequestListener to ImageLoadListener and reports the stored source instead of
	 * Glide's model argument. Both callbacks return false so Glide still applies the result or
	 * error to the target, and with no listener set they do nothing else.
	 */
	private static class GlideListener<T, K, Z> implements RequestListener<T, K> {
		ImageLoadListener<Z, K> imageLoadListener = null;
		ImageView imageView = null;
		Z url;

		GlideListener(ImageLoadListener<Z, K> imageLoadListener, Z url) {
			this.imageLoadListener = imageLoadListener;
			this.url = url;
		}

		GlideListener(ImageLoadListener<Z, K> imageLoadListener, Z url, ImageView imageView) {
			this.imageLoadListener = imageLoadListener;
			this.url = url;
			this.imageView = imageView;
		}

		GlideListener(Z url) {
			this.url = url;
		}

		@Override
		public boolean onException(Exception e, T model, Target<K> target, boolean isFirstResource) {
			if (imageLoadListener != null) {
				imageLoadListener.onLoadingError(url, e);
			}
			return false;
		}

		@Override
		public boolean onResourceReady(K resource, T model, Target<K> target, boolean isFromMemoryCache, boolean
				isFirstResource) {
			if (imageLoadListener != null) {
				// imageView stays null for the constructors without a view, such as those used by
				// the builder-returning overloads.
				if (imageView != null) {
					imageLoadListener.onLoadingComplete(url, imageView, resource);
				} else {
					imageLoadListener.onLoadingComplete(url, null, resource);
				}
			}
			return false;
		}
	}

	/**
	 * T is the source that was passed in and K is the loaded resource type; onLoadingError
	 * receives Glide's exception.
	 */
	public interface ImageLoadListener<T, K> {
		public void onLoadingComplete(T imageUri, ImageView imageView, K bitmap);

		public void onLoadingError(T imageUri, Exception exception);
	}

	/**
	 * Used by loadImageDetail, which also reports the start of a load with its placeholder and a
	 * failure with the error drawable.
	 */
	public interface ImageLoadDetailListener<T, K> {
		public void onLoadingStart(T imageUri, Drawable drawable);

		public void onLoadingError(T imageUri, Drawable drawable, Exception exception);

		public void onLoadingComplete(T imageUri, ImageView imageView, K bitmap);
	}

	/**
	 * Used by loadCircleNoDelImageView to report only success or failure.
	 */
	public interface loadResultListener {
		void onLoadResult(boolean isSuccess);
	}

}
