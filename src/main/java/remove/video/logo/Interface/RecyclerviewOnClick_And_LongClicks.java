package remove.video.logo.Interface;

/**
 * Selection changes in the saved-videos grid, handed to the hosting activity.
 */
public interface RecyclerviewOnClick_And_LongClicks {
    /** The number of checked videos after a change. */
    void OnClicks(int count);

    void Selection_Clear();

    void Selection_Started();
}
