// Stands in for RxDownload4's EmptyNotification (zlc.season.rxdownload4.manager, not served by any
// registry): the notification creator that shows no notification.
package zlc.season.rxdownload4.manager;

public final class EmptyNotification {
    public static final EmptyNotification INSTANCE = new EmptyNotification();

    private EmptyNotification() {
    }
}
