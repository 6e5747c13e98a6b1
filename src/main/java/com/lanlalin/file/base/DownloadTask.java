/*
 * Abstract download task that holds a mutable integer state starting at 1 and a parent link;
 * subclasses supply start().
 */
package com.lanlalin.file.base;

public abstract class DownloadTask {

    private DownloadTask parent;
    private int state = 1;

    public abstract void start();


    public DownloadTask getParent() {
        return parent;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
