/*
 * Flat record behind one card, with its values kept as strings except rating. MyAdapterTest shows
 * rating feeding a progress bar of maximum 100 and totalView kept as a digit string.
 */
package daldetia.studio.mainobject;

/**
 * One video as the list shows it; Gson writes and reads the cache file and the asset by these
 * field names.
 */
public class VideoObject {

    /**
     * description, likeCount and dislikeCount have setters but no getters; Gson reads fields
     * directly, so they still reach the cache file, as MyDataLoaderTest checks.
     */
    private String videoId, title, description, thumbnail, publishedTime;
    private String totalView, likeCount, dislikeCount;
    private int rating;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    public String getTotalView() {
        return totalView;
    }

    public void setTotalView(String totalView) {
        this.totalView = totalView;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setDislikeCount(String dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
