/*
 * Binds forum thread summaries to two row layouts, chosen by whether the thread has attached
 * images. getItemViewType picks the layout. getView inflates a row or reuses one of that type and
 * fills its title, last poster, views, replies and last post time, which ConverToDate reformats.
 * Rows with images also fill up to three NetworkImageViews through Tool.setNetworkImageView.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.ForumPosts;
import com.zenlatro.diandong.app.util.Tool;
import com.android.volley.toolbox.NetworkImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ForumPostsAdapter extends BaseAdapter {

    private Context mContext;
    private List<ForumPosts.DataBean.ListBean> listItem;
    private LayoutInflater mLayoutInflater;
    /**
     * Type for threads with at least one attached image; uses item_forum_posts_first.
     */
    private static final int ITEM_TYPE_VIDEO = 0;
    /**
     * Type for threads with no attached images; uses item_forum_posts_second.
     */
    private static final int ITEM_TYPE_NEWS = 1;

    /**
     * Set at the start of each getView and read only within that same call.
     */
    private int currentType;


    public ForumPostsAdapter(Context context, List<ForumPosts.DataBean.ListBean> listItem) {
        this.mContext = context;
        this.listItem = listItem;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Yields listItem.size() in both branches, so an empty list gives 0.
        return listItem.size() > 0 ? listItem.size() : 0;
    }

    /**
     * 获取当前item的布局类型
     */
    @Override
    public int getItemViewType(int position) {
        // Example: zero images give 1 (text-only layout), and two images give 0.
        return listItem.get(position).getAttachimgs().size() == 0 ? ITEM_TYPE_NEWS : ITEM_TYPE_VIDEO;
    }

    /**
     * 获取item的所有布局数
     */
    @Override
    public int getViewTypeCount() {
        // getItemViewType yields only 0 or 1, both below this count, as ListView requires of view
        // types.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        // Returns the thread bean itself.
        return listItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The type decides which holder class the tag is cast to; this works because ListView
        // hands back only a convertView of the same type.
        currentType = getItemViewType(position);

        if (currentType == ITEM_TYPE_VIDEO) {
            ForumPostsFirst forumPostsFirst;
            if (convertView == null) {
                forumPostsFirst = new ForumPostsFirst();
                convertView = mLayoutInflater.inflate(R.layout.item_forum_posts_first, null);
                forumPostsFirst.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                forumPostsFirst.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                forumPostsFirst.tv_eye = (TextView) convertView.findViewById(R.id.tv_eye);
                forumPostsFirst.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
                forumPostsFirst.atlas_third = (NetworkImageView) convertView.findViewById(R.id.atlas_third);
                forumPostsFirst.atlas_first = (NetworkImageView) convertView.findViewById(R.id.atlas_first);
                forumPostsFirst.atlas_second = (NetworkImageView) convertView.findViewById(R.id.atlas_second);
                forumPostsFirst.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

                convertView.setTag(forumPostsFirst);
            } else {
                forumPostsFirst = (ForumPostsFirst) convertView.getTag();
            }

            forumPostsFirst.tv_title.setText(listItem.get(position).getSubject());
            forumPostsFirst.tv_name.setText(listItem.get(position).getLastposter());
            forumPostsFirst.tv_eye.setText(listItem.get(position).getViews());
            forumPostsFirst.tv_comment.setText(listItem.get(position).getReplies());
            // ConverToDate returns null when lastpost does not parse as yyyy-MM-dd HH:mm.
            forumPostsFirst.tv_time.setText(ConverToDate(listItem.get(position).getLastpost()));

            // Slots are filled by count. One image fills the first slot, two fill the first and
            // second, and three or more fill all three. Images past the third are ignored, and
            // slots beyond the count are cleared of a recycled row's pictures.
            if (listItem.get(position).getAttachimgs().size() > 0) {
                if (listItem.get(position).getAttachimgs().size() > 1) {
                    if (listItem.get(position).getAttachimgs().size() > 2) {
                        Tool.setNetworkImageView(mContext, forumPostsFirst.atlas_third, listItem.get(position).getAttachimgs().get(2));
                    } else {
                        // Exactly two images: the third slot is cleared with null so a recycled
                        // row's picture does not linger.
                        Tool.setNetworkImageView(mContext, forumPostsFirst.atlas_third, null);
                    }
                    Tool.setNetworkImageView(mContext, forumPostsFirst.atlas_second, listItem.get(position).getAttachimgs().get(1));
                } else {
                    Tool.setNetworkImageView(mContext, forumPostsFirst.atlas_second, null);
                    Tool.setNetworkImageView(mContext, forumPostsFirst.atlas_third, null);
                }
                // Set last but always reached here, since this branch needs at least one image.
                Tool.setNetworkImageView(mContext, forumPostsFirst.atlas_first, listItem.get(position).getAttachimgs().get(0));
            }
        } else if (currentType == ITEM_TYPE_NEWS) {

            ForumPostsSecond forumPostsSecond;
            if (convertView == null) {
                forumPostsSecond = new ForumPostsSecond();
                convertView = mLayoutInflater.inflate(R.layout.item_forum_posts_second, null);
                forumPostsSecond.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                forumPostsSecond.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                forumPostsSecond.tv_eye = (TextView) convertView.findViewById(R.id.tv_eye);
                forumPostsSecond.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
                forumPostsSecond.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

                convertView.setTag(forumPostsSecond);
            } else {
                forumPostsSecond = (ForumPostsSecond) convertView.getTag();
            }

            forumPostsSecond.tv_title.setText(listItem.get(position).getSubject());
            forumPostsSecond.tv_name.setText(listItem.get(position).getLastposter());
            forumPostsSecond.tv_eye.setText(listItem.get(position).getViews());
            forumPostsSecond.tv_comment.setText(listItem.get(position).getReplies());
            forumPostsSecond.tv_time.setText(ConverToDate(listItem.get(position).getLastpost()));
        }

        return convertView;
    }

    /**
     * Views of an image row, found once per inflated item_forum_posts_first.
     */
    class ForumPostsFirst {
        private TextView tv_title;
        private TextView tv_name;
        private TextView tv_eye;
        private TextView tv_comment;
        private TextView tv_time;
        private NetworkImageView atlas_third;
        private NetworkImageView atlas_second;
        private NetworkImageView atlas_first;
    }

    /**
     * Views of a text-only row, found once per inflated item_forum_posts_second.
     */
    class ForumPostsSecond {
        private TextView tv_title;
        private TextView tv_name;
        private TextView tv_eye;
        private TextView tv_comment;
        private TextView tv_time;
    }

    /**
     * 将 yyyy-MM-dd HH:mm 格式的时间转换为 dd/MM HH:mm 格式
     */
    public static String ConverToDate(String strDate) {
        // Stays null if parsing fails, and that null is returned.
        String t1 = null;
        try {
            // Made anew on each call with the default locale and time zone; parse reads from the
            // start, so trailing text such as seconds is ignored.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = df.parse(strDate);//把一个符合格式的String转化成Date类型
            // Round-trips through milliseconds; both formats use the same zone, so the hour is
            // unchanged, e.g. month 03, day 08, 14:05 becomes 08/03 14:05.
            long t2 = date.getTime();//转化为毫秒值

            SimpleDateFormat format = new SimpleDateFormat("dd/MM HH:mm");
            Date data = new Date(t2);//毫秒值转化成Date类型
            t1 = format.format(data);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return t1;
    }

}
