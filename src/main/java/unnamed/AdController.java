/*
 * Wraps an AdLoadManager3 and relays its ad events to callers. The constructor builds an anonymous
 * AdEventListener5 and hands it to the manager. Each relayed event goes first to the single
 * replaceable listener, if set, and then to every listener added through addListener. load and
 * reset set the loaded flag and pass the controller to the AdPreloadManager singleton, which
 * reports a Boolean result; on false, a follow-up call on the manager is posted through
 * DelayedRunner. The other public methods delegate straight to the manager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdController {

  /**
   * CopyOnWriteArrayList lets the dispatch loops iterate while another thread calls addListener; a
   * listener added mid-dispatch does not receive the event already being delivered.
   */
  private final List<AdEventListener5> listeners = new CopyOnWriteArrayList<>();
  /**
   * Set by load and cleared by reset only; isLoaded returns this flag, not anything read from the
   * manager.
   */
  private boolean loaded = false;


  /**
   * Primary listener, notified before the list; it may be null, and setListener can replace it at
   * any time, so each event reads the current value.
   */
  private AdEventListener5 listener;
  private final AdLoadManager3 loader;

  /**
   * Uses a new default AdViewState and no primary listener.
   */
  public AdController(Context context, @NonNull TextWrapper request) {
    this(context, request, new AdViewState(), null);
  }

  public AdController(Context context, @NonNull TextWrapper request, AdViewState callback) {
    this(context, request, callback, null);
  }

  public AdController(Context context, @NonNull TextWrapper request, AdViewState callback, AdEventListener5 initialListener) {
    this.listener = initialListener;

    // Every overridden event that has a body follows the same order: primary listener first, then
    // the list in insertion order.
    AdEventListener5 adEventListener = new AdEventListener5() {
      @Override
      public void onAdLoaded() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = AdController.this.loader.getPositionCode() + StringDecoder.decode(new byte[]{}, new byte[]{});
        if(listener != null) {
          listener.onAdLoaded();
        }
        for(AdListener6 l : listeners) {
          l.onAdLoaded();
        }
      }

      @Override
      public void onFailed(Item item) {

      }

      @Override
      public void onPrepared(Item adResult) {

      }

      // Forwards the Item it receives to both targets unchanged.
      @Override
      public void onClosed(Item adError) {
        if(listener != null) {
          listener.onClosed(adError);
        }
        for(AdEventListener5 l : listeners) {
          l.onClosed(adError);
        }
      }


      @Override
      public void onAdRequested() {
        if(listener != null) {
          listener.onAdRequested();
        }
        for(AdListener6 l : listeners) {
          l.onAdRequested();
        }

      }

      @Override
      public void onAdReady() {
        if(listener != null) {
          listener.onAdReady();
        }
        for(AdListener6 l : listeners) {
          l.onAdReady();
        }

      }

      @Override
      public void onAdDisplayed() {
        if(listener != null) {
          listener.onAdDisplayed();
        }
        for(AdListener6 l : listeners) {
          l.onAdDisplayed();
        }
      }

      @Override
      public void onAdTimeout() {
        if(listener != null) {
          listener.onAdTimeout();
        }
        for(AdListener6 l : listeners) {
          l.onAdTimeout();
        }
      }

      @Override
      public void onAdClicked() {
        if(listener != null) {
          listener.onAdClicked();
        }
        for(AdListener6 l : listeners) {
          l.onAdClicked();
        }
      }

      @Override
      public void onAdClosed() {
        if(listener != null) {
          listener.onAdClosed();
        }
        for(AdListener6 l : listeners) {
          l.onAdClosed();
        }
      }

      @Override
      public void onAdFailed(String error) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = AdController.this.loader.getPositionCode() + StringDecoder.decode(new byte[]{}, new byte[]{});
        if(listener != null) {
          listener.onAdFailed(error);
        }
        for(AdListener6 l : listeners) {
          l.onAdFailed(error);
        }
      }

      @Override
      public void onSkippedVideo() {
        if(listener != null) {
          listener.onSkippedVideo();
        }
        for(AdListener6 l : listeners) {
          l.onSkippedVideo();
        }
      }

      @Override
      public void onAdFinished() {

      }
    };
    // The manager is created after the relay is built because it takes the relay as its event
    // sink; the relay reads loader only inside its callbacks.
    loader = new AdLoadManager3(context, request, callback, adEventListener);
  }

  public void setListener(AdEventListener5 listener) {
    this.listener = listener;
  }

  /**
   * Marks the controller loaded before the preload result arrives, so isLoaded is true even if
   * that result later comes back false.
   */
  public void load() {
    loaded = true;
    StringDecoder.decode(new byte[]{}, new byte[]{});
    String message = loader.getPositionCode() + StringDecoder.decode(new byte[]{}, new byte[]{});
    AdPreloadManager.getInstance().load(this, new ResultCallback3<Boolean>() {
      @Override
      public void onResult(Boolean o) {
        if(o) {
          StringDecoder.decode(new byte[]{}, new byte[]{});
          String result = loader.getPositionCode() + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
          StringDecoder.decode(new byte[]{}, new byte[]{});
          String result = loader.getPositionCode() + StringDecoder.decode(new byte[]{}, new byte[]{});
          // On a false result, resetFlags128 runs later on the manager through DelayedRunner
          // rather than inside this callback.
          DelayedRunner.post(loader::resetFlags128);
        }
      }
    });
  }

  public AdLoader getAdLoader() {
    return loader.getCurrentLoader();
  }

  public void show(Activity activity, AdViewState request) {
    loader.loadAdWithConfig(activity, request);
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void resume() {
    loader.handleClose();
  }

  /**
   * Appends without a duplicate check, so adding the same listener twice delivers each event to it
   * twice.
   */
  public void addListener(AdEventListener5 listener) {
    listeners.add(listener);
  }

  /**
   * Same flow as load, but it clears the loaded flag first, and a false result posts reloadAll
   * instead of resetFlags128; destroy calls reloadAll directly.
   */
  public void reset() {
    loaded = false;
    StringDecoder.decode(new byte[]{}, new byte[]{});
    String message = loader.getPositionCode() + StringDecoder.decode(new byte[]{}, new byte[]{});

    AdPreloadManager.getInstance().load(this, new ResultCallback3<Boolean>() {
      @Override
      public void onResult(Boolean o) {
        if(o) {
          StringDecoder.decode(new byte[]{}, new byte[]{});
          String result = loader.getPositionCode() + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
          StringDecoder.decode(new byte[]{}, new byte[]{});
          String result = loader.getPositionCode() + StringDecoder.decode(new byte[]{}, new byte[]{});
          DelayedRunner.post(loader::reloadAll);
        }
      }
    });
  }


  public void bindActivity(Activity activity) {
    loader.loadWithActivity(activity);
  }

  public void recycle() {
    loader.attachLoader();
  }

  public void dismiss(Activity activity) {
    loader.loadAd(activity, -1);
  }

  public AdViewState getConfig() {
    return loader.getCallback();
  }

 public AdDetails getAdInfo() {
    return loader.getLoaderInfo2();
  }

  public void release() {
    loader.release();
  }

  public void destroy() {
    loader.reloadAll();
  }

  public void pause() {
    loader.postLoadTask();
  }

  public String getPlacementId() {
    return loader.getPositionCode();
  }

}
