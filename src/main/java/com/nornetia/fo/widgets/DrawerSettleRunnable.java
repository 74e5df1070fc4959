/*
 * Wraps a DrawerLayout.e instance as a Runnable; each run forwards to that instance's c method.
 */
package com.nornetia.fo.widgets;

class DrawerSettleRunnable implements Runnable {
    final DrawerLayout.e settleTask;

    DrawerSettleRunnable(DrawerLayout.e settleTask) {
        this.settleTask = settleTask;
    }

    @Override
    public void run() {
        settleTask.c();
    }
}
