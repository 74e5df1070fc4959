package com.nornetia.fo.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.FriendListActivity;
import com.nornetia.fo.main.BaseViewActionBar;
import com.quararex.dna.main.FragmentTabAdapter;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The message tab: the module entries (new fans, system messages, blue users) above the message
 * lists (chat rooms, replies, likes, @ in replies, @ in posts), one page each.
 */
public class MessageMainFragment extends BaseViewActionBar implements View.OnClickListener {

    public static MessageMainFragment newInstance(int page) {
        return new MessageMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fo_message_main_layout, null);
        initActionBar(rootView);
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(R.string.message_main_title);
        }
        rootView.findViewById(R.id.new_fans_rl).setOnClickListener(this);
        rootView.findViewById(R.id.broadcast_rl).setOnClickListener(this);
        rootView.findViewById(R.id.blue_user_rl).setOnClickListener(this);

        List<Fragment> pages = new ArrayList<Fragment>();
        pages.add(ChatRoomListFragment.newInstance());
        pages.add(ReplyListFragment.newInstance());
        pages.add(PraiseListFragment.newInstance());
        pages.add(AtReplyFragment.newInstance());
        pages.add(AtArticleListFragment.newInstance());
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.message_tab_titles));
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.message_vp);
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(new FragmentTabAdapter(((FragmentActivity) activity).getSupportFragmentManager(),
                pages, titles));
        ((TabPageIndicator) rootView.findViewById(R.id.message_indicator_tpi)).setViewPager(viewPager);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.new_fans_rl:
            startActivity(new Intent(activity, FriendListActivity.class)
                    .putExtra("from", FriendListActivity.FROM_NEW_FANS));
            break;
        case R.id.broadcast_rl:
            startActivity(new Intent(activity, BroadcastListActivity.class));
            break;
        case R.id.blue_user_rl:
            startActivity(new Intent(activity, BlueUserListActivity.class));
            break;
        default:
            break;
        }
    }
}
