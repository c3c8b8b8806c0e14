/*
 * Builds one entry from a JSON object: five string fields copied by key, plus a list of
 * Youtube_Model built from each element of the "youtube_data" array in order. It is Serializable
 * so whole items can be sent as intent extras between screens.
 */
package melritix;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class App_item implements Serializable {
    String id, name, link, referal_id, web_url;
    ArrayList<Youtube_Model> list = new ArrayList<>();

    /**
     * A missing key makes the org.json getters throw JSONException, which the constructor passes
     * on, so no partly filled item is returned; an empty "youtube_data" array gives an empty list.
     */
    public App_item(JSONObject jsonObject) throws JSONException {
        setId(jsonObject.getString("id"));
        setName(jsonObject.getString("name"));
        setLink(jsonObject.getString("link"));
        setReferal_id(jsonObject.getString("referal_id"));
        setWeb_url(jsonObject.getString("web_url"));


        JSONArray jsonArrayYoutube = jsonObject.getJSONArray("youtube_data");

        for (int i = 0; i < jsonArrayYoutube.length(); i++) {

            Youtube_Model bean = new Youtube_Model(jsonArrayYoutube.getJSONObject(i));

            list.add(bean);
            setList(list);
        }

    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getReferal_id() {
        return referal_id;
    }

    public String getWeb_url() {
        return web_url;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by callers show up in this item.
     */
    public ArrayList<Youtube_Model> getList() {
        return list;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setReferal_id(String referal_id) {
        this.referal_id = referal_id;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public void setList(ArrayList<Youtube_Model> list) {
        this.list = list;
    }

}
