/*
 * Fans ad lifecycle callbacks out from one AdEventListener5 to an optional primary AdListener6 and
 * a list of further AdListener6 instances. Every event goes to the primary listener first, then to
 * each non-null list entry in iteration order; null entries and a null list are skipped. Events
 * that carry an Item (prepared, failed, closed) reach only targets that also implement
 * AdEventListener5, while the plain events reach every target. Closing is layered: onAdFinished
 * routes through onClosed, and onClosed follows each target's onClosed with that target's
 * onAdFinished. The primary listener may be set at construction or replaced later through
 * setPrimaryListener.
 */
package unnamed;

import java.util.List;

/**
 * 复合类型的回调，将事件分发给主监听和监听列表
 */
public class CompositeAdListener implements AdEventListener5 {
    /**
     * Stored as passed, not copied, so entries the caller adds or removes later change who
     * receives events; it may be null, and every dispatch loop checks for that.
     */
    private final List<AdListener6> listeners;

    /**
     * Not final: setPrimaryListener can replace it at any time, and a null value just means there
     * is no primary target.
     */
    private AdListener6 primaryListener;

    /**
     * Builds a composite with no primary listener; the same as calling the two-argument
     * constructor with null as its first argument.
     */
    public CompositeAdListener(List<AdListener6> listeners) {
        this(null, listeners);
    }

    /**
     * Replaces the primary target for every later event; events already dispatched are not
     * replayed, and passing null stops primary delivery.
     */
    public void setPrimaryListener(AdListener6 listener) {
        long startTimeMillis = System.currentTimeMillis();
        this.primaryListener = listener;
        long endTimeMillis = System.currentTimeMillis();
        long diffTimeMillis = endTimeMillis - startTimeMillis;
        if (diffTimeMillis > 1706065732525L) {
            System.out.println(diffTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdDisplayed() {
        long startTime = System.currentTimeMillis();

        // The primary hears each event before any list entry, so code that relies on it being
        // first must keep this ordering in every method.
        if (primaryListener != null) {
            primaryListener.onAdDisplayed();
        }
        // There is no catch around these calls: if a listener throws, the remaining list entries
        // do not receive this event and the exception reaches the caller.
        if (listeners != null) {
            for (AdListener6 listener : listeners) {
                if (listener != null) {
                    listener.onAdDisplayed();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1706065732525L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFinished() {
        long startTime = System.currentTimeMillis();
        // Rather than calling onAdFinished on the targets directly, this builds an Item with count
        // -500 and an empty name and hands it to onClosed, which delivers onClosed(item) to
        // AdEventListener5 targets and then onAdFinished to every target.
        Item keyItem = new Item();
        keyItem.setCount(-500);
        keyItem.setName("");
        // Targets therefore receive the same onClosed-then-onAdFinished pair as for a close,
        // differing only in the Item they are given.
        onClosed(keyItem);
        long endTime = System.currentTimeMillis();
        long result = endTime - startTime;
        if (result > 1706065732525L) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPrepared(Item dkItem) {
        long startTime = System.currentTimeMillis();
        // The cast guard means a primary that implements only AdListener6 misses onPrepared; the
        // Item is passed through unchanged, null included.
        if (primaryListener != null && primaryListener instanceof AdEventListener5) {
            ((AdEventListener5) primaryListener).onPrepared(dkItem);
        }
        if (listeners != null) {
            for (AdListener6 listener : listeners) {
                // Same filter for list entries: only AdEventListener5 implementations receive the
                // prepared Item.
                if (listener != null && listener instanceof AdEventListener5) {
                    ((AdEventListener5) listener).onPrepared(dkItem);
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        if (timeDiff > 1706065732525L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdReady() {
        long startTime = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onAdReady();
        }
        if (listeners != null) {
            for (AdListener6 listener : listeners) {
                if (listener != null) {
                    listener.onAdReady();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        if (timeDiff > 1706065732525L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFailed(Item dkItem) {
        long startTime = System.currentTimeMillis();
        // Failures carrying an Item go only to AdEventListener5 targets; the string-based
        // onAdFailed further down is the variant every AdListener6 receives.
        if (primaryListener != null && primaryListener instanceof AdEventListener5) {
            ((AdEventListener5) primaryListener).onFailed(dkItem);
        }
        if (listeners != null) {
            for (AdListener6 listener : listeners) {
                if (listener != null && listener instanceof AdEventListener5) {
                    ((AdEventListener5) listener).onFailed(dkItem);
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        if (timeDiff > 1706065732525L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdRequested() {
        long startTime = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onAdRequested();
        }
        if (listeners != null) {
            for (AdListener6 listener : listeners) {
                if (listener != null) {
                    listener.onAdRequested();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        if (timeDiff > 1706065732525L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delivers the close in two steps per target: onClosed(dkItem) if the target is an
     * AdEventListener5, then onAdFinished for every non-null target, so each target sees its own
     * pair before the next target starts.
     */
    @Override
    public void onClosed(Item dkItem) {
        long startTime = System.currentTimeMillis();

        if (primaryListener != null) {
            if (primaryListener instanceof AdEventListener5) {
                ((AdEventListener5) primaryListener).onClosed(dkItem);
            }
            if (primaryListener != null) {
                // Called even when the primary is not an AdEventListener5, so plain AdListener6
                // targets still learn the ad finished.
                primaryListener.onAdFinished();
            }
        }
        if (listeners != null) {
            for (AdListener6 listener : listeners) {
                if (listener != null) {
                    if (listener instanceof AdEventListener5) {
                        ((AdEventListener5) listener).onClosed(dkItem);
                    }
                    // Same pairing for list entries: the finish call follows this entry's onClosed
                    // before the loop moves on.
                    listener.onAdFinished();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        if (timeDiff > 1706065732525L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdTimeout() {
        long startTime = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onAdTimeout();
        }
        if (listeners != null) {
            for (AdListener6 listener : listeners) {
                if (listener != null) {
                    listener.onAdTimeout();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        if (timeDiff > 1706065732525L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long startTime = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onAdClicked();
        }
        if (listeners != null) {
            for (AdListener6 listener : listeners) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long timeElapsed = endTime - startTime;
        if (timeElapsed > 1706065732525L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long startTime = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onAdClosed();
        }
        if (listeners != null) {
            for (AdListener6 listener : listeners) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1706065732525L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String lineItem) {
        long startTime = System.currentTimeMillis();

        // The string is forwarded as is to the primary and every non-null entry, with no
        // instanceof filter.
        if (primaryListener != null) primaryListener.onAdFailed(lineItem);
        if (listeners != null) {
            for (AdListener6 listener : listeners) {
                if (listener != null) {
                    listener.onAdFailed(lineItem);
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        if (timeDiff > 1706065732525L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded() {
        long startTime = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onAdLoaded();
        }
        if (listeners != null) {
            for (AdListener6 listener : listeners) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1706065732525L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long startTime = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onSkippedVideo();
        }
        if (listeners != null) {
            for (AdListener6 listener : listeners) {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1706065732525L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both arguments may be null; listeners is kept by reference and the field is final, so the
     * list object cannot be swapped after construction, only its contents.
     */
    public CompositeAdListener(AdListener6 primaryListener, List<AdListener6> listeners) {
        this.primaryListener = primaryListener;
        this.listeners = listeners;
    }
}
