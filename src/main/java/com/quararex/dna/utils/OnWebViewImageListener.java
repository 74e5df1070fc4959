package com.quararex.dna.utils;

/** Told which picture of a web page was tapped. */
public interface OnWebViewImageListener {

    void onImageClick(String src);
}
