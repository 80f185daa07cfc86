/*
 * Mutable data holder for one card's text, links, counters and flags, all public fields.
 */
package app.model;

public final class CardInfo {
    public String badge;
    public int count;
    public String description;
    public String imageUrl;
    public String label;
    public String linkUrl;
    public int order;
    public int priority;
    public int resId;
    public String title;
    public String subtitle;
    public String type;
    public boolean visible;

    /**
     * Title, subtitle, description and badge start empty; imageUrl, label, linkUrl and type stay
     * null.
     */
    public CardInfo() {
        this.title = "";
        this.subtitle = "";
        this.description = "";
        this.badge = "";
    }

    @Override
    public final String toString() {
        // A fresh instance prints as two spaces.
        return this.title + " " + this.subtitle + " " + this.description;
    }
}
