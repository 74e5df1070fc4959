package com.quararex.dna.utility;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

/** An Intent for one activity class that takes its extras in a chain and starts itself. */
public class BuilderIntent extends Intent {

    private final Context context;

    public BuilderIntent(Context context, Class<?> cls) {
        super(context, cls);
        this.context = context;
    }

    /** Puts a String, a boxed primitive or another Serializable, a Parcelable or a Parcelable array. */
    public BuilderIntent put(String key, Object value) {
        if (value instanceof Parcelable) {
            super.putExtra(key, (Parcelable) value);
        } else if (value instanceof Parcelable[]) {
            super.putExtra(key, (Parcelable[]) value);
        } else {
            super.putExtra(key, (Serializable) value);
        }
        return this;
    }

    public BuilderIntent with(String key, Object value) {
        return put(key, value);
    }

    public BuilderIntent extra(String key, Object value) {
        return put(key, value);
    }

    public BuilderIntent withExtra(String key, Object value) {
        return put(key, value);
    }

    public BuilderIntent a(String key, Object value) {
        return put(key, value);
    }

    public BuilderIntent addIntExtra(String key, int value) {
        return put(key, value);
    }

    public BuilderIntent addStringExtra(String key, String value) {
        return put(key, value);
    }

    public BuilderIntent addBooleanExtra(String key, boolean value) {
        return put(key, value);
    }

    @Override
    public BuilderIntent putExtra(String name, int value) {
        super.putExtra(name, value);
        return this;
    }

    @Override
    public BuilderIntent putExtra(String name, long value) {
        super.putExtra(name, value);
        return this;
    }

    @Override
    public BuilderIntent putExtra(String name, boolean value) {
        super.putExtra(name, value);
        return this;
    }

    @Override
    public BuilderIntent putExtra(String name, String value) {
        super.putExtra(name, value);
        return this;
    }

    @Override
    public BuilderIntent putExtra(String name, Serializable value) {
        super.putExtra(name, value);
        return this;
    }

    @Override
    public BuilderIntent putExtra(String name, Parcelable[] value) {
        super.putExtra(name, value);
        return this;
    }

    /** Starts the activity from the context the intent was made with. */
    public void start() {
        context.startActivity(this);
    }

    public void launch() {
        start();
    }

    public void a() {
        start();
    }
}
