/*
 * Full-screen pager of zoomable images built from intent extras: a URL list, optional titles, a
 * start index and whether saving is offered. One fragment is created per URL and all are kept
 * alive offscreen. Paging and the page counter are enabled only for more than one image, and the
 * save button delegates to the fragment on the current page. With no URL list the pager gets no
 * adapter and cannot scroll.
 */
package com.quararex.dna.imageviewer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.quararex.dna.R;
import com.quararex.dna.main.BaseActivity;
import com.quararex.dna.main.FragmentTabAdapter;
import com.quararex.dna.widgets.NoScrollViewPager;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

public class ZoomedImageActivity extends BaseActivity implements View.OnClickListener {

    private Button                             saveButton;

    private boolean                            showDownload;

    TextView                                   pageNumText;

    NoScrollViewPager                          viewPager;

    private int                                index;

    private FragmentTabAdapter                 adapter;

    List<String>                               urls;

    /**
     * Positions in this list match pager positions, which SaveButtonListener relies on when it
     * picks the current fragment.
     */
    List<ZoomedImageFragment>                  imageFragments = new ArrayList<ZoomedImageFragment>();

    private List<String>                       titles;

    @Override
    public void setupActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    private void setupTranslucentBar() {
        // create our manager instance after the content view is set
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // enable status bar tint
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.translucent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zoomed_image_layout);
        setupTranslucentBar();
        // Either list extra may be absent and come back null; only urls is checked, and titles
        // goes to the adapter as it is.
        urls = getIntent().getStringArrayListExtra("img_urls");
        titles = getIntent().getStringArrayListExtra("img_titles");
        index = getIntent().getIntExtra("index", 0);
        showDownload = getIntent().getBooleanExtra("show_download", true);
        // bindViews reads showDownload, so the extras must be read before it runs.
        bindViews();
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                imageFragments.add(ZoomedImageFragment.newInstance(i, urls.get(i), showDownload));
            }
            if (urls.size() > 1) {
                viewPager.setCanScroll(true);
                pageNumText.setVisibility(View.VISIBLE);
            } else {
                viewPager.setCanScroll(false);
                pageNumText.setVisibility(View.GONE);
            }
            adapter = new FragmentTabAdapter(getSupportFragmentManager(), imageFragments, titles);
            // The limit equals the image count, so no page is destroyed while swiping through the
            // set.
            viewPager.setOffscreenPageLimit(urls.size());
            viewPager.setAdapter(adapter);
            // The start index is applied after setAdapter; before an adapter is set there are no
            // pages to select.
            viewPager.setCurrentItem(index);
            if (urls.size() > 1) {
                // Page numbers are one-based: with 3 URLs and index 0 the text reads 1/3.
                pageNumText.setText((index + 1) + "/" + urls.size());
            }
        } else {
            viewPager.setCanScroll(false);
            pageNumText.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        pageNumText = (TextView) findViewById(R.id.page_num_tv);
        saveButton = (Button) findViewById(R.id.image_save_btn);
        viewPager = (com.quararex.dna.widgets.NoScrollViewPager) findViewById(R.id.global_viewpager);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        // The extra defaults to true, so the button is shown unless the caller passes false.
        if (showDownload) {
            saveButton.setVisibility(View.VISIBLE);
        } else {
            saveButton.setVisibility(View.GONE);
        }

        saveButton.setOnClickListener(new SaveButtonListener(this));
    }

    @Override
    public void onClick(View v) {
    }
}
