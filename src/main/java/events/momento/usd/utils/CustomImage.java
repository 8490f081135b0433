package events.momento.usd.utils;

/**
 * An image shown in the image viewer: the full image URL and its thumbnail URL.
 */
public class CustomImage {

    private String url;
    private String thumbnail;

    public CustomImage(String url, String thumbnail) {
        this.url = url;
        this.thumbnail = thumbnail;
    }

    public String getUrl() {
        return url;
    }
}
