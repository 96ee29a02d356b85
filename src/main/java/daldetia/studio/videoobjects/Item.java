/*
 * One search result, pairing its id object with its snippet.
 */
package daldetia.studio.videoobjects;

public class Item {

    private Id id;
    private Snippet snippet;

    public Id getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }
}
