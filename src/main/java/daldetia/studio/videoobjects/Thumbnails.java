/*
 * Gson target for a snippet's thumbnail sizes; only medium is mapped.
 */
package daldetia.studio.videoobjects;

public class Thumbnails {

    private Medium medium;

    public Medium getMedium() {
        return medium;
    }
}
