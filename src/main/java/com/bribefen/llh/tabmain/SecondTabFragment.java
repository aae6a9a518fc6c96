/*
 * Shows a list of tappable image tiles in a lazily created fragment. On first view creation it
 * builds the adapter and then fills flows from a JSON array saved in preferences, falling back to
 * three built-in entries. The adapter draws each tile from flows, using a remote image or a
 * drawable chosen by getIconRes. A tap goes through FlowItemClickListener to onFlowClicked, which
 * passes the tile's link data to DialogUtil.openLink.
 */
package com.bribefen.llh.tabmain;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.shizhefei.fragment.LazyFragment;
import com.bribefen.llh.R;
import com.bribefen.llh.common.DialogUtil;
import com.bribefen.llh.common.JsonUtil;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.entity.FlowItem;

import java.util.ArrayList;

import org.json.JSONArray;

import lib.image.loader.ImageLoader;
import lib.image.loader.util.ScreenUtil;

public class SecondTabFragment extends LazyFragment {

    private ListView listView;
    private TextView titleView;
    private Context context;
    private ImageLoader imageLoader;

    private MakeFlowAdapter adapter;
    /**
     * This is package-private so FlowItemClickListener can read entries by position. The adapter
     * keeps no copy and reads this list on every call.
     */
    ArrayList<FlowItem> flows = new ArrayList<FlowItem>();

    /**
     * Stored as each row's tag, so a reused row finds its icon without another view lookup.
     */
    class ViewHolder {
        private ImageView icon;
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.tab_second_fragement);
        // The context must be set before setupViews, because constructing the adapter there
        // creates its inflater from it.
        context=getActivity();
        imageLoader = new ImageLoader();

        setupViews();
        loadFlows();
    }
    private void setupViews() {
        titleView = (TextView) findViewById(R.id.sys_title_txt);
        titleView.setText(getString(R.string.tab_second_title));

        listView = (ListView) findViewById(R.id.tab_second_list);
        adapter=new MakeFlowAdapter();
        listView.setAdapter(adapter);
        listView.setDivider(null);
    }



    /**
     * Every array element must have name, url and children_urls; its index becomes the id and
     * "100" is fixed. A failure partway through keeps the elements already added, and the defaults
     * are used only when none are added. For example, if the second of two elements lacks "url",
     * the list holds one item and no defaults.
     */
    public void loadFlows() {
        try {
            flows.clear();
            JSONArray flowsJa = new JSONArray(PrefsUtil.getString(context, "jkey_flow_winpage"));
            if (flowsJa.length() > 0) {
                for (int i = 0; i < flowsJa.length(); i++) {
                    flows.add(new FlowItem(i, flowsJa.getJSONObject(i).getString("name"), flowsJa.getJSONObject(i).getString("url"), "100", flowsJa.getJSONObject(i).getString("children_urls"), "", JsonUtil.getString(flowsJa.getJSONObject(i), "link"), JsonUtil.getString(flowsJa.getJSONObject(i), "linktype"), JsonUtil.getString(flowsJa.getJSONObject(i), "aid")));
                }
            }
        } catch (Exception e) {
            // a missing or broken list falls back to the built-in entries below
        } finally {
            // The defaults have empty image URLs, so getView shows their built-in drawables.
            if (flows.size() == 0) {
                flows.add(new FlowItem(0, "licai", "", "100", "", "", "1011", "3", ""));
                flows.add(new FlowItem(1, "oneyuanactivity", "", "102", "", "", "1013", "3", ""));
                flows.add(new FlowItem(2, "share", "", "103", "", "", "1015", "3", ""));
            }
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();

    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();

    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    class MakeFlowAdapter extends BaseAdapter {
        /**
         * Exposes the outer fragment so FlowItemClickListener can reach flows and onFlowClicked.
         */
        final SecondTabFragment secondTabFragment = SecondTabFragment.this;
        /**
         * Created when the adapter is constructed, using the fragment's context as it is at that
         * moment.
         */
        LayoutInflater inflater = LayoutInflater.from(context);

        @Override
        public int getCount() {
            return flows.size();
        }

        @Override
        public Object getItem(int position) {
            return flows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.tab_makeflow_item, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.tab_makeflow_img);
                convertView.setTag(holder);
            } else {
                // A reused view whose tag is not a ViewHolder is replaced with a freshly inflated
                // row.
                try {
                    holder = (ViewHolder) convertView.getTag();
                } catch (Exception ex) {
                    ex.printStackTrace();

                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.tab_makeflow_item, null);
                    holder.icon = (ImageView) convertView.findViewById(R.id.tab_makeflow_img);
                    convertView.setTag(holder);
                }
            }
            // A URL longer than one character is loaded remotely at screen width and height. When
            // the name has a built-in drawable, the overload that also takes that drawable is
            // used.
            if (flows.get(position).getImageUrl().length() > 1) {
                if (getIconRes(flows.get(position)) == 0) {
                    imageLoader.displayImage(holder.icon, flows.get(position).getImageUrl(), ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context));
                } else {
                    imageLoader.displayImage(holder.icon, flows.get(position).getImageUrl(), ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context), getIconRes(flows.get(position)));
                }
            } else {
                // With an empty or one-character URL, the built-in drawable is shown; for an
                // unknown name getIconRes gives 0.
                holder.icon.setImageResource(getIconRes(flows.get(position)));
            }
            holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
            // A new listener on each bind ties the tile to the position it now shows.
            holder.icon.setOnClickListener(new FlowItemClickListener(this, position));
            return convertView;
        }
    }
    /**
     * Maps the four known names to drawables and returns 0 for any other name. For example,
     * "licai" gives tab_makeflow_one, and a name from preferences such as "other" gives 0.
     */
    public int getIconRes(FlowItem item) {
        if (item.getName().equals("licai")) {
            return R.drawable.tab_makeflow_one;
        }
        if (item.getName().equals("installapp")) {
            return R.drawable.tab_makeflow_four;
        }
        if (item.getName().equals("oneyuanactivity")) {
            return R.drawable.tab_makeflow_two;
        }
        if (item.getName().equals("share")) {
            return R.drawable.tab_makeflow_three;
        }
        return 0;
    }
    /**
     * Passes the item's link, link type, extra value and aid to DialogUtil.openLink, with an empty
     * second argument.
     */
    public void onFlowClicked(FlowItem flowItem) {
        DialogUtil.openLink(flowItem.getLink(), "", context, flowItem.getLinkType(), flowItem.getExtra(), flowItem.getAid());
    }

}
