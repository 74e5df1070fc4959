/*
 * Builds text labels for click events. Fixed labels are kept as constants, and two builders join a
 * base label, a page name and a detail with underscores. buildHeadImageEvent takes its detail from
 * a stored category list that depends on the page, while buildFloatingButtonEvent maps a small
 * action code to a word.
 */
package com.nornetia.fo.utils;

import android.content.Context;

import com.nornetia.fo.discover.model.BaseArticleCategory;
import com.nornetia.fo.discover.model.BaseArticleCategoryList;

import java.util.Iterator;
import java.util.List;

/**
 * 点击事件的标签
 */
public class ClickEventLabels {

    /**
     * 头图点击
     */
    public static final String EVENT_HEAD_IMAGE = "click_event_head_image";

    /**
     * 板块名称点击
     */
    public static final String EVENT_MAIN_TITLE = "click_event_main_title";

    /**
     * 悬浮按钮点击
     */
    public static final String EVENT_FLOATING_BUTTON = "click_event_floating_button";

    /**
     * 启动页面点击
     */
    public static final String EVENT_SPLASH = "click_event_splash";
    /**
     * 广告图
     */
    public static final String EVENT_ADVERTISE = "click_event_advertise";

    /**
     * 首页标题点击
     */
    public static final String EVENT_LABEL_6 = "首页标题点击";

    /**
     * 首页板块选择按钮点击
     */
    public static final String EVENT_LABEL_7 = "首页板块选择按钮点击";

    /**
     * 首页精选界面发帖按钮点击
     */
    public static final String EVENT_LABEL_8 = "首页精选界面发帖按钮点击";

    /**
     * 首页对应板块界面发帖按钮点击
     */
    public static final String EVENT_LABEL_9 = "首页对应板块界面发帖按钮点击";

    /**
     * 启动画面点击
     */
    public static final String EVENT_LABEL_10 = "启动画面点击";

    /**
     * 广告图点击
     */
    public static final String EVENT_LABEL_11 = "广告图点击";

    /**
     * 广告忽略按钮点击
     */
    public static final String EVENT_LABEL_12 = "广告忽略按钮点击";

    /**
     * 头图点击
     */
    public static final String EVENT_LABEL_13 = "头图点击";


    /**
     * 悬浮按钮点击
     */
    public static final String EVENT_LABEL_14 = "悬浮按钮点击";

    /**
     * Both builders compare the page argument against these values. Any other value adds no page
     * part.
     */
    public static int PAGE_HOME = 1;
    public static int PAGE_TREASURE = 2;
    public static int PAGE_POST_DETAIL = 3;

    /**
     * 头图标签名称
     * @return 头图点击_页面_分类名
     */
    public static String buildHeadImageEvent(Context ctx,int page,int position){
        // Example: with page PAGE_HOME, position 5 and a category whose code is 5, the result is
        // EVENT_LABEL_13 + "_首页_" + that category's name. With no matching code, the label ends
        // after the page name. An unknown page gives EVENT_LABEL_13 alone.
        BaseArticleCategoryList categoryList = null;
        StringBuffer buffer = new StringBuffer();
        buffer.append(EVENT_LABEL_13);
        if(page == PAGE_HOME){
            buffer.append("_").append("首页");
            // The key string chooses which stored category list is read for this page.
            categoryList = BaseArticleCategoryList.getArticleCategoryList(ctx, "BASE_ARTICLE_CATEGORY");
        }else if(page == PAGE_TREASURE){
            buffer.append("_").append("藏宝阁");
            categoryList = BaseArticleCategoryList.getArticleCategoryList(ctx, "TREASURE_ARTICLE_CATEGORY");
        }

        if(categoryList!=null){
            List<BaseArticleCategory> categories = categoryList.Categories;
            if(categories!=null&& categories.size()>0){
                for(BaseArticleCategory category : categories){
                    // position is matched against CategoryCode, not a list index, and the first
                    // match wins.
                    if(category.CategoryCode == position){
                        buffer.append("_").append(category.CategoryName);
                        break;
                    }
                }
            }
        }
        return buffer.toString();
    }

    /**
     * 悬浮按钮点击
     */
    public static String buildFloatingButtonEvent(int page,int type){
        // Type 0, 1 and 2 each add one action word. On PAGE_POST_DETAIL, type 2 adds "跳楼" where
        // the other pages add "搜索". Any other type adds only the page part.
        StringBuffer buffer = new StringBuffer();
        buffer.append(EVENT_LABEL_14);
        if(page == PAGE_HOME){
            buffer.append("_").append("首页");
            if(type == 0){
                buffer.append("_").append("刷新");
            }else if(type == 1){
                buffer.append("_").append("排序");
            }else if(type ==2){
                buffer.append("_").append("搜索");
            }
        }else if(page == PAGE_TREASURE){
            buffer.append("_").append("藏宝阁");
            if(type == 0){
                buffer.append("_").append("刷新");
            }else if(type == 1){
                buffer.append("_").append("排序");
            }else if(type ==2){
                buffer.append("_").append("搜索");
            }
        }else if(page == PAGE_POST_DETAIL){
            buffer.append("_").append("帖子详情");
            if(type == 0){
                buffer.append("_").append("刷新");
            }else if(type == 1){
                buffer.append("_").append("排序");
            }else if(type ==2){
                buffer.append("_").append("跳楼");
            }
        }
        return buffer.toString();
    }
}
