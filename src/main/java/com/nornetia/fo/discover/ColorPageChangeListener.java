/*
 * Drives the vertical pager visuals of CharacterDetailActivity3. Selecting the second page gives
 * the action bar a solid colour and, the first time a character is present, starts count
 * animations for its ladder score, currency and play time. Any other page makes the action bar
 * translucent. While the pager scrolls from page 0, the backgrounds of content1View and
 * content3View fade through an alpha computed from the scroll offset, and past page 0 they take
 * otherPageBgColor.
 */
package com.nornetia.fo.discover;

import android.graphics.Color;

import com.nornetia.fo.R;
import com.nornetia.fo.widgets.CountAnimation;
import com.nornetia.fo.widgets.verticalviewpager.VerticalViewPager;
import com.quararex.dna.utils.ToastUtils;

class ColorPageChangeListener implements VerticalViewPager.OnPageChangeListener {
    final CharacterDetailActivity3 activity;

    ColorPageChangeListener(CharacterDetailActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.pageIndex = position;
        if (activity.pageIndex == 1) {
            activity.setActionBarColor(activity.activity.getResources().getColor(R.color.role_alpha_color));

            if (activity.character != null) {
                // firstLoad is cleared before the animations start, so they run only once, on the
                // first visit to page 1 after a character has loaded. A value of zero or less gets
                // no animation.
                if (activity.firstLoad) {
                    activity.firstLoad = false;
                    if (activity.character != null) {
                        if (activity.character.LadderScore > 0) {
                            new CountAnimation(1000, 20, activity.content3Holder.ladderScoreText, activity.character.LadderScore).start();
                        }
                        if (activity.character.Currency > 0) {
                            new CountAnimation(1000, 20, activity.content3Holder.currencyScoreText, activity.character.Currency).start();
                        }
                        if (activity.character.PlayTime > 0) {
                            new CountAnimation(1000, 20, activity.content3Holder.onlineTimeText, activity.character.PlayTime).start();
                        }
                    }
                }
            }
        } else {
            activity.setActionBarTranslucent(true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Only scrolling out of page 0 fades the colour. An offset of exactly 0 leaves the
        // background as it is, and the idle state handler then sets it.
        if (position == 0) {
            if (positionOffset != 0) {
                String red = "1C";
                String green = "1F";
                String blue = "26";
                String alpha = "11";
                // aValue grows with the offset, up to 204 times it, and anything under 1 is
                // clamped to 0.
                float aValue = positionOffset * 204;
                if (aValue < 1) {
                    aValue = 0;
                }
                // Adding 17 puts the alpha byte between 17 and 220 for offsets below 1, which
                // always gives two hex digits. For example, an offset of 0.5 gives 102 + 17 = 119,
                // which is hex 77.
                alpha = "" + Integer.toHexString((int) aValue + 17);
                if (alpha.length() == 1) {
                    alpha = "0" + alpha;
                } else if (alpha.length() > 2) {
                    alpha = alpha.substring(0, 2);
                }
                // Color.parseColor reads #AARRGGBB, so the computed alpha byte comes before the
                // fixed red, green and blue bytes.
                String colorString = "#" + alpha + red + green + blue;
                ToastUtils.log("MyTest", "colorString1:" + colorString);
                activity.content1View.setBackgroundColor(Color.parseColor(colorString));
                activity.content3View.setBackgroundColor(Color.parseColor(colorString));
            }
        } else {
            // Past page 0, both content views take the flat otherPageBgColor with no fading.
            activity.content1View.setBackgroundColor(activity.otherPageBgColor);
            activity.content3View.setBackgroundColor(activity.otherPageBgColor);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Settling on page 0 restores the base info and the firstPageBgColor background; settling
        // elsewhere uses otherPageBgColor. Dragging or settling only hides the base info.
        // content1Holder may still be null here.
        if (state == 0) {
            // 已经处于不可切换状态
            if (activity.pageIndex == 0) {
                if (activity.content1Holder != null) {
                    activity.showView(activity.content1Holder.baseInfoLayout);
                }
                activity.content1View.setBackgroundColor(activity.firstPageBgColor);
                activity.content3View.setBackgroundColor(activity.firstPageBgColor);
            } else {
                activity.content1View.setBackgroundColor(activity.otherPageBgColor);
                activity.content3View.setBackgroundColor(activity.otherPageBgColor);
            }
        } else if (state == 1) {// 正在滑动中
            if (activity.content1Holder != null) {
                activity.hideView(activity.content1Holder.baseInfoLayout);
            }
        } else if (state == 2) {// 松开了
            if (activity.content1Holder != null) {
                activity.hideView(activity.content1Holder.baseInfoLayout);
            }
        }
    }
}
