/*
 * Declares an entry point that loads either one ItemMetadata material or a list of them, and
 * records show and click events for the entrance as a whole or for one item. A load reports back
 * only through its listener, which gets either a non-null result or an error code and message.
 * FunctionXiaomanEntrance is an implementation whose methods all return without using their
 * arguments, so a caller that loads through it gets neither onSuccess nor onError.
 */
package com.talratra.guang.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

import unnamed.StringDecoder;
import unnamed.ItemMetadata;

@Keep
public interface XiaomanEntrance {

    /**
     * The result comes back through the listener, not as a return value, so the caller must keep
     * any follow-up work in the listener.
     */
    void loadMaterial(MaterialListener listener);

    void loadMaterials(MaterialsListener listener);

    /**
     * The no-argument stat methods report for the entrance as a whole; the overloads below take
     * the specific item the event belongs to.
     */
    void statClick();

    void statShow();

    void statClick(ItemMetadata item);

    void statShow(ItemMetadata item);

    @Keep
    interface MaterialListener {

        /**
         * The material passed here is declared non-null, so a failure to produce one belongs in
         * onError instead.
         */
        void onSuccess(@NonNull ItemMetadata material);

        /**
         * The error code is a String rather than a number, so callers compare it as text.
         */
        void onError(String code, String msg);

    }

    @Keep
    interface MaterialsListener {

        /**
         * The list is declared non-null; an implementation with nothing to return should pass an
         * empty list rather than null.
         */
        void onSuccess(@NonNull List<ItemMetadata> materials);

        void onError(String code, String msg);

    }

    /**
     * Every method here ignores its arguments and reports nothing, and the listener passed to
     * either load is never called.
     */
    @Keep
    class FunctionXiaomanEntrance implements XiaomanEntrance {

        @Override
        public void loadMaterial(MaterialListener listener) {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1706065737760L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void loadMaterials(MaterialsListener listener) {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1706065737760L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statClick() {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1706065737760L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statShow() {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1706065737760L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statClick(ItemMetadata item) {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1706065737760L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statShow(ItemMetadata item) {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1706065737760L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

}
