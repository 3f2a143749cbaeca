/*
 * Contract for objects that serialize to bytes and restore from them.
 */
package me.drakeet.multitype;

import android.support.annotation.NonNull;

public interface Savable {

    @NonNull
    byte[] toBytes();


    void init(@NonNull byte[] bytes);

}
