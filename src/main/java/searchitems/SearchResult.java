package searchitems;

/** A link found for a search item, with the title and subtitle its row shows. */
public final class SearchResult {
    public final String link;
    public final String title;
    public final String subtitle;

    public SearchResult(String link, String title, String subtitle) {
        this.link = link;
        this.title = title;
        this.subtitle = subtitle;
    }
}
