/*
 * Adapts the AdLoaderPool slot store to the AdLoaderCache4 interface by turning each caller's
 * position id into a pool key and forwarding to the matching pool operation. Most methods build
 * that key by putting the same decoded prefix in front of positionId, so entries written through
 * one method are found by the others only because they share that prefix. Lookups that pick a
 * loader go through obtainLoader or obtainLoaders with an AdContainer2 built for the key, with
 * visibility, mute and click flags chosen per method. Each method also reads the wall clock before
 * and after its work and prints the elapsed milliseconds when they exceed a fixed constant.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdLoaderCache2 extends AdLoaderPool implements AdLoaderCache4 {
   
   public AdLoaderCache2() {
      // Extends the inherited log tag with a decoded suffix, so instances made this way log under
      // a longer tag than the tag passed to the superclass.
      logTag = logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
   }

   @Override
   public void mergeFrom(String positionId, AdRegistry registry) {
      // This start time and the end time read after the delegate call bracket only the pool work;
      // the same timing block closes every method below.
      long startTime = System.currentTimeMillis();
      
      // Stores, under the prefixed key, whatever the registry holds cached for the unprefixed
      // positionId, so the registry and this pool use different keys for the same position.
      this.putSlotLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, registry.getCachedLoaders(positionId));

      long endTime = System.currentTimeMillis();
      long costTime = endTime - startTime;
      // Elapsed milliseconds are printed to standard output only when they are greater than this
      // constant; equal or smaller values print nothing.
      if (costTime > 1706065732574L) {
         System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public String dumpSlot(String positionId) {
      long startTime = System.currentTimeMillis();
      
      String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId;
      StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // Reads the slot map directly; a missing key leaves the builder with only its initial text,
      // so an unknown position yields that text rather than null.
      ConcurrentSkipListSet<CachedAdLoader> set = this.slots.get(key);
      if (set != null) {
         builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
         builder.append(key);
         builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

         // Walks the skip-list set in its sorted order, appending each loader's description
         // followed by a separator, so the dump lists loaders in the order the set ranks them.
         for (CachedAdLoader cached : set) {
            builder.append(cached.loader.getDescription());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      }

      String result = builder.toString();
      
      long endTime = System.currentTimeMillis();
      long costTime = endTime - startTime;
      if (costTime > 1706065732574L) {
         System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      
      return result;
   }

   @Override
   public AdLoader obtainLoader(String positionId, boolean clickable) {
      long startTime = System.currentTimeMillis();
      
      // Asks for a visible, unmuted loader with no preferred loader and passes the caller's
      // clickable flag through; getOrCreateLoader builds the same container but lets the caller
      // pick the loader and mute flag.
      AdLoader loader = this.obtainLoader(AdContainer2.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId)
        .withVisible(true)
        .withLoader(null)
        .withMuted(false)
        .withClickable(clickable)
        .build());

      long endTime = System.currentTimeMillis();
      long costTime = endTime - startTime;
      if (costTime > 1706065732574L) {
         System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      
      return loader;
   }

   @Override
   public Set<CachedAdLoader> getItems(String positionId) {
         long startTime = System.currentTimeMillis();
         
         Set<CachedAdLoader> set = this.getSlotLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

         long endTime = System.currentTimeMillis();
         long costTime = endTime - startTime;
         if (costTime > 1706065732574L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return set;
      }

      @Override
      public void onSlotEmptied(int count) {
         long startTime = System.currentTimeMillis();
         
         // A zero or negative count skips both the log line and the request, so only a positive
         // count triggers a new request.
         if (count > 0) {
            Logger3.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The count itself, converted with String.valueOf, is what becomes the first argument;
            // for a count of 3 the call receives "3".
            AdPoolManager.getInstance().requestPosition(String.valueOf(count), "");
         }

         long endTime = System.currentTimeMillis();
         long costTime = endTime - startTime;
         if (costTime > 1706065732574L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      }

      @Override
   public Collection<? extends SortedSet<CachedAdLoader>> getAllGroups() {
      long startTime = System.currentTimeMillis();
      
      // Returns every slot set in the pool with no key prefix, so this is the one accessor not
      // limited to a single position.
      Collection collection = this.getAllSlotSets();

      long endTime = System.currentTimeMillis();
      long costTime = endTime - startTime;
      if (costTime > 1706065732574L) {
         System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      
      return collection;
   }

   @Override
   public Set<CachedAdLoader> getFilteredItems(String positionId, boolean filtered) {
      long startTime = System.currentTimeMillis();
      
      // The filtered flag is forwarded unchanged to the pool's two-argument getLoaders, which
      // decides what filtering means.
      Set<CachedAdLoader> set = this.getLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, filtered);

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1706065732574L) {
           System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

      return set;
   }

   @Override
   public AdLoader getOrCreateLoader(String positionId, @Nullable AdLoader loader, boolean muted, boolean clickable) {
      long startTime = System.currentTimeMillis();
      
      // Same container shape as obtainLoader(String, boolean), except that the loader, which may
      // be null, and the mute flag come from the caller.
      AdLoader result = this.obtainLoader(AdContainer2.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId)
        .withVisible(true)
        .withLoader(loader)
        .withMuted(muted)
        .withClickable(clickable)
        .build());
        
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1706065732574L) {
           System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
      return result;
   }

   @Override
   public void removeLoader(String positionId) {
      long startTime = System.currentTimeMillis();
      
      this.removeSlot(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

      long endTime = System.currentTimeMillis();
      long costTime = endTime - startTime;
      if (costTime > 1706065732574L) {
         System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public void putLoader(String positionId, AdLoader loader) {
      long startTime = System.currentTimeMillis();
      
      // Passes the raw positionId because register adds the key prefix itself; adding it here as
      // well would store the loader under a doubled prefix that no lookup in this class builds.
      this.register(positionId, loader);

      long endTime = System.currentTimeMillis();
      long costTime = endTime - startTime;
      if (costTime > 1706065732574L) {
         System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public void addLoader(String positionId, AdLoader loader) {
      long startTime = System.currentTimeMillis();
      
      // Unlike register, this stores the loader without calling markCached on it first.
      this.putLoader2(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, loader);

      long endTime = System.currentTimeMillis();
      long costTime = endTime - startTime;
      if (costTime > 1706065732574L) {
         System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public AdLoader findLoader(String positionId, String type, int index) {
      long startTime = System.currentTimeMillis();
      
      // Type and index are forwarded as given; only positionId gets the prefix.
      AdLoader loader = this.findLoaderByType(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, type, index);

      long endTime = System.currentTimeMillis();
      long costTime = endTime - startTime;
      if (costTime > 1706065732574L) {
         System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return loader;
   }

   @Override
   public void register(String positionId, AdLoader loader) {
      long startTime = System.currentTimeMillis();
      
      // The loader is marked before it is inserted, and a null loader throws NullPointerException
      // here, before the pool is touched.
      loader.markCached();
      this.putLoader2(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, loader);

      long endTime = System.currentTimeMillis();
      long costTime = endTime - startTime;
      if (costTime > 1706065732574L) {
         System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

      @Override
   public boolean hasLoader(String positionId) {
      long startTime = System.currentTimeMillis();
      
      // Answers through containsSlot on the prefixed key, so positions stored through mergeFrom,
      // addLoader, putLoader or register are all seen here under the same key.
      boolean contains = this.containsSlot(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
      
      long endTime = System.currentTimeMillis();
      long costTime = endTime - startTime;
      if (costTime > 1706065732574L) {
         System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      
      return contains;
   }

   @Override
   public AdLoader findLoader(String positionId) {
      long startTime = System.currentTimeMillis();
      
      // Unlike the other single-loader lookups, this builds the container as not visible and never
      // sets the clickable flag, leaving it at whatever the builder starts with.
      AdLoader loader = this.obtainLoader(AdContainer2.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId)
        .withVisible(false)
        .withLoader(null)
        .withMuted(false)
        .build());
        
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1706065732574L) {
           System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
      return loader;
   }

   @Override
   public int countLoaders(String positionId, boolean filtered) {
      long startTime = System.currentTimeMillis();
      
      // Calls super explicitly because this class overrides countLoaders with the same parameter
      // types, so an unqualified call would recurse into this method without end.
      int count = super.countLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, filtered);

      long endTime = System.currentTimeMillis();
      long costTime = endTime - startTime;
      if (costTime > 1706065732574L) {
         System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      
      return count;
   }

   @Override
   public AdLoader[] getLoaders(String positionId, @Nullable AdLoader loader, boolean muted) {
      long startTime = System.currentTimeMillis();
      
      // The only lookup that returns several loaders: it sets title and placement id to null,
      // always sets clickable to true, and returns the array obtainLoaders produces.
      AdLoader[] loaders = this.obtainLoaders(AdContainer2.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId)
      .withVisible(true)
      .withTitle(null)
      .withPlacementId(null)
      .withLoader(loader)
      .withMuted(muted).withClickable(true)
      .build());
      long endTime = System.currentTimeMillis();
      long costTime = endTime - startTime;
      if (costTime > 1706065732574L) {
         System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      
      return loaders;
   }

   public AdLoaderCache2(String tag) {
      // Hands the tag to AdLoaderPool and skips the suffix that the no-argument constructor adds
      // to logTag.
      super(tag);
   }
}
