package events.momento.usd.data;

/**
 * One tile of the file picker: its icon drawable, its title and the source id it stands for.
 */
public class MediaItem {

    public int icon;
    public String title;
    public int id;

    public MediaItem(int icon, String title, int id) {
        this.icon = icon;
        this.title = title;
        this.id = id;
    }
}
