/*
 * Shows a themed list dialog and reports the JSONObject behind a tapped row to an
 * OnServerSelectedListener. The constructor inflates the dilogview layout, makes this object the
 * listener for the list and the cancel button, and builds the Dialog, but does not show it.
 * Callers register their listeners and then call show. A row tap or the cancel button closes the
 * dialog.
 */
package com.zenlatro.diandong.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.ui.adapter.DilogAdapter;

import org.json.JSONObject;

public class DilogView implements OnClickListener, OnItemClickListener {

    private Activity activity;
    private View dialog_server_filter;
    private OnServerSelectedListener listener;
    private Dialog dialog;
    private Button btn_dialog_negative;
    private ListView listView;
    private DilogAdapter dilogAdapter;
    private OnloadAdapterlistview dlistview;

    public DilogView(Activity activity) {
        this.activity = activity;
        LayoutInflater inflater = activity.getLayoutInflater();
        this.dialog_server_filter = inflater.inflate(R.layout.dilogview, null);
        listView = (ListView) dialog_server_filter
                .findViewById(R.id.listview);
        listView.setScrollingCacheEnabled(false);
        // With no choice mode, tapped rows are not kept in a checked state.
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setScrollbarFadingEnabled(true);
        listView.setOnItemClickListener(this);
        btn_dialog_negative = (Button) dialog_server_filter
                .findViewById(R.id.btn_dialog_negative);
        btn_dialog_negative.setOnClickListener(this);
        this.dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(dialog_server_filter);
        reloadData();
    }

    private void reloadData() {

    }

    public void show() {
        this.dialog.show();
    }

    @Override
    public void onClick(View sender) {
        // The cancel button is the only view that registers this listener, so any other sender is
        // ignored.
        if (sender == this.btn_dialog_negative) {
            dialog.dismiss();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Any failure in looking up the row, casting it to JSONObject or running the listener is
        // swallowed, so the dismiss below runs on every tap.
        try {
            JSONObject json = (JSONObject) dilogAdapter.getItem(position);
            this.listener.onServerSelected(json);
        } catch (Exception e) {

        }
        dialog.dismiss();
    }

    public void setOnServerSelectedListener(OnServerSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnServerSelectedListener {
        public void onServerSelected(JSONObject json);
    }

    public void setOnloadAdaptered(OnloadAdapterlistview dlistview) {
        this.dlistview = dlistview;
    }

    /**
     * Callback that is handed the dialog's ListView; setOnloadAdaptered only stores it.
     */
    public interface OnloadAdapterlistview {
        public void OnloadAdaptered(ListView listview);
    }
}
