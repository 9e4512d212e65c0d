package orange.forkids.dev.forkids.json_volley;

/**
 * An episode of a series or a song of a topic. Its name, image and path are a Video's headline,
 * image and url, so CardAdapterRelated shows it as CardAdapter shows a topic.
 */
public class Video_related extends Video {
    private String topic_id;

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getVideo_name() {
        return getHeadline();
    }

    public void setVideo_name(String video_name) {
        setHeadline(video_name);
    }

    public String getVideo_img() {
        return getImg();
    }

    public void setVideo_img(String video_img) {
        setImg(video_img);
    }

    public String getVideo_path() {
        return getUrl();
    }

    public void setVideo_path(String video_path) {
        setUrl(video_path);
    }
}
