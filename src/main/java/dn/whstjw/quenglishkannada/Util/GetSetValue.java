/*
 * Mutable record for one entry: its text and a tag in each language, an ID and a favourite marker,
 * held in public fields with plain getters and setters.
 */
package dn.whstjw.quenglishkannada.Util;

public class GetSetValue {
    /**
     * The fields are public, so code can skip the setters, and every field stays null until it is
     * set.
     */
    public String strLang1, strLang2, tagLang1, tagLang2, Fav;
    public String ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getStrLang1() {
        return strLang1;
    }

    public void setStrLang1(String strLang1) {
        this.strLang1 = strLang1;
    }

    public String getStrLang2() {
        return strLang2;
    }

    public void setStrLang2(String strLang2) {
        this.strLang2 = strLang2;
    }

    public String getTagLang1() {
        return tagLang1;
    }

    public void setTagLang1(String tagLang1) {
        this.tagLang1 = tagLang1;
    }

    public String getTagLang2() {
        return tagLang2;
    }

    public void setTagLang2(String tagLang2) {
        this.tagLang2 = tagLang2;
    }


    public String getFav() {
        return Fav;
    }

    /**
     * The favourite marker is a String, and no format for it is enforced here.
     */
    public void setFav(String fav) {
        Fav = fav;
    }

}
