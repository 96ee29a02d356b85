/*
 * Gson target for a search result's id object; only videoId is read.
 */
package daldetia.studio.videoobjects;

public class Id {

    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
