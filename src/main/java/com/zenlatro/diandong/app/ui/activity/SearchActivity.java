/*
 * Search screen with live suggestions. On start it loads suggested words into a grid. Each change
 * of the typed text clears the result list and requests matches, and only the reply for the text
 * still in the box is shown. An empty box clears results and shows the suggestion layout again.
 * Tapping a result or a suggested word, or pressing the keyboard's search key, opens the web
 * results page with those words in the query.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.SeachList;
import com.zenlatro.diandong.app.bean.SearchWords;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.SearchAdapter;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
private GridView gridview;
private ListView mListView;
    private EditText edit_seach;
    private LinearLayout layout;
    /**
     * Used to post eChanged to the main thread; posts carry no delay, so every text change sends a
     * request.
     */
    Handler myhandler = new Handler();
    /**
     * Backing list of the results adapter; it is changed in place and then notified, because the
     * adapter holds this same list.
     */
    List<SeachList.DataBean> list = new ArrayList<>();
    private SearchAdapter adapter;
    /**
     * Suggested titles appended in loadSearchWords and indexed by grid clicks.
     */
    private List<String> lists=new ArrayList<>();

    /**
     * Reads the text at run time and clears old results before the request, so nothing stale shows
     * while it is pending.
     */
    Runnable eChanged = new Runnable() {
        @Override
        public void run() {

          String data=  edit_seach.getText().toString();
            list.clear();
            adapter.notifyDataSetChanged();
            loadseach(data);

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_search);
        initView();
        set_eSearch_TextChanged();

    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.mListView);
        layout = (LinearLayout) findViewById(R.id.layout);
        gridview=(GridView)findViewById(R.id.gridview);

     // Runs before the results adapter is set; the grid gets its own adapter when the reply comes.
     loadSearchWords("");

        adapter = new SearchAdapter(this, list);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchActivity.this, SearchH5Activity.class);
                // The result URL is built from the tapped item's name, with position indexing
                // list.
                intent.putExtra("url", "http://search.diandong.com/zonghe/?words=" + list.get(position).getName() + "&fromApp=1");
                startActivity(intent);

            }
        });

       gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               Intent intent = new Intent(SearchActivity.this, SearchH5Activity.class);
               intent.putExtra("url", "http://search.diandong.com/zonghe/?words=" + lists.get(position) + "&fromApp=1");
               startActivity(intent);
           }

       });


        findViewById(R.id.tv_result).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void set_eSearch_TextChanged() {
        edit_seach = (EditText) findViewById(R.id.edit_seach);
        edit_seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With an empty box, results are cleared and the suggestions shown. Otherwise
                // suggestions are hidden and a search is queued.
                if (s.length() == 0) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    layout.setVisibility(View.VISIBLE);

                } else {
                    layout.setVisibility(View.GONE);
                    // The runnable runs after this callback returns, so it reads the text as it
                    // stands then.
                    myhandler.post(eChanged);
                }

            }
        });
        edit_seach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // 点击搜索键时打开搜索结果页
                    case EditorInfo.IME_ACTION_SEARCH:
                        Intent intent = new Intent(SearchActivity.this, SearchH5Activity.class);
                        intent.putExtra("url", "http://search.diandong.com/zonghe/?words=" + edit_seach.getText().toString() + "&fromApp=1");
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the key unconsumed, so the default editor handling still
                // runs after the results page opens.
                return false;

            }
        });

    }


    private void loadseach(final String words) {
        NetworkHttpServer.getSearch(words, new ResultCallback<SeachList>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(SeachList seachList) {
                // Only the reply for the text still in the box is shown, and it replaces the list:
                // replies to earlier texts may arrive after it.
                if (!words.equals(edit_seach.getText().toString())) return;
                list.clear();
                list.addAll(seachList.getData());
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void loadSearchWords(String words) {
        NetworkHttpServer.getSearchWords(words, new ResultCallback<SearchWords>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(SearchWords searchWords) {
                // Appends every returned title; this is called once from initView, so lists fills
                // once.
                for(int i=0;i<searchWords.getData().size();i++){
                    lists.add(searchWords.getData().get(i).getTitle());
                }
                // This local adapter shadows the results field; the grid gets a new adapter over
                // lists.
                ArrayAdapter<String> adapter=new ArrayAdapter<>(SearchActivity.this,R.layout.item_gridview,R.id.text,lists);
                gridview.setAdapter(adapter);

            }
        });
    }
}
