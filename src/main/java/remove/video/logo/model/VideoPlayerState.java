package remove.video.logo.model;

/**
 * The video being edited and the chosen range, all times in milliseconds.
 */
public class VideoPlayerState {

    private String filename;
    private int start, stop, currentTime;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getStop() {
        return stop;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    /** The length of the chosen range. */
    public int getDuration() {
        return stop - start;
    }
}
