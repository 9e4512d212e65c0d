/*
 * Plain holder for one topic from a category list, with getters and setters only. Video_related
 * reuses headline, img and url as an episode's name, image and path, and CardAdapter binds
 * headline and img to a card.
 */
package orange.forkids.dev.forkids.json_volley;

/**
 * A topic of a category list: url is the stream to play, urlDownload the file.
 */
public class Video {
    /**
     * Every field is a string, ids included, and each stays null until its setter is called.
     */
    private String id, headline, DDL2_ID, img, urlDownload, url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getDDL2_ID() {
        return DDL2_ID;
    }

    public void setDDL2_ID(String DDL2_ID) {
        this.DDL2_ID = DDL2_ID;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrlDownload() {
        return urlDownload;
    }

    public void setUrlDownload(String urlDownload) {
        this.urlDownload = urlDownload;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
