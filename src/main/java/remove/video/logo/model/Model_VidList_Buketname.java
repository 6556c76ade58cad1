package remove.video.logo.model;

import java.util.ArrayList;

/**
 * One video folder: its bucket name and the videos in it.
 */
public class Model_VidList_Buketname {

    private String Bucket_name;
    private ArrayList<Model_AllListFile> Arl_video;

    public Model_VidList_Buketname(String bucket_name, ArrayList<Model_AllListFile> arl_video) {
        Bucket_name = bucket_name;
        Arl_video = arl_video;
    }

    public String getBucket_name() {
        return Bucket_name;
    }

    public ArrayList<Model_AllListFile> getArl_video() {
        return Arl_video;
    }
}
