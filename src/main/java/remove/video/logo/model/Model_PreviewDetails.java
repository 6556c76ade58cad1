package remove.video.logo.model;

/**
 * One saved video in the collection grid: its path and its formatted duration.
 */
public class Model_PreviewDetails {

    private String Vid_Path, Vid_Duration;

    public String getVid_Path() {
        return Vid_Path;
    }

    public void setVid_Path(String vid_Path) {
        Vid_Path = vid_Path;
    }

    public String getVid_Duration() {
        return Vid_Duration;
    }

    public void setVid_Duration(String vid_Duration) {
        Vid_Duration = vid_Duration;
    }
}
