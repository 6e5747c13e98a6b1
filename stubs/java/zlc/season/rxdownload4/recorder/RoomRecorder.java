// Stands in for RxDownload4's RoomRecorder (zlc.season.rxdownload4.recorder, not served by any
// registry). The replacement keeps no download records: its managers live as long as the process.
package zlc.season.rxdownload4.recorder;

public class RoomRecorder {
}
