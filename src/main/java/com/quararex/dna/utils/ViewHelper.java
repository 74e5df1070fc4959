/*
 * Looks up child views by id and wires text, images and listeners onto them, working against
 * either a View or a Window. The constructor picks a private ViewProvider, and every method
 * resolves ids and resources through it. The Activity constructor just uses the activity's window.
 * Each call does a fresh lookup with no caching, and the single-view setters return the view so
 * calls can be chained.
 */
package com.quararex.dna.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHelper {
    private final ViewProvider provider;

    public ViewHelper(View contentView) {
        this.provider = new ViewProviderFromView(contentView);
    }

    public ViewHelper(Window contentView) {
        this.provider = new ViewProviderFromWindow(contentView);
    }

    public ViewHelper(Activity contentView) {
        this(contentView.getWindow());
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        // The cast is unchecked: the caller's target type decides V. Asking for the wrong widget
        // type fails with ClassCastException where the result is used, and an id that is not found
        // comes back as null.
        return (V) provider.findViewById(id);
    }

    public ImageView findImageView(int id) {
        return findView(id);
    }

    public CompoundButton findCompoundButton(int id) {
        return findView(id);
    }

    public TextView findTextView(int id) {
        return findView(id);
    }

    /** Find the View and setText on it */
    public TextView setText(int id, CharSequence text) {
        TextView view = findView(id);
        // The setters call methods on the found view directly, so a missing id throws
        // NullPointerException here rather than returning null.
        view.setText(text);
        return view;
    }

    /** Find the View and setText on it */
    public TextView setTextFromResource(int id, int resourceId) {
        // The string comes from the provider's resources: the view's own for the View constructor,
        // the window context's otherwise.
        return setText(id, provider.getResources2().getString(resourceId));
    }

    /** Find the View and setOnClick on it */
    public View setOnClick(int id, View.OnClickListener listener) {
        View view = findView(id);
        view.setOnClickListener(listener);
        return view;
    }

    /** Find the View and setOnClick on it */
    public View setOnClickRunnable(int id, Runnable runnable) {
        return setOnClick(id, new RunnableClickAdapter(this, runnable));
    }

    /** findView and setOnClick on all of them */
    public void setOnClickAll(View.OnClickListener listener, int... ids) {
        // An empty ids array does nothing; every id gets the same listener instance.
        for (int id : ids) {
            findView(id).setOnClickListener(listener);
        }
    }

    /** findView and setOnClick on all of them */
    public void setOnClickRunnableAll(Runnable runnable, int... ids) {
        // One adapter is created and shared by all ids, unlike setOnClickRunnable, which makes one
        // per call.
        setOnClickAll(new RunnableClickAllAdapter(this, runnable), ids);
    }

    /** Find the View and setImageResource on it */
    public ImageView setImageResource(int id, int drawableId) {
        ImageView view = findImageView(id);
        // The drawable is loaded through the ImageView's own resources, not the provider's.
        view.setImageDrawable(view.getResources().getDrawable(drawableId));
        return view;
    }

    /** Find the View and setOnCheckChanged on it */
    public CompoundButton setOnCheckedChange(int id,
            CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton view = findView(id);
        view.setOnCheckedChangeListener(listener);
        return view;
    }

    /** Find the View and setOnCheckChanged on it */
    public CompoundButton setOnCheckedRunnable(int id, Runnable runnable) {
        return setOnCheckedChange(id, new RunnableCheckedAdapter(this, runnable));
    }

    /** findView and setOnCheckChanged on all of them */
    public void setOnCheckedChangeAll(
            final CompoundButton.OnCheckedChangeListener listener, final int... ids) {
        for (final int id : ids) {
            // Each id is fetched as a CompoundButton, so an id belonging to another widget type
            // throws ClassCastException here.
            findCompoundButton(id).setOnCheckedChangeListener(listener);
        }
    }

    /** findView and setOnCheckChanged on all of them */
    public void setOnCheckedRunnableAll(final Runnable runnable, final int... ids) {
        setOnCheckedChangeAll(new RunnableCheckedAllAdapter(this, runnable), ids);
    }

    /**
     * Hides whether lookups go through a View or a Window; getResources2 supplies the matching
     * Resources.
     */
    private static interface ViewProvider {
        View findViewById(int id);

        Resources getResources2();
    }

    private static class ViewProviderFromView implements ViewProvider {
        private final View view;

        ViewProviderFromView(View v) {
            this.view = v;
        }

        public View findViewById(int id) {
            return view.findViewById(id);
        }

        public Resources getResources2() {
            return view.getResources();
        }
    }

    private static class ViewProviderFromWindow implements ViewProvider {
        private final Window window;

        ViewProviderFromWindow(Window w) {
            this.window = w;
        }

        public View findViewById(int id) {
            return window.findViewById(id);
        }

        public Resources getResources2() {
            return window.getContext().getResources();
        }
    }
}
