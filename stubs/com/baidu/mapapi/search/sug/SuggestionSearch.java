// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.sug.SuggestionSearch. The app never
// asks for suggestions, so it only keeps its listener until destroy.
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {

    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
