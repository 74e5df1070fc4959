/*
 * Fragment base that splits paging visibility into four callbacks, all empty for subclasses to
 * override. onLazyLoad fires once both onActivityCreated and the first visible hint have happened,
 * whichever of the two comes second, through the two-step lazyLoad.
 */
package com.quararex.dna.main;

import android.os.Bundle;

/**
 * Base fragment class for lazy loading
 * @use override onLazyLoad() instead of onResume callback
 */
public class LazyFragment extends BaseFragment {
	private boolean loaded;
    private boolean firstResume = true;
    private boolean firstVisible = true;
    private boolean firstHide = true;
    
	public LazyFragment() {
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped. Later resumes while the hint is visible count as becoming
        // visible again.
        if (firstResume) {
            firstResume = false;
        } else if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false;
                lazyLoad();
            } else onVisible();
        } else {
            if (firstHide) {
                firstHide = false;
                onFirstInvisible();
            } else onInvisible();
        }
    }

    synchronized public void lazyLoad() {
        // The first call only sets the flag. The second call runs onLazyLoad, and so does any call
        // after it.
        if (loaded) {
            onLazyLoad();
        } else {
            loaded = true;
        }
    }

    public void onLazyLoad() {}
    public void onVisible() {}
    public void onFirstInvisible() {}
    public void onInvisible() {}
}
