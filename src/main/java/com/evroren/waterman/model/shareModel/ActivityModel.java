/*
 * Holds one share activity as the server sends it: its type, id, logo and description, each a
 * plain string with a getter and setter. ShareManager2 fills a list of these with a default Gson,
 * which matches JSON keys to field names exactly, so the capitalised names here must equal the
 * JSON keys.
 */
package com.evroren.waterman.model.shareModel;

import com.evroren.waterman.BaseModel;

public class ActivityModel extends BaseModel {
    private String ActivityType;
    private String ActivityId;
    private String ActivityLogo;
    private String ActivityDescription;

    public String getActivityType() {
        return ActivityType;
    }

    public void setActivityType(String activityType) {
        ActivityType = activityType;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getActivityLogo() {
        return ActivityLogo;
    }

    public void setActivityLogo(String activityLogo) {
        ActivityLogo = activityLogo;
    }

    public String getActivityDescription() {
        return ActivityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        ActivityDescription = activityDescription;
    }
}
