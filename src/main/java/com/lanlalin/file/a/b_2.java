package com.lanlalin.file.a;

/**
 * One step of a file task chain (download, verify, unzip). A step that succeeds starts the step
 * queued after it.
 */
public abstract class b_2 {

    private b_2 next;

    protected volatile boolean stopped;

    /**
     * Queues the step that runs after this one succeeds.
     */
    public void a(b_2 next) {
        this.next = next;
    }

    /**
     * Starts this step.
     */
    public abstract void d();

    /**
     * Deletes what this step left on disk. Nothing by default.
     */
    public void a() {
    }

    /**
     * Stops this step and the steps queued after it.
     */
    public void e() {
        stopped = true;
        if (next != null) {
            next.e();
        }
    }

    protected void startNext() {
        if (!stopped && next != null) {
            next.d();
        }
    }
}
