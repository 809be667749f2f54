/*
 * Plain holder for one news entry, its id and summary text, each stored and returned unchanged
 * through its getter and setter.
 */
package com.evroren.waterman.model;

import com.evroren.waterman.BaseModel;

public class NewsItem extends BaseModel {

    private String newsID;
    private String newsSummary;
    
    public String getNewsID() {
        return newsID;
    }
    public void setNewsID(String newsID) {
        this.newsID = newsID;
    }
    public String getNewsSummary() {
        return newsSummary;
    }
    public void setNewsSummary(String newsSummary) {
        this.newsSummary = newsSummary;
    }
    
    
}
