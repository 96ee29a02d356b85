package daldetia.studio.videoobjects;

import java.util.List;

/**
 * The YouTube Data API v3 search answer, as far as the loader reads it.
 */
public class VideoDraft {

    /**
     * Null if the answer has no items key.
     */
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
