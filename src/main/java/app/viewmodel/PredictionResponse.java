package app.viewmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the recommendation routes (/predict_near, /predict_world, /predict_mutual): a status
 * code, a message and the suggested profiles under "data".
 */
public class PredictionResponse {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * status is boxed and null when the reply omits it; check for null before unboxing. data may
     * be null too.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<BabblerProfile> data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<BabblerProfile> getData() {
        return data;
    }
}
