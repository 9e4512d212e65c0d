/*
 * Plain holder for one saved favourite, with a getter and setter per column and no logic of its
 * own. FavoritFragment copies these fields into the extras that start the video screen. The video
 * screen compares its video against id_org to choose between saving and removing, then deletes by
 * id.
 */
package orange.forkids.dev.forkids.Favorit_DB;

/**
 * A row of the favorites table.
 */
public class videos {
    /**
     * id is the row key that delete_video takes, while id_org is the video's own id that the
     * favourite button matches on, so mixing the two would remove the wrong row or never find a
     * match.
     */
    private int id, type, topic_id, cid, id_org;
    /**
     * save_name reaches the video screen as its name, main_name as its main_name, and path as the
     * URL it plays.
     */
    private String main_name, save_name, img, path, urlDownload;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMain_name() {
        return main_name;
    }

    public void setMain_name(String main_name) {
        this.main_name = main_name;
    }

    public String getSave_name() {
        return save_name;
    }

    public void setSave_name(String save_name) {
        this.save_name = save_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getId_org() {
        return id_org;
    }

    public void setId_org(int id_org) {
        this.id_org = id_org;
    }

    public String getUrlDownload() {
        return urlDownload;
    }

    public void setUrlDownload(String urlDownload) {
        this.urlDownload = urlDownload;
    }
}
