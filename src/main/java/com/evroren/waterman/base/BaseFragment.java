package com.evroren.waterman.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Base fragment that, on attach, keeps the host activity, creates a loading dialog for it and
 * requires the host to implement FragmentCallback.
 */
public class BaseFragment extends Fragment {

    protected com.evroren.waterman.callback.FragmentCallback callback;
    protected Activity activity;
    protected com.evroren.waterman.widget.dialog.LoadingDialog loadingDialog;
    protected Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm")
            .create();

    public BaseFragment() {
        super();
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        this.activity = activity;
        loadingDialog = new com.evroren.waterman.widget.dialog.LoadingDialog(activity);
        try {
            // A host that does not implement FragmentCallback fails here with a ClassCastException
            // naming the activity.
            callback = (com.evroren.waterman.callback.FragmentCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement FragmentCallBack");
        }
    }
}
