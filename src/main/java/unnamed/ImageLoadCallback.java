/*
 * Shows the first image URL of a received ad view in the ImageView given at construction, using
 * the shared Universal Image Loader instance and the options from ImageLoaderSetup.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.widget.ImageView;

import java.util.List;

public class ImageLoadCallback extends AspectRatioHolder {

	private ImageView imageView;

	public ImageLoadCallback(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onDataReceived(BaseAdView<?> adView) {
		long startTime = System.currentTimeMillis();

		// A null ImageView from the constructor makes every callback a no-op.
		if (imageView != null) {
			List<String> imageUrls = adView.getImageUrls();
			if (imageUrls != null && !imageUrls.isEmpty()) {
				// Only index 0 is shown; any further URLs are ignored.
				String imageUrl = imageUrls.get(0);
				ImageLoader.getInstance().displayImage(imageUrl, imageView,
						ImageLoaderSetup.getConfig());
			}
		}

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732686L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

	}

}
