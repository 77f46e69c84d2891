package app.learn.phrases.ui;

/**
 * One row of the phrases table; the constructor takes the columns in the table's order.
 */
public class Phrase {

    public int id;
    public int category;
    public String english;
    public String pinyin;
    public String chinese;
    /** Name of the phrase's raw sound resource. */
    public String audio;
    /** "1" when the phrase is a favourite. */
    public String fav;
    /** Whether this row is marked as the one last played. */
    public boolean selected = false;

    /**
     * SearchFragment passes columns 0 to 6 of SELECT * in this order, so reordering the table's
     * columns shifts every field.
     */
    public Phrase(int id, int category, String english, String pinyin, String chinese, String audio, String fav) {
        this.id = id;
        this.category = category;
        this.english = english;
        this.pinyin = pinyin;
        this.chinese = chinese;
        this.audio = audio;
        this.fav = fav;
    }
}
