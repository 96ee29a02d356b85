/*
 * Gson target for the descriptive part of a search result: publish time, title, description and
 * the set of thumbnails, matched by field name.
 */
package daldetia.studio.videoobjects;

public class Snippet {

    private String publishedAt, title, description;
    private Thumbnails thumbnails;

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }
}
