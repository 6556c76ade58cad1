package remove.video.logo.Interface;

import remove.video.logo.model.Model_VidList_Buketname;

/**
 * Taps from the folder and video lists, handed to the hosting activity.
 */
public interface RecyclerviewOnclicks {
    void OnCLicks(Model_VidList_Buketname model_vidList_buketname);

    void On_Video_Clicks(String path);
}
