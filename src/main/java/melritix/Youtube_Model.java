/*
 * Holds one video's title, url and thumbnail, each read once in the constructor. Being
 * Serializable lets a list of them travel as an intent extra, as list_video does.
 */
package melritix;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One video of an app, parsed from an object of its youtube_data array. The keys title, url and
 * thumbnail are required.
 */
public class Youtube_Model implements Serializable {
    String title, url, thumbnail;

    public Youtube_Model(JSONObject jsonObject) throws JSONException {
        title = jsonObject.getString("title");
        url = jsonObject.getString("url");
        thumbnail = jsonObject.getString("thumbnail");
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
