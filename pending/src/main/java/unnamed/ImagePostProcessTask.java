/*
 * Applies the request's post-processor to a bitmap already held in memory, then wraps the
 * processed bitmap in a ProcessedBitmapHolder tagged as loaded from the memory cache and hands it
 * to LoadAndDisplayImageTask.runTask. The request's sync-loading flag, the handler and the engine
 * are passed along so that call decides where the display step runs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Image post processor. Processes bitmap from memory cache before displaying.
 */
public final class ImagePostProcessTask implements Runnable {

	private static final String LOG_POSTPROCESS_IMAGE = "PostProcess image before displaying [%s]";

	private final Bitmap bitmap;
	private final RequestConfig2 loadingInfo;
	private final ImageLoaderEngine engine;
	private final Handler handler;

	public ImagePostProcessTask(ImageLoaderEngine engine, Bitmap bitmap, RequestConfig2 loadingInfo, Handler handler) {
		this.bitmap = bitmap;
		this.loadingInfo = loadingInfo;
		this.engine = engine;
		this.handler = handler;
	}

	@Override
	public void run() {
		Logger2.debug(LOG_POSTPROCESS_IMAGE, loadingInfo.label);

		Bitmap processedBitmap = loadingInfo.source.getPostProcessor().process(bitmap);

		ProcessedBitmapHolder displayer = new ProcessedBitmapHolder(processedBitmap, loadingInfo, engine, LoadedFrom.MEMORY_CACHE);
		LoadAndDisplayImageTask.runTask(displayer, loadingInfo.source.isSyncLoading(), handler, engine);
	}
}
