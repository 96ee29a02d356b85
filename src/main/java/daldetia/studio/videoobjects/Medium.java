/*
 * Gson target for one thumbnail size; only its url is read.
 */
package daldetia.studio.videoobjects;

public class Medium {

    private String url;

    public String getUrl() {
        return url;
    }
}
