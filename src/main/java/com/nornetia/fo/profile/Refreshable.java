/*
 * Single-method contract for anything that can be told to refresh.
 */
package com.nornetia.fo.profile;

public abstract interface Refreshable {
    public abstract void refresh();
}
